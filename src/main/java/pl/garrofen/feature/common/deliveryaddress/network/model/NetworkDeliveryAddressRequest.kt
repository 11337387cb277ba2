package pl.garrofen.feature.common.deliveryaddress.network.model

import pl.garrofen.feature.common.deliveryaddress.DeliveryType

/**
 * A delivery address to add to the user's account or to replace a saved one with.
 */
data class NetworkDeliveryAddressRequest(
    val street: String?,
    val buildingNumber: String?,
    val apartmentNumber: String?,
    val postcode: String?,
    val city: String?,
    val country: String?,
    val floor: String?,
    val staircase: String?,
    val staircaseCode: String?,
    val gateCode: String?,
    val note: String?,
    val placeOfDelivery: DeliveryType?,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long?,
    val deliveryHourId: Long,
    val regionId: Long?,
    val latitude: Double?,
    val longitude: Double?,
    val administrativeAreaLevel1: String?,
    val administrativeAreaLevel2: String?,
    val administrativeAreaLevel3: String?,
    val subLocality: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val addressLine3: String?,
    val addressLine4: String?
)
