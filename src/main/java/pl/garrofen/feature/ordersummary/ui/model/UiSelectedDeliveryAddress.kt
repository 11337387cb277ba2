/*
 * Holds one selected delivery address as a single order summary item: street, building, city and
 * postcode text, access details such as gate and staircase codes, delivery area, place, hour and
 * region ids, optional coordinates and user data, and flags for which fields the address form
 * shows.
 */
package pl.garrofen.feature.ordersummary.ui.model

import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.order.UserData
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

/**
 * As a data class, equals, hashCode and copy cover every constructor property, itemId included.
 * Only placeOfDelivery, deliveryDay, latitude, longitude, userData and regionId may be null.
 */
data class UiSelectedDeliveryAddress(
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
    val deliveryDay: DeliveryDay?,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val deliveryHourId: Long,
    val formattedAddress: String,
    val showStaircaseOnAddressForm: Boolean,
    val showFloorOnAddressForm: Boolean,
    val showStaircaseCodeOnAddressForm: Boolean,
    val showGateCodeOnAddressForm: Boolean,
    val showNoteOnAddressForm: Boolean,
    val showPlaceOfDeliveryOnAddressForm: Boolean,
    val showDeliveryHoursOnAddressForm: Boolean,
    val latitude: Double?,
    val longitude: Double?,
    val userData: UserData?,
    val invoiceSelected: Boolean,
    val regionId: Long?,
    val isOrderMoreMealsMode: Boolean,
    override val itemId: Long
): UiOrderSummaryItem
