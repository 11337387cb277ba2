package pl.garrofen.base.ui.data

import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryHour

/**
 * One place served within a delivery area, with the delivery hours offered there.
 */
data class UiUserPanelDeliveryAreaPlace(
    val deliveryAreaPlaceId: Long,
    val name: String?,
    val deliveryHours: List<NetworkDeliveryHour>? = null
)
