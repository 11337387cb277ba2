/*
 * Fetches new tokens for a refresh token through the Retrofit service at an endpoint resolved by
 * NetworkRepository. It then applies the shared transformers in order: I/O failures become
 * ApiExceptions, non-2xx responses become mapped ApiExceptions, bodies are unwrapped, and errors
 * reach the session manager before re-emission.
 */
package pl.garrofen.base.network.refreshToken

import io.reactivex.Single
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.login.network.model.TokenResponse
import javax.inject.Inject

class RefreshTokenRepositoryImpl @Inject constructor(
    private val refreshTokenService: RefreshTokenService,
    override val sessionManager: SessionManager
) : NetworkRepository(), RefreshTokenRepository {

    override fun refreshToken(refreshToken: String): Single<TokenResponse> {
        return refreshTokenService.refreshToken(
            endpointUrl = getEndpointUrl("v1/mobilny-catering/oauth/token#Refresh"),
            refreshToken = refreshToken
        )
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }
}
