package pl.garrofen.feature.autopay.ui.model

import pl.garrofen.feature.autopay.ui.AutoPayPaymentMethod

/**
 * What the user chose to pay an order with, and the SDK's form params for it.
 */
data class UiPaymentData(
    val orderId: Long,
    val paymentMethod: AutoPayPaymentMethod,
    val params: Map<String, String>,
)
