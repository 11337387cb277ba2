package pl.garrofen.feature.login.network

import io.reactivex.Single
import pl.garrofen.feature.login.network.model.TokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * OAuth password grant. baseUrl is the full token URL of the chosen catering; a null deviceId is
 * left out of the form.
 */
interface StartService {

    @FormUrlEncoded
    @POST
    fun login(
        @Field("username") login: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String?,
        @Url baseUrl: String,
        @Field("grant_type") grantType: String = "password",
    ): Single<Response<TokenResponse>>

    /**
     * Same request as login; the body comes back directly and a non-2xx status throws.
     */
    @FormUrlEncoded
    @POST
    suspend fun suspendLogin(
        @Field("username") login: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String?,
        @Url baseUrl: String,
        @Field("grant_type") grantType: String = "password",
    ): TokenResponse
}
