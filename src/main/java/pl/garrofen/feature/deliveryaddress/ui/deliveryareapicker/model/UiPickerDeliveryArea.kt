/*
 * Immutable data for one picker row, including whether it is selected.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.model

data class UiPickerDeliveryArea(
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val deliveryAreaName: String,
    val description: String,
    val isSelected: Boolean
)
