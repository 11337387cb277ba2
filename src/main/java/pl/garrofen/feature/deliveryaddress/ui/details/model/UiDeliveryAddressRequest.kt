package pl.garrofen.feature.deliveryaddress.ui.details.model

import pl.garrofen.feature.common.deliveryaddress.DeliveryType

/**
 * A delivery address as the form sends it to be saved (id 0 for a new one) or carried on in a
 * guest's order, with the delivery area, place and hour picked for it.
 */
data class UiDeliveryAddressRequest(
    val id: Long,
    val street: String,
    val buildingNumber: String,
    val apartmentNumber: String,
    val postcode: String,
    val city: String,
    val country: String,
    val floor: String,
    val staircase: String,
    val staircaseCode: String,
    val gateCode: String,
    val additionalInformation: String,
    val deliveryPlace: DeliveryType?,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val deliveryHourId: Long,
    val regionId: Long?,
    val latitude: Double?,
    val longitude: Double?,
    val administrativeAreaLevel1: String,
    val administrativeAreaLevel2: String,
    val administrativeAreaLevel3: String,
    val subLocality: String,
    val addressLine1: String,
    val addressLine2: String,
    val addressLine3: String,
    val addressLine4: String
)
