package pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model

/**
 * Where the user dropped the map marker, with the city and street typed so far, to be placed in
 * the company's delivery zones.
 */
data class MarkerLocationRequestData(
    val latitude: Double,
    val longitude: Double,
    val city: String,
    val street: String
)
