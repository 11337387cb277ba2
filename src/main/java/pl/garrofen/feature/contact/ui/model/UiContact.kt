/*
 * Holds one contact record for display. Each channel field and the coordinates may be null, while
 * the address, postcode and city, opening hours and contact details are always present.
 */
package pl.garrofen.feature.contact.ui.model

data class UiContact(
    val id: Int,
    val phoneNumber: String?,
    val email: String?,
    val webPage: String?,
    val facebook: String?,
    val instagram: String?,
    val youTube: String?,
    val whatsApp: String?,
    val tikTok: String?,
    val messenger: String?,
    val dietician: String?,
    val address: String,
    val postcodeCity: String,
    val longitude: Double?,
    val latitude: Double?,
    val openHours: String,
    val contactDetails: String
)
