package pl.garrofen.feature.common.orders.network.model.orderdetails

/**
 * The order days, yyyy-MM-dd, whose deliveries are asked for.
 */
data class NetworkDeliveryOrderDayRequest(
    val orderDates: List<String>
)
