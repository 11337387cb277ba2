/*
 * Binds the token refresh repository interface to its implementation in the app-wide singleton
 * component.
 */
package pl.garrofen.base.network.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import pl.garrofen.base.network.refreshToken.RefreshTokenRepository
import pl.garrofen.base.network.refreshToken.RefreshTokenRepositoryImpl

/**
 * The token refresh that OauthRefreshAuthenticator runs through.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RefreshTokenModule {

    /**
     * Anyone who injects RefreshTokenRepository receives RefreshTokenRepositoryImpl, which Hilt
     * must be able to build itself.
     */
    @Binds
    abstract fun bindRefreshTokenRepository(
        refreshTokenRepositoryImpl: RefreshTokenRepositoryImpl
    ): RefreshTokenRepository
}
