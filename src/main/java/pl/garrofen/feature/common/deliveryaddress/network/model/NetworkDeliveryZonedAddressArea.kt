/*
 * Holds one delivery area with its ids, coordinates, address parts, delivery-hour slots, Friday to
 * Sunday order flags and an optional delivery cost.
 */
package pl.garrofen.feature.common.deliveryaddress.network.model

/**
 * Ids, coordinates, the hour list and the three day flags are non-null, while every text field and
 * deliveryCost may be null.
 */
data class NetworkDeliveryZonedAddressArea(
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val companyId: Long,
    val regionId: Long,
    val code: String?,
    val latitude: Double,
    val longitude: Double,
    val city: String?,
    val street: String?,
    val streetNumber: String?,
    val postcode: String?,
    val formattedAddress: String?,
    val deliveryHours: List<NetworkDeliveryHour>,
    val fridayOrdersAvailable: Boolean,
    val saturdayOrdersAvailable: Boolean,
    val sundayOrdersAvailable: Boolean,
    val deliveryCost: Double?,
    val administrativeAreaLevel1: String?,
    val administrativeAreaLevel2: String?,
    val administrativeAreaLevel3: String?,
    val deliveryAreaName: String?,
    val description: String?,
)
