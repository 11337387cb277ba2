package pl.garrofen.feature.chooseadeliveryaddress.ui.model

/**
 * The button row under the saved addresses that opens the new address form.
 */
data class UiAddNewDeliveryAddressButton(
    override val itemId: Long
) : UiChooseADeliveryAddressItem
