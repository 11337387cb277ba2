/*
 * Fetches the payment details of one order from the backend, passing the session manager into the
 * shared call helper and using NetworkRepository as its base.
 */
package pl.garrofen.feature.stripepayment.network.repository

import javax.inject.Inject

import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.data.api.ApiResult
import pl.garrofen.data.api.defaultApiCall
import pl.garrofen.feature.stripepayment.network.model.NetworkPaymentDetails
import pl.garrofen.feature.stripepayment.network.service.StripePaymentService

internal class StripePaymentRepositoryImpl @Inject constructor(
    private val stripePaymentService: StripePaymentService,
    override val sessionManager: SessionManager
) : NetworkRepository(), StripePaymentRepository {

    override suspend fun getPaymentDetails(
        orderId: Long
    ): ApiResult<NetworkPaymentDetails, ApiException> {
        // defaultApiCall runs the service call with the session manager and gson, and returns the
        // outcome as an ApiResult. The relative path is turned into a full address by
        // getEndpointUrl.
        return defaultApiCall(sessionManager, gson) {
            stripePaymentService.getPaymentDetails(getEndpointUrl("orders/web/payment-details-order"), orderId)
        }
    }
}
