/*
 * Binds ChooseAdditionsRepositoryImpl to ChooseAdditionsRepository in the singleton component, so
 * all injections of the interface share the same binding.
 */
package pl.garrofen.feature.chooseadditions.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.chooseadditions.repository.ChooseAdditionsRepository
import pl.garrofen.feature.chooseadditions.repository.ChooseAdditionsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class ChooseAdditionsModule {

    @Binds
    abstract fun bindChooseAdditionsRepository(
        chooseAdditionsRepositoryImpl: ChooseAdditionsRepositoryImpl
    ): ChooseAdditionsRepository
}
