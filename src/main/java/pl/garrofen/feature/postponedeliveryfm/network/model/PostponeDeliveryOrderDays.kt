/*
 * Holds one order day's old and new dates when a delivery is moved. Every field is nullable.
 */
package pl.garrofen.feature.postponedeliveryfm.network.model

data class PostponeDeliveryOrderDays (
    val orderDayNumber: Int?,
    val newOrderDayDate: String?,
    val dayOfWeek: Int?,
    val orderDayId: Long?,
    val deliveryDay: Boolean?,
    val oldOrderDayDate: String?
)
