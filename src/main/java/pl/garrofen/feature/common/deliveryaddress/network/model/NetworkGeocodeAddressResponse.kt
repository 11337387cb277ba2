package pl.garrofen.feature.common.deliveryaddress.network.model

/**
 * Where a geocoded address lies, and the address as the geocoder wrote it.
 */
data class NetworkGeocodeAddressResponse(
    val latitude: Double,
    val longitude: Double,
    val formattedAddress: String?
)
