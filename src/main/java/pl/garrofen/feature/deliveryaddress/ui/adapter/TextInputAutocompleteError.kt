package pl.garrofen.feature.deliveryaddress.ui.adapter

/**
 * Why a suggestion field of the address form is not accepted; a city must be picked from the list.
 */
sealed class TextInputAutocompleteError {
    data object Required : TextInputAutocompleteError()
    data object InvalidInput : TextInputAutocompleteError()
    data object SelectFromList : TextInputAutocompleteError()
}
