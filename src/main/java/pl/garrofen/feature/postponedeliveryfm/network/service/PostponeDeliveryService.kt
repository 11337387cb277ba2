/*
 * Declares the Retrofit calls that fetch the dates a delivery can move to and then apply the move.
 * Both send the same request body to a URL supplied by the caller.
 */
package pl.garrofen.feature.postponedeliveryfm.network.service

import pl.garrofen.feature.ordersummary.network.model.PlatformType
import pl.garrofen.feature.postponedeliveryfm.network.model.NetworkPostponeDatesRequest
import pl.garrofen.feature.postponedeliveryfm.network.model.NetworkPostponeDeliveries
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface PostponeDeliveryService {

    /**
     * The Secure header is sent unchanged. source defaults to ANDROID, so callers can leave it
     * out.
     */
    @Headers("Secure: true")
    @POST
    suspend fun getDeliveryChangeDates(
        @Url url: String,
        @Body body: NetworkPostponeDatesRequest,
        @Query("source") source: PlatformType = PlatformType.ANDROID
    ): NetworkPostponeDeliveries

    /**
     * This call has no response body. Retrofit throws on a non-success response, so returning
     * normally is the only sign that it succeeded.
     */
    @Headers("Secure: true")
    @PUT
    suspend fun postponeDelivery(
        @Url url: String,
        @Body body: NetworkPostponeDatesRequest,
        @Query("source") source: PlatformType = PlatformType.ANDROID
    )
}
