package pl.garrofen.feature.common.orders.network.model.orderdetails

/**
 * What the app needs to finish a card charge that Stripe wants authenticated (3-D Secure); both are
 * missing when the charge needs no further step.
 */
data class NetworkChargeStripeResponse(
    val stripePublicKey: String?,
    val clientSecret: String?
)
