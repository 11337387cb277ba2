package pl.garrofen.feature.deliveryaddress.ui.adapter

/**
 * The address form fields that offer suggestions, by the nameField ([type]) the company gives them.
 */
enum class AutoCompleteFieldType(val type: String) {
    CITY("city"),
    STREET("street")
}
