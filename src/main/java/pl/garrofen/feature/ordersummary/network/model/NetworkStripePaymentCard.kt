package pl.garrofen.feature.ordersummary.network.model

/**
 * A card the customer saved with Stripe, shown by its masked number.
 */
data class NetworkStripePaymentCard(
    val paymentMethodId: String?,
    val paymentCard: String?,
)
