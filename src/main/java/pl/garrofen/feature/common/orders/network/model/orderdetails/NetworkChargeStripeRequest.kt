package pl.garrofen.feature.common.orders.network.model.orderdetails

/**
 * Pays an order with a card the user saved at Stripe.
 */
data class NetworkChargeStripeRequest(
    val paymentMethodId: String,
    val amount: Double
)
