package pl.garrofen.feature.ordersummary.ui.model

/**
 * A card the customer saved with Stripe.
 */
data class UiStripePaymentCard(
    val paymentMethodId: String,
    val paymentCard: String,
)
