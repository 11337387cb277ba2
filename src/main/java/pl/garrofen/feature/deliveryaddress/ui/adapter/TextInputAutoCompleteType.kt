package pl.garrofen.feature.deliveryaddress.ui.adapter

/**
 * Which address form a suggestion field is bound for: the plain form (delivery-area places for the
 * city) or the zoned form (city names only).
 */
enum class TextInputAutoCompleteType {
    DELIVERY_ADDRESS,
    DELIVERY_ZONED_ADDRESS
}
