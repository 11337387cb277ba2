package pl.garrofen.base.network.refreshToken

import io.reactivex.Single
import pl.garrofen.feature.login.network.model.TokenResponse

interface RefreshTokenRepository {

    /**
     * Exchanges the refresh token for a new pair of tokens.
     */
    fun refreshToken(refreshToken: String): Single<TokenResponse>
}
