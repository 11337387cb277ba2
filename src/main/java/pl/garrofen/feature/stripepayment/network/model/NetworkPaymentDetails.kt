package pl.garrofen.feature.stripepayment.network.model

/**
 * What the app needs to pay an order with Stripe: the catering's publishable key and the client
 * secret of the order's payment intent. Either is missing when the order has nothing to pay.
 */
data class NetworkPaymentDetails(
    val stripePublicKey: String?,
    val clientSecret: String?
)
