package pl.garrofen.feature.selectpickuppoint.network.model

/**
 * A pickup point as the API sends it.
 */
data class NetworkPickupPoint(
    val pickupPointId: Long,
    val deliveryAreaId: Long,
    val deliveryAreaName: String?,
    val openingHours: String?,
    val note: String?,
    val name: String?,
    val city: String?,
    val address: String?,
    val phone: String?,
    val website: String?,
    val location: PickupPointLocation?
)
