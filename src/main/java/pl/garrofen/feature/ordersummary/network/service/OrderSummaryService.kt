/*
 * Declares the Retrofit endpoints for the order summary flow, mixing coroutine calls with two
 * RxJava calls. Each method gets its address through @Url and sends a Secure: true header, so the
 * endpoint path comes from the caller. The suspend methods return the parsed body and throw on a
 * non-2xx status. sendOrder and validatePromoCode wrap the whole Response in a Single, which
 * leaves status checks to the subscriber.
 */
package pl.garrofen.feature.ordersummary.network.service

import io.reactivex.Single
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculateDeliveryCostRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculatePricesResult
import pl.garrofen.feature.ordersummary.network.model.NetworkDeliveryCostResult
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderSummaryNoAccountRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderSummaryRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkPromoCodeRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkPromoCodeResult
import pl.garrofen.feature.ordersummary.network.model.NetworkRefundableDepositsList
import pl.garrofen.feature.ordersummary.network.model.NetworkStripePaymentCard
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface OrderSummaryService {

    @Headers("Secure: true")
    @POST
    suspend fun calculatePrices(
        @Url url: String,
        @Body requestBody: NetworkOrderSummaryRequest
    ): NetworkCalculatePricesResult

    /**
     * Unlike calculatePrices and sendOrder in this interface, which take the logged-in request,
     * this call takes the no-account body type.
     */
    @Headers("Secure: true")
    @POST
    suspend fun sendNoSessionOrder(
        @Url url: String,
        @Body requestBody: NetworkOrderSummaryNoAccountRequest
    ): NetworkOrderResult

    @Headers("Secure: true")
    @GET
    suspend fun getRefundableDepositsList(
        @Url url: String,
        @Query("companyId") companyId: Long
    ): NetworkRefundableDepositsList

    @Headers("Secure: true")
    @GET
    suspend fun getStripePaymentCards(
        @Url url: String
    ): List<NetworkStripePaymentCard>

    /**
     * An HTTP error does not fail this Single, because it emits the Response. Callers must check
     * isSuccessful before reading body(), which is null on an error status. It needs an RxJava 2
     * call adapter on the Retrofit instance.
     */
    @Headers("Secure: true")
    @POST
    fun sendOrder(
        @Url url: String,
        @Body networkOrderSummaryRequest: NetworkOrderSummaryRequest
    ): Single<Response<NetworkOrderResult>>

    @Headers("Secure: true")
    @PUT
    fun validatePromoCode(
        @Url url: String,
        @Body networkOrderSummaryRequest: NetworkPromoCodeRequest
    ): Single<Response<NetworkPromoCodeResult>>

    /**
     * Sends companyId as a query parameter and the cost request as the JSON body of one POST.
     */
    @Headers("Secure: true")
    @POST
    suspend fun getCalculatedDeliveryCost(
        @Url url: String,
        @Query("companyId") companyId: Long,
        @Body requestBody: NetworkCalculateDeliveryCostRequest,
    ): NetworkDeliveryCostResult
}
