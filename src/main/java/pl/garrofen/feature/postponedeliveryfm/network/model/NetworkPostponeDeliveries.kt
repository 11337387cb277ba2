/*
 * Result of a postponement; every field is nullable, so callers must handle absent values.
 */
package pl.garrofen.feature.postponedeliveryfm.network.model

data class NetworkPostponeDeliveries(
    val deliveries: List<NetworkPostponeDelivery>?,
    val movedDaysCount: Int?,
    val daysCountConvertedToPoints: Int?,
    val loyaltyPoints: Int?,
)
