/*
 * Binds MenuRepositoryImpl as the MenuRepository in the singleton component, so anything that
 * injects the interface receives this implementation.
 */
package pl.garrofen.feature.menu.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.menu.repository.MenuRepository
import pl.garrofen.feature.menu.repository.MenuRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class MenuModule {

    @Binds
    abstract fun bindMenuRepository(menuRepositoryImpl: MenuRepositoryImpl): MenuRepository
}
