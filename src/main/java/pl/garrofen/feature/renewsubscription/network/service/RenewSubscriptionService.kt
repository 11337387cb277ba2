package pl.garrofen.feature.renewsubscription.network.service

import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult
import pl.garrofen.feature.renewsubscription.network.model.RenewSubscriptionRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface RenewSubscriptionService {

    /**
     * Renewing places an order, so the answer is the same result as a new order.
     */
    @Headers("Secure: true")
    @POST
    suspend fun renewSubscription(
        @Url url: String,
        @Body requestBody: RenewSubscriptionRequest
    ): NetworkOrderResult
}
