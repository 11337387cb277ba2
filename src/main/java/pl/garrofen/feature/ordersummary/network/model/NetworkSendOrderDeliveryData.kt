package pl.garrofen.feature.ordersummary.network.model

import pl.garrofen.feature.common.deliveryaddress.DeliveryType

/**
 * Where a guest order goes: the typed address, or for pickup only the pickup point's area.
 */
data class NetworkSendOrderDeliveryData(
    val deliveryAreaId: Long?,
    val deliveryAreaPlaceId: Long?,
    val deliveryHourId: Long?,
    val regionId: Long?,
    val apartmentNumber: String?,
    val buildingNumber: String?,
    val city: String?,
    val deliveryHours: String?,
    val floor: String?,
    val gateCode: String?,
    val latitude: Double?,
    val longitude: Double?,
    val note: String?,
    val placeOfDelivery: DeliveryType?,
    val postcode: String?,
    val staircase: String?,
    val staircaseCode: String?,
    val street: String?,
    val administrativeAreaLevel1: String?,
    val administrativeAreaLevel2: String?,
    val administrativeAreaLevel3: String?,
    val subLocality: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val addressLine3: String?,
    val addressLine4: String?,
    val country: String?,
)
