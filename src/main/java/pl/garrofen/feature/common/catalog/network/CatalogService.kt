package pl.garrofen.feature.common.catalog.network

import io.reactivex.Single
import pl.garrofen.feature.login.network.model.NetworkUserCateringLoginResponse
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordCallingsCodes
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The catalog of caterings shared by every catering: which caterings know a user (by login, e-mail
 * or phone) and the phone calling codes. Called before sign-in, on the API base URL.
 */
interface CatalogService {

    @GET("catalog/caterings")
    fun getCateringsListViaLogin(
        @Query("login") login: String
    ): Single<Response<NetworkUserCateringLoginResponse>>

    @GET("catalog/caterings")
    fun getCateringsListViaEmail(
        @Query("email") email: String
    ): Single<Response<NetworkUserCateringLoginResponse>>

    @GET("catalog/caterings")
    fun getCateringsListViaPhone(
        @Query("phonePrefix") phonePrefix: String,
        @Query("phone") phone: String
    ): Single<Response<NetworkUserCateringLoginResponse>>

    @GET("catalog/calling-codes")
    fun getCallingCodes(): Single<Response<NetworkResetPasswordCallingsCodes>>
}
