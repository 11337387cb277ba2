/*
 * Response of the payment-data call; the returned URL may be null.
 */
package pl.garrofen.feature.autopay.network.model

data class PaymentDataResult(
    val url: String?
)
