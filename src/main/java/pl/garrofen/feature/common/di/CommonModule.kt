/*
 * Tells Hilt which implementation to inject for each shared repository interface, in the
 * application-wide component. Because these are @Binds functions, Dagger builds each
 * implementation through its own @Inject constructor. Whether one instance is reused depends on
 * the implementation's own scope annotation, not on this module.
 */
package pl.garrofen.feature.common.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.common.catalog.repository.CatalogRepository
import pl.garrofen.feature.common.catalog.repository.CatalogRepositoryImpl
import pl.garrofen.feature.common.dietowner.repository.DietOwnerRepository
import pl.garrofen.feature.common.dietowner.repository.DietOwnerRepositoryImpl
import pl.garrofen.feature.common.userprofile.repository.UserDataRepository
import pl.garrofen.feature.common.userprofile.repository.UserDataRepositoryImpl

/** The repositories that several features share, each bound to its implementation. */
@Module
@InstallIn(SingletonComponent::class)
abstract class CommonModule {
    @Binds
    abstract fun bindCatalogRepository(catalogRepositoryImpl: CatalogRepositoryImpl): CatalogRepository

    @Binds
    abstract fun bindDietOwnerRepository(dietOwnerRepositoryImpl: DietOwnerRepositoryImpl): DietOwnerRepository

    @Binds
    abstract fun bindUserDataRepository(userDataRepositoryImpl: UserDataRepositoryImpl): UserDataRepository
}
