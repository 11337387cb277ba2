/*
 * Retrofit call for an order's Stripe payment details. The caller passes the whole URL, and
 * orderId is added as a query parameter.
 */
package pl.garrofen.feature.stripepayment.network.service

import pl.garrofen.feature.stripepayment.network.model.NetworkPaymentDetails
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface StripePaymentService {

    @Headers("Secure: true")
    @GET
    suspend fun getPaymentDetails(
        @Url url: String,
        @Query("orderId") orderId: Long
    ): NetworkPaymentDetails
}
