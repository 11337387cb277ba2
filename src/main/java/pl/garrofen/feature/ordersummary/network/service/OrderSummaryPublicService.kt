/*
 * Declares Retrofit endpoints that work without a logged-in account: price calculation from a
 * no-account order body, refundable deposits for a company and the discount percent for a
 * reference code. Each call gets its address through @Url rather than a fixed path, so the caller
 * chooses the endpoint, and each sends a Secure: true header.
 */
package pl.garrofen.feature.ordersummary.network.service

import pl.garrofen.feature.ordersummary.network.model.NetworkCalculatePricesResult
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderSummaryNoAccountRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkRefundableDepositsList
import pl.garrofen.feature.ordersummary.network.model.ReferenceDiscountPercent
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface OrderSummaryPublicService {

    @Headers("Secure: true")
    @POST
    suspend fun calculatePrices(
        @Url url: String,
        @Body requestBody: NetworkOrderSummaryNoAccountRequest
    ): NetworkCalculatePricesResult

    /**
     * companyId is appended as a query parameter, so 42 gives ?companyId=42. As with the other
     * suspend calls here, a non-2xx reply makes the call throw instead of returning a body.
     */
    @Headers("Secure: true")
    @GET
    suspend fun getRefundableDepositsList(
        @Url url: String,
        @Query("companyId") companyId: Long
    ): NetworkRefundableDepositsList

    /**
     * Retrofit URL-encodes refCode into the ref query parameter.
     */
    @Headers("Secure: true")
    @GET
    suspend fun getReferenceDiscountPercent(
        @Url url: String,
        @Query("ref") refCode: String
    ): ReferenceDiscountPercent
}
