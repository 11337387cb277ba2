/*
 * Deletes one saved Stripe payment method: the card's id is put into an endpoint path and the
 * service call is wrapped by defaultApiCall with the session manager and gson. The caller gets an
 * ApiResult of Unit or ApiException.
 */
package pl.garrofen.feature.stripepaymentmethods.repository

import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.stripepaymentmethods.network.service.StripePaymentMethodsService

/**
 * sessionManager overrides NetworkRepository's property and is passed to defaultApiCall on each
 * call, together with the inherited gson.
 */
class StripePaymentMethodsRepositoryImpl @Inject constructor(
    private val stripePaymentMethodsService: StripePaymentMethodsService,
    override val sessionManager: SessionManager
) : NetworkRepository(), StripePaymentMethodsRepository {

    /**
     * The card's id goes into the path, e.g. "users/stripe-payment-methods/pm_1001".
     */
    override suspend fun deletePaymentMethod(paymentMethodId: String): ApiResult<Unit, ApiException> {
        return defaultApiCall(sessionManager, gson) {
            // The id goes into the path unchanged. An empty id leaves the path ending in a slash.
            stripePaymentMethodsService.deletePaymentMethod(getEndpointUrl("users/stripe-payment-methods/$paymentMethodId"))
        }
    }
}
