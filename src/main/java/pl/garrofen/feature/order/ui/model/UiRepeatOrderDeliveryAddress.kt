/*
 * Immutable value type that bundles a delivery address with its delivery cost, its area, place and
 * hour ids, flags for whether Friday, Saturday and Sunday orders are allowed, and optional
 * geographic and administrative details; it has no behaviour beyond the equality, hashing, copy
 * and component functions a data class generates.
 */
package pl.garrofen.feature.order.ui.model

import java.math.BigDecimal
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

/**
 * Most text fields are non-null Strings, but placeOfDelivery, deliveryHoursList, deliveryDay, the
 * administrative area fields, subLocality, the address lines, regionId and the coordinates may be
 * null, so readers must handle null there; deliveryCost is a BigDecimal, so decimal amounts stay
 * exact instead of being rounded as a Double would round them.
 */
data class UiRepeatOrderDeliveryAddress(
    val apartmentNumber: String,
    val buildingNumber: String,
    val city: String,
    val country: String,
    val defaultAddress: Boolean,
    val deliveryHours: String,
    val floor: String,
    val gateCode: String,
    val note: String,
    val placeOfDelivery: DeliveryType?,
    val postcode: String,
    val staircase: String,
    val staircaseCode: String,
    val street: String,
    val userAddressId: Long,
    val deliveryCost: BigDecimal,
    val orderForFridayAllowed: Boolean,
    val orderForSaturdayAllowed: Boolean,
    val orderForSundayAllowed: Boolean,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val deliveryHourId: Long,
    val deliveryHoursList: List<NetworkDeliveryHour>?,
    val deliveryDay: DeliveryDay?,
    val administrativeAreaLevel1: String?,
    val administrativeAreaLevel2: String?,
    val administrativeAreaLevel3: String?,
    val subLocality: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val addressLine3: String?,
    val addressLine4: String?,
    val formattedAddress: String,
    val regionId: Long?,
    val latitude: Double?,
    val longitude: Double?,
)
