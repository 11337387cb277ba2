package pl.garrofen.feature.common.orders.network.model.orderdetails

/**
 * Whether a subscription can be paused, and the orders pausing it stops.
 */
data class NetworkSubscriptionToPause(
    val canBePaused: Boolean,
    val orders: List<NetworkSubscriptionOrder>?
)
