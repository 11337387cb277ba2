/*
 * Declares the data-access contract for orders, diets, subscriptions, deliveries and payments.
 * Calls come in two styles: Rx functions return a Single that carries failures as stream errors,
 * and suspend functions return an ApiResult whose error type is ApiException. Orders, order
 * details and order retry exist in both styles, so callers can use whichever matches their Rx or
 * coroutine code. Discounts are offered only as a Single, and every remaining operation only as a
 * suspend function.
 */
package pl.garrofen.feature.common.orders.repository

import io.reactivex.Single
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadiet.network.model.NetworkDeliveryList
import pl.garrofen.feature.chooseadiet.network.model.NetworkDiet
import pl.garrofen.feature.common.orders.network.model.canceleddates.NetworkCanceledDates
import pl.garrofen.feature.common.orders.network.model.list.NetworkOrdersResponse
import pl.garrofen.feature.common.orders.network.model.list.NetworkRetryOrderResult
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkCancellableSubscription
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeRequest
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeResponse
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDeliveryOrderDayRequest
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkOrderDetails
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkSubscriptionToPause
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscountsAndAdditionsAndOrderPeriods
import pl.garrofen.feature.order.network.model.NetworkDietCategories
import pl.garrofen.feature.orderdetails.ui.dietdetails.network.model.SubscriptionRequest

interface OrdersRepository {
    fun getOrders(page: Int, size: Int): Single<NetworkOrdersResponse>
    /**
     * Coroutine form of getOrders with the same page and size arguments; a failure arrives as an
     * ApiException inside the result rather than as a stream error.
     */
    suspend fun getOrdersV2(page: Int, size: Int): ApiResult<NetworkOrdersResponse, ApiException>

    fun getOrderDetails(orderId: Long): Single<NetworkOrderDetails>
    suspend fun getOrderDetailsV2(orderId: Long): ApiResult<NetworkOrderDetails, ApiException>

    suspend fun getDietCategoriesList(companyId: Long): ApiResult<NetworkDietCategories, ApiException>
    /**
     * Narrows the diet list of a company to one category, taking a category id such as one from
     * getDietCategoriesList.
     */
    suspend fun getDietListByCategory(companyId: Long, categoryId: Long): ApiResult<NetworkDiet, ApiException>

    suspend fun getDietList(companyId: Long): ApiResult<NetworkDiet, ApiException>

    fun retryOrder(orderId: Long): Single<NetworkRetryOrderResult>

    /**
     * Coroutine form of retryOrder; both forms yield a NetworkRetryOrderResult for the given order
     * id.
     */
    suspend fun retryOrderV2(orderId: Long): ApiResult<NetworkRetryOrderResult, ApiException>

    suspend fun getSubscriptionsToPauseList(subscriptionId: Long): ApiResult<NetworkSubscriptionToPause, ApiException>
    /**
     * Succeeds with Unit, so callers that need updated data must load it again; cancelSubscription
     * takes the same SubscriptionRequest type.
     */
    suspend fun pauseSubscription(
        subscriptionId: Long,
        subscriptionRequest: SubscriptionRequest
    ): ApiResult<Unit, ApiException>

    suspend fun getCancellableSubscriptionList(subscriptionId: Long): ApiResult<NetworkCancellableSubscription, ApiException>
    suspend fun cancelSubscription(
        subscriptionId: Long,
        subscriptionRequest: SubscriptionRequest
    ): ApiResult<Unit, ApiException>

    suspend fun getCanceledDates(orderDayId: Long): ApiResult<NetworkCanceledDates, ApiException>

    /**
     * The new date is a plain String whose format the signature does not fix; changeForAllDiets
     * widens the change beyond the single order day, and the result is a fresh orders response.
     */
    suspend fun cancelDelivery(
        orderDayId: Long,
        newDeliveryDate: String,
        changeForAllDiets: Boolean
    ): ApiResult<NetworkOrdersResponse, ApiException>

    /**
     * deliveryAreaId and userAddressId may both be null, while the three diet ids are always
     * required.
     */
    fun getDiscounts(
        dietId: Long,
        dietVariantId: Long,
        dietCaloricVariantId: Long,
        deliveryAreaId: Long?,
        userAddressId: Long?
    ): Single<NetworkDiscountsAndAdditionsAndOrderPeriods>

    suspend fun getDeliveryOrderDays(
        deliveryAreaId: Long,
        request: NetworkDeliveryOrderDayRequest
    ): ApiResult<NetworkDeliveryList, ApiException>

    /**
     * Both the destination address and the pickup point are nullable, so one call shape serves
     * either delivery target.
     */
    suspend fun changeDeliveryAddress(
        orderDayId: Long,
        destinationAddressId: Long?,
        pickupPointId: Long?,
        changeForAllDiets: Boolean
    ): ApiResult<NetworkOrdersResponse, ApiException>

    /**
     * Sends a caller-built NetworkChargeStripeRequest for the order and returns the Stripe charge
     * response.
     */
    suspend fun chargeStripe(
        orderId: Long,
        body: NetworkChargeStripeRequest
    ): ApiResult<NetworkChargeStripeResponse, ApiException>
}
