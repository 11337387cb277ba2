/*
 * Hilt module installed in the singleton component; wherever ResetPasswordRepository is injected,
 * ResetPasswordRepositoryImpl is supplied through the @Binds method below.
 */
package pl.garrofen.feature.resetpassword.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.feature.resetpassword.repository.ResetPasswordRepository
import pl.garrofen.feature.resetpassword.repository.ResetPasswordRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class ResetPasswordModule {
    @Binds
    abstract fun bindResetPasswordRepository(resetPasswordRepositoryImpl: ResetPasswordRepositoryImpl): ResetPasswordRepository
}
