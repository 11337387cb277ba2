/*
 * One postponed delivery; dates stay unparsed strings and every field may be null.
 */
package pl.garrofen.feature.postponedeliveryfm.network.model

data class NetworkPostponeDelivery(
    val deliveryNumber: String?,
    val newDeliveryDate: String?,
    val deliveryDatesCount: Int?,
    val oldDeliveryDate: String?,
    val orderDayId: Int?,
    val deliveryOrderDays: List<PostponeDeliveryOrderDays>?,
)
