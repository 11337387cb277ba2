package pl.garrofen.feature.deliveryaddress.ui.adapter

/**
 * Why a text field of the address form is not accepted.
 */
sealed class TextInputError {
    data object Required : TextInputError()
    data object InvalidInput : TextInputError()
}
