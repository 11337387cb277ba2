package pl.garrofen.feature.common.orders.network.model.orderdetails

/**
 * One order of a subscription that an action (pause, cancel) would change; dates are yyyy-MM-dd.
 */
data class NetworkSubscriptionOrder(
    val orderId: Long,
    val beginDate: String?,
    val endDate: String?
)
