package pl.garrofen.feature.common.deliveryaddress.network.model

/**
 * One delivery time slot of an edited address's area.
 */
data class DeliveryHours(
    val deliveryHourId: Int,
    val deliveryHours: String?
)
