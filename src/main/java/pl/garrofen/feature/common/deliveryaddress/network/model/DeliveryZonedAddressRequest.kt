package pl.garrofen.feature.common.deliveryaddress.network.model

/**
 * An address as the user typed it, to be placed in the company's delivery zones.
 */
data class DeliveryZonedAddressRequest(
    val city: String?,
    val street: String?,
    val buildingNumber: String?,
    val postcode: String?,
    val country: String?,
    val administrativeAreaLevel1: String?,
    val administrativeAreaLevel2: String?,
    val administrativeAreaLevel3: String?,
    val subLocality: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val addressLine3: String?,
    val addressLine4: String?
)
