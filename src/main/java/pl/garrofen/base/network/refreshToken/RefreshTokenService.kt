/*
 * Retrofit declaration of the OAuth token refresh call. The caller passes the full endpoint URL on
 * each call.
 */
package pl.garrofen.base.network.refreshToken

import io.reactivex.Single
import pl.garrofen.feature.login.network.model.TokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The call returns the raw Response, so callers can check the HTTP status and error body and not
 * only the parsed TokenResponse.
 */
interface RefreshTokenService {

    /**
     * OAuth refresh-token grant, posted as a form to the token endpoint.
     */
    @FormUrlEncoded
    @POST
    fun refreshToken(
        @Url endpointUrl: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): Single<Response<TokenResponse>>
}
