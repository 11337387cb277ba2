package pl.garrofen.feature.orderdetails.ui.dietdetails.network.model

/**
 * Body of pausing or cancelling a subscription: the orders of the subscription it applies to.
 */
data class SubscriptionRequest(
    val orderIds: List<Long>
)
