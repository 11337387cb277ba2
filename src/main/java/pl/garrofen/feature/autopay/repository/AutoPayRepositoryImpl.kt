/*
 * Sends the auto-pay calls to the backend through AutoPayService and turns their raw responses
 * into results. Each method builds an endpoint URL with getEndpointUrl, calls the service, and
 * passes the Single through the same three NetworkRepository transformers in a fixed order. That
 * order is network exceptions first, then response unpacking with error handling, then session
 * expiry.
 */
package pl.garrofen.feature.autopay.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.autopay.network.model.PaymentDataRequest
import pl.garrofen.feature.autopay.network.model.PaymentDataResult
import pl.garrofen.feature.autopay.network.service.AutoPayService
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult

class AutoPayRepositoryImpl @Inject constructor(
    private val autoPayService: AutoPayService,
    override val sessionManager: SessionManager
) : AutoPayRepository, NetworkRepository() {

    override fun sendPaymentData(paymentDataRequest: PaymentDataRequest): Single<PaymentDataResult> {
        return autoPayService
            .sendPaymentData(
                url = getEndpointUrl("orders/bm-order-pretransaction"),
                paymentDataRequest = paymentDataRequest
            )
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }

    /**
     * The order id goes straight into the path, so id 42 gives "orders/42/payment-url"; the result
     * is an order result, not a PaymentDataResult.
     */
    override fun getPaymentUrl(orderId: Long): Single<NetworkOrderResult> {
        return autoPayService
            .getPaymentUrl(url = getEndpointUrl("orders/$orderId/payment-url"))
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }
}
