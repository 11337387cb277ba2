package pl.garrofen.feature.common.deliveryaddress.network.model

/**
 * An address to find on the map, written in the company's geocoding address format.
 */
data class NetworkGeocodeAddressRequest(
    val address: String
)
