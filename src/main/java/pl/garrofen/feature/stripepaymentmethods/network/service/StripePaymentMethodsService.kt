package pl.garrofen.feature.stripepaymentmethods.network.service

import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * The user's saved Stripe cards; the list itself comes through OrderSummaryService.
 */
interface StripePaymentMethodsService {

    @DELETE
    @Headers("Secure: true")
    suspend fun deletePaymentMethod(
        @Url url: String
    )
}
