/*
 * Binds ChangePasswordRepositoryImpl to ChangePasswordRepository in the singleton component, so
 * code that injects the interface receives that implementation.
 */
package pl.garrofen.feature.changepassword.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.changepassword.repository.ChangePasswordRepository
import pl.garrofen.feature.changepassword.repository.ChangePasswordRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class ChangePasswordModule {
    @Binds
    abstract fun bindChangePasswordRepository(changePasswordRepositoryImpl: ChangePasswordRepositoryImpl): ChangePasswordRepository
}
