/*
 * Wraps order, diet, delivery and subscription endpoints behind one repository: each method builds
 * a relative path with getEndpointUrl and hands it to an injected service. Two call styles
 * coexist. The Single-returning methods pass every response through the same three compose
 * transformers in a fixed order. The suspend methods run the service call inside defaultApiCall
 * with sessionManager and gson and return an ApiResult carrying an ApiException. A flag read once
 * from the stored access token picks the public service or the catalogue path in a few lookups.
 */
package pl.garrofen.feature.common.orders.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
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
import pl.garrofen.feature.common.orders.network.service.OrdersPublicService
import pl.garrofen.feature.common.orders.network.service.OrdersService
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscountsAndAdditionsAndOrderPeriods
import pl.garrofen.feature.order.network.model.NetworkDietCategories
import pl.garrofen.feature.orderdetails.ui.dietdetails.network.model.SubscriptionRequest
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * Dependencies arrive through constructor injection. sessionManager overrides a member of
 * NetworkRepository and is the instance handed to every defaultApiCall here. appPreferences is not
 * kept as a field: it is only read while the flag below is initialised.
 */
class OrdersRepositoryImpl @Inject constructor(
    private val ordersService: OrdersService,
    private val ordersPublicService: OrdersPublicService,
    override val sessionManager: SessionManager,
    appPreferences: AppPreferences
) : NetworkRepository(), OrdersRepository {

    /**
     * Evaluated once when the instance is created, true when no access token is stored. A token
     * saved or cleared later does not change it for this instance, so the branches in
     * getDietCategoriesList and getDietList follow the state at construction time.
     */
    private val shouldUsePublicHttpClient = (appPreferences.accessToken == null)
    
    /**
     * The transformers run in the order network exceptions, unpack, session expiry.
     * getOrderDetails, retryOrder and getDiscounts repeat this exact chain, so a change to it
     * should be made in all four. page and size go to the service unchanged.
     */
    override fun getOrders(page: Int, size: Int): Single<NetworkOrdersResponse> =
        ordersService.getOrders(getEndpointUrl("orders"), page, size)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())

    /**
     * Suspend counterpart of getOrders on the same "orders" path. The result comes back as an
     * ApiResult instead of through the Single chain above.
     */
    override suspend fun getOrdersV2(page: Int, size: Int): ApiResult<NetworkOrdersResponse, ApiException>  =
        defaultApiCall(sessionManager, gson) {
            ordersService.getOrdersV2(getEndpointUrl("orders"), page, size)
        }
    
    override fun getOrderDetails(orderId: Long): Single<NetworkOrderDetails> =
        ordersService.getOrderDetails(getEndpointUrl("orders/$orderId"))
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())

    /**
     * Uses the same "orders/{id}" path as getOrderDetails, so both styles reach one endpoint.
     */
    override suspend fun getOrderDetailsV2(orderId: Long): ApiResult<NetworkOrderDetails, ApiException> =
        defaultApiCall(sessionManager, gson) {
            ordersService.getOrderDetailsV2(getEndpointUrl("orders/$orderId"))
        }

    /**
     * Shares its path with cancelDelivery. For example, orderDayId 15 gives
     * "orders/delivery-days/15/change-date". Which request the server receives depends on the two
     * service methods, not on the URL.
     */
    override suspend fun getCanceledDates(orderDayId: Long): ApiResult<NetworkCanceledDates, ApiException> =
        defaultApiCall(sessionManager, gson) {
            ordersService.getCanceledDates(getEndpointUrl("orders/delivery-days/$orderDayId/change-date"))
        }

    override suspend fun changeDeliveryAddress(
        orderDayId: Long,
        destinationAddressId: Long?,
        pickupPointId: Long?,
        changeForAllDiets: Boolean
    ): ApiResult<NetworkOrdersResponse, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // destinationAddressId and pickupPointId are both nullable and forwarded as given.
            // Nothing here checks that one of them is set or that they are not both set.
            ordersService.changeDeliveryAddress(
                getEndpointUrl("orders/delivery-days/$orderDayId/change-address"),
                destinationAddressId = destinationAddressId,
                pickupPointId = pickupPointId,
                changeForAllDiets = changeForAllDiets
            )
        }

    override suspend fun cancelDelivery(
        orderDayId: Long,
        newDeliveryDate: String,
        changeForAllDiets: Boolean
    ): ApiResult<NetworkOrdersResponse, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // newDeliveryDate is passed through as a string. No parsing or format check happens in
            // this class.
            ordersService.cancelDelivery(
                getEndpointUrl("orders/delivery-days/$orderDayId/change-date"),
                newDeliveryDate = newDeliveryDate,
                changeForAllDiets = changeForAllDiets
            )
        }

    /**
     * Same three-step chain as getOrders. orderId 42 gives "orders/42/retry".
     */
    override fun retryOrder(orderId: Long): Single<NetworkRetryOrderResult> =
        ordersService.retryOrder(getEndpointUrl("orders/$orderId/retry"))
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())

    override suspend fun retryOrderV2(orderId: Long): ApiResult<NetworkRetryOrderResult, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // Suspend counterpart of retryOrder on the same retry path.
            ordersService.retryOrderV2(getEndpointUrl("orders/$orderId/retry"))
        }

    override suspend fun chargeStripe(
        orderId: Long,
        body: NetworkChargeStripeRequest
    ): ApiResult<NetworkChargeStripeResponse, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // The caller builds the request body, and it is forwarded without change.
            ordersService.chargeStripe(
                getEndpointUrl("orders/$orderId/charge-stripe"),
                body
            )
        }

    /**
     * Only this method switches between the two services based on the flag.
     */
    override suspend fun getDietCategoriesList(companyId: Long): ApiResult<NetworkDietCategories, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // With no access token at construction, the public service is called. Otherwise the
            // authenticated ordersService is used. Both calls get the same "categories" path and
            // companyId.
            if (shouldUsePublicHttpClient) {
                ordersPublicService.getDietCategoriesList(getEndpointUrl("categories"), companyId)
            } else {
                ordersService.getDietCategoriesList(getEndpointUrl("categories"), companyId)
            }
        }

    override suspend fun getDietListByCategory(
        companyId: Long,
        categoryId: Long
    ): ApiResult<NetworkDiet, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // Calls ordersService whatever the flag holds. It sends the company-scoped web path
            // plus categoryId.
            ordersService.getDietListByCategory(
                getEndpointUrl("diets/web/company/$companyId"),
                categoryId
            )
        }

    override suspend fun getDietList(
        companyId: Long
    ): ApiResult<NetworkDiet, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // Both branches call ordersService, so here the flag only chooses the path. For
            // example, companyId 7 with no token gives "diets/web/company/7". With a token the
            // path is "diets", and companyId is not sent.
            if(shouldUsePublicHttpClient) {
                ordersService.getDietList(getEndpointUrl("diets/web/company/$companyId"))
            } else {
                ordersService.getDietList(getEndpointUrl("diets"))
            }
        }

    override suspend fun getDeliveryOrderDays(
        deliveryAreaId: Long,
        request: NetworkDeliveryOrderDayRequest
    ): ApiResult<NetworkDeliveryList, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // deliveryAreaId goes into the path, and request is passed as a separate service
            // argument.
            ordersService.getDeliveryOrderDays(
                getEndpointUrl("deliveries/${deliveryAreaId}/delivery-order-days"),
                request
            )
        }

    override suspend fun getCancellableSubscriptionList(
        subscriptionId: Long,
    ): ApiResult<NetworkCancellableSubscription, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // The subscription id is placed in the path, and no request body is sent.
            ordersService.getCancellableSubscriptionList(
                getEndpointUrl("subscriptions/cancelable-subscription/$subscriptionId")
            )
        }

    override suspend fun getSubscriptionsToPauseList(
        subscriptionId: Long,
    ): ApiResult<NetworkSubscriptionToPause, ApiException> =
        defaultApiCall(sessionManager, gson) {
            // Mirrors getCancellableSubscriptionList but uses the can-be-paused path.
            ordersService.getSubscriptionsToPauseList(
                getEndpointUrl("subscriptions/can-be-paused-subscription/$subscriptionId")
            )
        }

    /**
     * Returns ApiResult of Unit, so callers learn only whether the call succeeded or failed.
     */
    override suspend fun pauseSubscription(
        subscriptionId: Long,
        subscriptionRequest: SubscriptionRequest
    ): ApiResult<Unit, ApiException> =
        defaultApiCall(sessionManager, gson) {
            ordersService.pauseSubscription(
                getEndpointUrl("subscriptions/pause/$subscriptionId"),
                subscriptionRequest
            )
        }

    /**
     * Sends the same SubscriptionRequest type as pauseSubscription but to the cancel path.
     */
    override suspend fun cancelSubscription(
        subscriptionId: Long,
        subscriptionRequest: SubscriptionRequest
    ): ApiResult<Unit, ApiException> =
        defaultApiCall(sessionManager, gson) {
            ordersService.cancelSubscription(
                getEndpointUrl("subscriptions/cancel/$subscriptionId"),
                subscriptionRequest
            )
        }

    /**
     * The three variant ids form the path. For example, 1, 2 and 3 give
     * "diets/1/variant/2/caloric-variant/3/discounts-and-additions". deliveryAreaId and
     * userAddressId may be null and are passed to the service separately.
     */
    override fun getDiscounts(
        dietId: Long,
        dietVariantId: Long,
        dietCaloricVariantId: Long,
        deliveryAreaId: Long?,
        userAddressId: Long?
    ): Single<NetworkDiscountsAndAdditionsAndOrderPeriods> =
        ordersService.getDiscountsAndAdditions(
            getEndpointUrl("diets/$dietId/variant/$dietVariantId/caloric-variant/$dietCaloricVariantId/discounts-and-additions"),
            deliveryAreaId,
            userAddressId
        ).compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())

}
