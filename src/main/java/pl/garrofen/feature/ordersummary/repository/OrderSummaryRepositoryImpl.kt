/*
 * Routes order-summary network calls to an authenticated service or a public one, depending on
 * whether an access token was stored when the repository was built. Order sending and promo-code
 * validation return RxJava Singles passed through transformers that handle network errors, unpack
 * responses and, where applied, handle session expiry. The other calls are suspend functions
 * wrapped in defaultApiCall with the session manager and gson, and they yield an ApiResult. Every
 * URL comes from getEndpointUrl with a relative path.
 */
package pl.garrofen.feature.ordersummary.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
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
import pl.garrofen.feature.ordersummary.network.service.OrderSummaryPublicService
import pl.garrofen.feature.ordersummary.network.service.OrderSummaryService
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * hasSession is computed once, when the object is constructed, so a login or logout afterwards is
 * not reflected in an existing instance.
 */
class OrderSummaryRepositoryImpl @Inject constructor(
    private val orderSummaryService: OrderSummaryService,
    private val orderSummaryPublicService: OrderSummaryPublicService,
    appPreferences: AppPreferences,
    override val sessionManager: SessionManager
) : NetworkRepository(), OrderSummaryRepository {

    // A stored access token means the user is logged in; otherwise public endpoints are used
    private val hasSession = appPreferences.accessToken != null

    /**
     * Always goes through the authenticated service, whatever hasSession says. The transformers
     * are composed in order, so handleSessionExpired wraps the output of the unpacking step and
     * sees the errors it raises.
     */
    override fun sendOrder(networkOrderSummaryRequest: NetworkOrderSummaryRequest): Single<NetworkOrderResult> {
        return orderSummaryService.sendOrder(
            url = getEndpointUrl("orders/new"),
            networkOrderSummaryRequest = networkOrderSummaryRequest
        )
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }

    override fun validatePromoCode(networkPromoCodeRequest: NetworkPromoCodeRequest): Single<NetworkPromoCodeResult> {
        // Both branches call the same authenticated service and path. The only difference is that
        // handleSessionExpired is added when a token was present, and left out when it was not.
        return if (hasSession) {
            orderSummaryService.validatePromoCode(
                url = getEndpointUrl("orders/promo-code"),
                networkOrderSummaryRequest = networkPromoCodeRequest
            )
                .compose(handleNetworkExceptions())
                .compose(unpackResponseAndHandleErrors())
                .compose(handleSessionExpired())
        } else {
            orderSummaryService.validatePromoCode(
                url = getEndpointUrl("orders/promo-code"),
                networkOrderSummaryRequest = networkPromoCodeRequest
            )
                .compose(handleNetworkExceptions())
                .compose(unpackResponseAndHandleErrors())
        }
    }

    override suspend fun getRefundableDepositsList(companyId: Long): ApiResult<NetworkRefundableDepositsList, ApiException> {
        // With a token, deposits are fetched from the authenticated service; without one, from the
        // public service. Both use the same relative path and company id.
        return if (hasSession) {
            defaultApiCall(
                sessionManager = sessionManager,
                gson = gson
            ) {
                orderSummaryService.getRefundableDepositsList(
                    url = getEndpointUrl("deposits"),
                    companyId = companyId
                )
            }
        } else {
            defaultApiCall(
                sessionManager = sessionManager,
                gson = gson
            ) {
                orderSummaryPublicService.getRefundableDepositsList(
                    url = getEndpointUrl("deposits"),
                    companyId = companyId
                )
            }
        }
    }

    /**
     * Saved payment cards are requested only through the authenticated service; hasSession is not
     * checked here.
     */
    override suspend fun getStripePaymentCards(): ApiResult<List<NetworkStripePaymentCard>, ApiException> {
        return defaultApiCall(
            sessionManager = sessionManager,
            gson = gson
        ) {
            orderSummaryService.getStripePaymentCards(
                url = getEndpointUrl("users/stripe-payment-methods")
            )
        }
    }

    /**
     * Uses the authenticated service for every caller, passing the company id alongside the
     * request body.
     */
    override suspend fun getCalculatedDeliveryCost(
        companyId: Long,
        requestBody: NetworkCalculateDeliveryCostRequest
    ): ApiResult<NetworkDeliveryCostResult, ApiException> {
        return defaultApiCall(
            sessionManager = sessionManager,
            gson = gson
        ) {
            orderSummaryService.getCalculatedDeliveryCost(
                url = getEndpointUrl("orders/delivery-cost"),
                companyId = companyId,
                requestBody = requestBody
            )
        }
    }

    /**
     * Sends through the authenticated service object but to the web order path, and does not
     * consult hasSession.
     */
    override suspend fun sendNoSessionOrder(requestBody: NetworkOrderSummaryNoAccountRequest): ApiResult<NetworkOrderResult, ApiException> {
        return defaultApiCall(
            sessionManager = sessionManager,
            gson = gson
        ) {
            orderSummaryService.sendNoSessionOrder(
                url = getEndpointUrl("orders/web/new"),
                requestBody = requestBody
            )
        }
    }

    /**
     * Always uses the public service, so the referrer lookup does not depend on a stored token.
     */
    override suspend fun getReferenceDiscountPercent(refCode: String): ApiResult<ReferenceDiscountPercent, ApiException> {
        return defaultApiCall(
            sessionManager = sessionManager,
            gson = gson
        ) {
            orderSummaryPublicService.getReferenceDiscountPercent(
                url = getEndpointUrl("companies/web/referrer"),
                refCode = refCode
            )
        }
    }

    override suspend fun calculatePrices(
        loggedInBody: NetworkOrderSummaryRequest?,
        notLoggedInBody: NetworkOrderSummaryNoAccountRequest?
    ): ApiResult<NetworkCalculatePricesResult, ApiException> {
        // The first matching branch wins, so the order matters. If hasSession is true and
        // loggedInBody is present, the client prices endpoint is used. If hasSession is true but
        // loggedInBody is null while notLoggedInBody is given, the call falls to the public web
        // endpoint. With no token, a supplied loggedInBody is ignored and only notLoggedInBody is
        // considered.
        return when {
            hasSession && loggedInBody != null -> {
                defaultApiCall(
                    sessionManager = sessionManager,
                    gson = gson
                ) {
                    orderSummaryService.calculatePrices(
                        url = getEndpointUrl("orders/calculation/client/prices"),
                        requestBody = loggedInBody
                    )
                }
            }
            notLoggedInBody != null -> {
                defaultApiCall(
                    sessionManager = sessionManager,
                    gson = gson
                ) {
                    orderSummaryPublicService.calculatePrices(
                        url = getEndpointUrl("orders/calculation/web/prices"),
                        requestBody = notLoggedInBody
                    )
                }
            }
            else -> {
                // Reached when neither branch applies, for example when both bodies are null, or
                // when there is no token and notLoggedInBody is null. An error result is returned
                // without making any network request.
                ApiResult.Error(ApiException.UnknownErrorException(null, null))
            }
        }
    }
}
