package pl.garrofen.feature.common.orders.network.model.orderdetails

/**
 * Whether the current period of a subscription is paid; anything but PAID offers payment.
 */
enum class SubscriptionPaymentStatus {
    PAID,
    NOT_PAID
}
