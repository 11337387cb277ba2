/*
 * Holds one user's delivery address from order details, pairing the address itself (street parts,
 * free-form address lines, administrative areas and optional coordinates) with delivery settings
 * such as area, cost, allowed Friday to Sunday orders, the chosen day and hour, and the list of
 * hours on offer.
 */
package pl.garrofen.feature.common.orders.network.model.orderdetails

import java.math.BigDecimal
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

/**
 * The area, place, hour and address ids, the cost, weekend flags, day, hour list and place type
 * can't be null, so every instance needs them; BigDecimal keeps the cost exact.
 */
data class NetworkUserAddress(
    val apartmentNumber: String?,
    val buildingNumber: String?,
    val city: String?,
    val country: String?,
    val defaultAddress: Boolean?,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val deliveryCost: BigDecimal,
    val orderForFridayAllowed: Boolean,
    val orderForSaturdayAllowed: Boolean,
    val orderForSundayAllowed: Boolean,
    val deliveryDay: DeliveryDay,
    val deliveryHourId: Long,
    val deliveryHours: String?,
    val deliveryHoursList: List<NetworkDeliveryHour>,
    val floor: String?,
    val gateCode: String?,
    val note: String?,
    val orderDay: Any?,
    val placeOfDelivery: DeliveryType,
    val postcode: String?,
    val staircase: String?,
    val staircaseCode: String?,
    val street: String?,
    val userAddressId: Long,
    val formattedAddress: String?,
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
