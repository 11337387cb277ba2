/*
 * Request body for starting an order's payment with a chosen method and parameters.
 */
package pl.garrofen.feature.autopay.network.model

import pl.garrofen.feature.autopay.ui.AutoPayPaymentMethod

data class PaymentDataRequest(
    val orderId: Long,
    val paymentMethod: AutoPayPaymentMethod,
    val params: Map<String, String>,
    val companyId: Long?,
)
