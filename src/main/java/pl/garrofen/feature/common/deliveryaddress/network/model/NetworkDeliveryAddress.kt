package pl.garrofen.feature.common.deliveryaddress.network.model

import java.math.BigDecimal
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

/**
 * One of the user's saved delivery addresses. Text parts the user left empty come as null.
 */
data class NetworkDeliveryAddress(
    val userAddressId: Long,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val regionId: Long?,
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
    val defaultAddress: Boolean,
    val deliveryDay: DeliveryDay?,
    val deliveryHourId: Long,
    val deliveryHours: String?,
    val deliveryCost: BigDecimal?,
    val formattedAddress: String?,
    val latitude: Double?,
    val longitude: Double?,
    val administrativeAreaLevel1: String?,
    val administrativeAreaLevel2: String?,
    val administrativeAreaLevel3: String?,
    val subLocality: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val addressLine3: String?,
    val addressLine4: String?,
    val orderForFridayAllowed: Boolean,
    val orderForSaturdayAllowed: Boolean,
    val orderForSundayAllowed: Boolean,
    /** The delivery hours of the address's area, to pick from when it is edited. */
    val deliveryHoursList: List<NetworkDeliveryHour>?
)
