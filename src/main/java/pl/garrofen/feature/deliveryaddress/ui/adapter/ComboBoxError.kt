package pl.garrofen.feature.deliveryaddress.ui.adapter

/**
 * Why a pick-from-a-list field of the address form is not accepted.
 */
sealed class ComboBoxError {
    data object Required : ComboBoxError()
}
