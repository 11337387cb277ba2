/*
 * Declares the Retrofit calls that read and update the user profile and top up loyalty points.
 * Each call is sent to a full URL given by the caller and carries a "Secure: true" header. The
 * first two calls return Rx Singles that wrap the raw Response, while the suspend calls return the
 * parsed body directly.
 */
package pl.garrofen.feature.common.userprofile.network

import io.reactivex.Single

import pl.garrofen.feature.common.userprofile.network.model.UserProfileResponse
import pl.garrofen.feature.loyaltyprogram.network.model.NetworkTopUpRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface UserDataService {

    @Headers("Secure: true")
    @PUT
    fun updateUserProfile(
        @Body request: UserProfileRequest,
        @Url endpointUrl: String
    ): Single<Response<Unit>>

    @Headers("Secure: true")
    @GET
    fun getUserProfile(@Url endpointUrl: String): Single<Response<UserProfileResponse>>

    @Headers("Secure: true")
    @GET
    suspend fun getUserProfileV2(@Url endpointUrl: String): UserProfileResponse

    @Headers("Secure: true")
    @POST
    suspend fun topUpLoyaltyPoints(
        @Body request: NetworkTopUpRequest,
        @Url endpointUrl: String
    ): NetworkOrderResult
}
