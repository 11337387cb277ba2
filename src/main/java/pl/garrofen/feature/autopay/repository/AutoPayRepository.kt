/*
 * Repository contract for the autopay flow. It sends the chosen payment data and fetches an
 * order's payment URL result, each as a one-shot RxJava Single.
 */
package pl.garrofen.feature.autopay.repository

import io.reactivex.Single
import pl.garrofen.feature.autopay.network.model.PaymentDataRequest
import pl.garrofen.feature.autopay.network.model.PaymentDataResult
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult

interface AutoPayRepository {
    fun sendPaymentData(paymentDataRequest: PaymentDataRequest): Single<PaymentDataResult>

    fun getPaymentUrl(orderId: Long): Single<NetworkOrderResult>
}
