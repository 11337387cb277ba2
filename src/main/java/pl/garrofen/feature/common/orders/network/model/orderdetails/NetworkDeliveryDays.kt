package pl.garrofen.feature.common.orders.network.model.orderdetails

import pl.garrofen.feature.chooseadiet.network.model.NetworkDeliveryOrderDay

/**
 * One delivery of an ordered diet and the order days it brings meals for.
 */
data class NetworkDeliveryDays(
    val deliveryNumber: String?,
    val deliveryDate: String?,
    val deliveryDatesCount: Int?,
    val menuDate: String?,
    val orderDayId: Long?,
    val deliveryOrderDays: List<NetworkDeliveryOrderDay>?
)
