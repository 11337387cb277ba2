package pl.garrofen.feature.changedailydeliveryaddress.ui.model

/**
 * The add-new-address row at the end of the list; shown while isChecked (the delivery tab).
 */
data class UiAddNewDeliveryAddress(
    override val itemId: Long,
    val isChecked: Boolean,
) : UiDeliveryMethodItem
