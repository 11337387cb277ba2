package pl.garrofen.feature.chooseadeliveryaddress.ui.model

/**
 * The user's saved addresses as the picker shows them, stamped with the time they were mapped.
 */
data class UiListDeliveryAddress(
    val deliveryData: List<UiDeliveryAddress>,
    val timestamp: Long
)
