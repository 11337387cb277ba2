package pl.garrofen.base.ui.data

/**
 * One place served within a delivery area.
 */
data class UiUserPanelDeliveryAreaPlace(
    val deliveryAreaPlaceId: Long,
    val name: String?
)
