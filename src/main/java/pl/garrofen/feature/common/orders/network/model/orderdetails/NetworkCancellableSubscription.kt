package pl.garrofen.feature.common.orders.network.model.orderdetails

/**
 * Whether a subscription can be cancelled, and the orders cancelling it ends.
 */
data class NetworkCancellableSubscription(
    val cancelable: Boolean,
    val orders: List<NetworkSubscriptionOrder>?
)
