package pl.garrofen.feature.deliveryaddress.ui.model

/**
 * The inputs of the contact and invoice data form that a guest fills in with an address or a
 * pickup point.
 */
enum class UserDataInputFields {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PHONE_NUMBER,
    COMPANY_NAME,
    COMPANY_NIP_NUMBER
}
