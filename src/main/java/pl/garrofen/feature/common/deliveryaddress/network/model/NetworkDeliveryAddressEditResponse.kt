/*
 * Holds one delivery-address response as plain values, with no logic beyond the equality, hashing,
 * copy and toString that a Kotlin data class generates.
 */
package pl.garrofen.feature.common.deliveryaddress.network.model

/**
 * The text fields and orderDay accept null, while the flag, numeric ids, deliveryCost and
 * deliveryHoursList must always hold a value.
 */
data class NetworkDeliveryAddressEditResponse(
    val apartmentNumber: String?,
    val buildingNumber: String?,
    val city: String?,
    val country: String?,
    val defaultAddress: Boolean,
    val deliveryAreaId: Int,
    val deliveryAreaPlaceId: Int,
    val deliveryCost: Double,
    val deliveryDay: String?,
    val deliveryHourId: Int,
    val deliveryHours: String?,
    val deliveryHoursList: List<DeliveryHours>,
    val floor: String?,
    val gateCode: String?,
    val note: String?,
    val orderDay: NetworkOrderDay?,
    val placeOfDelivery: String?,
    val postcode: String?,
    val staircase: String?,
    val staircaseCode: String?,
    val street: String?,
    val userAddressId: Int
)
