package pl.garrofen.feature.common.company.model

import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryHour

/**
 * A town or district of a delivery area; a place without an id cannot be chosen.
 */
data class NetworkDeliveryAreaPlace(
    val deliveryAreaPlaceId: Long?,
    val name: String?,
    val deliveryHours: List<NetworkDeliveryHour>?
)
