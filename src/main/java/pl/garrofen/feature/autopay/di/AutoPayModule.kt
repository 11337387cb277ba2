/*
 * Hilt module, installed in the singleton component, that answers every request for
 * AutoPayRepository with an AutoPayRepositoryImpl instance.
 */
package pl.garrofen.feature.autopay.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.autopay.repository.AutoPayRepository
import pl.garrofen.feature.autopay.repository.AutoPayRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class AutoPayModule {

    @Binds
    abstract fun bindAutoPayRepository(autoPayRepositoryImpl: AutoPayRepositoryImpl): AutoPayRepository
}
