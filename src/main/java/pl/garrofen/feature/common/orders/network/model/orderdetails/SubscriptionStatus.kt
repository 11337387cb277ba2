package pl.garrofen.feature.common.orders.network.model.orderdetails

enum class SubscriptionStatus {
    ACTIVE,
    PAUSED,
    CANCELLED
}
