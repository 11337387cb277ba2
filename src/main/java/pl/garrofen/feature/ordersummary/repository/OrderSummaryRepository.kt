/*
 * Defines the order summary data contract that callers use instead of the Retrofit services. It
 * exposes no URL parameters, so implementations must supply the address for every service call.
 * The coroutine methods return an ApiResult that carries either the parsed body or an
 * ApiException. sendOrder and validatePromoCode stay on RxJava Single and return the body type
 * directly, so any failure they report reaches subscribers through the Single's error channel.
 */
package pl.garrofen.feature.ordersummary.repository

import io.reactivex.Single
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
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
import pl.garrofen.feature.ordersummary.network.model.ReferenceDiscountPercent

interface OrderSummaryRepository {

    /**
     * Callers supply the logged-in or the no-account body, or both. The choice between them is
     * left to the implementation.
     */
    suspend fun calculatePrices(
        loggedInBody: NetworkOrderSummaryRequest?,
        notLoggedInBody: NetworkOrderSummaryNoAccountRequest?
    ): ApiResult<NetworkCalculatePricesResult, ApiException>

    /**
     * Takes only the no-account body; the logged-in order goes through sendOrder.
     */
    suspend fun sendNoSessionOrder(requestBody: NetworkOrderSummaryNoAccountRequest):
        ApiResult<NetworkOrderResult, ApiException>
    fun sendOrder(networkOrderSummaryRequest: NetworkOrderSummaryRequest): Single<NetworkOrderResult>
    suspend fun getRefundableDepositsList(companyId: Long): ApiResult<NetworkRefundableDepositsList, ApiException>
    suspend fun getReferenceDiscountPercent(refCode: String): ApiResult<ReferenceDiscountPercent, ApiException>

    suspend fun getStripePaymentCards(): ApiResult<List<NetworkStripePaymentCard>, ApiException>

    /**
     * Returns the promo result body itself rather than a Response, so an implementation built on
     * the service's Response-wrapped call has to unwrap it.
     */
    fun validatePromoCode(networkPromoCodeRequest: NetworkPromoCodeRequest): Single<NetworkPromoCodeResult>

    suspend fun getCalculatedDeliveryCost(
        companyId: Long,
        requestBody: NetworkCalculateDeliveryCostRequest
    ): ApiResult<NetworkDeliveryCostResult, ApiException>
}
