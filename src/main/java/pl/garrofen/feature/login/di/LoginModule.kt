/*
 * Binds StartRepository to StartRepositoryImpl in the SingletonComponent, so every injection of
 * the interface receives the implementation.
 */
package pl.garrofen.feature.login.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.login.repository.StartRepository
import pl.garrofen.feature.login.repository.StartRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class LoginModule {
    @Binds
    abstract fun bindStartRepository(startRepositoryImpl: StartRepositoryImpl): StartRepository
}
