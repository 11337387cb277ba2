/*
 * Holds one order day as a single immutable value, bundling its delivery address, diet choice,
 * delivery window, cost, pickup point and day state so UI code can pass them around together.
 */
package pl.garrofen.base.ui.data

import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.orders.network.model.list.DayState
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.selectpickuppoint.network.model.NetworkPickupPoint

/**
 * No property has a default, so every caller must supply all of them, and only five may be null.
 * Changes go through copy(), and equals compares every field, including deliveryCost, where
 * BigDecimal equality depends on scale, so 5.0 and 5.00 differ.
 */
data class DayData(
    val apartmentNumber: String,
    val availableForAddressChange: Boolean,
    val availableForCancel: Boolean,
    val buildingNumber: String,
    val calories: String,
    val city: String,
    val country: String,
    val dayAsString: String,
    val defaultAddress: Boolean?,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val deliveryCost: BigDecimal,
    val deliveryDay: DeliveryDay,
    val deliveryHourId: Long,
    val deliveryHours: String?,
    val deliveryHoursList: List<UiDeliveryHour>,
    val dietId: Long,
    val dietName: String,
    val dietVariantCaloriesId: Long,
    val dietVariantId: Long,
    val dietVariantName: String,
    val floor: String,
    val gateCode: String,
    val note: String,
    val orderDayId: Long,
    val placeOfDelivery: DeliveryType,
    val postcode: String,
    val staircase: String,
    val staircaseCode: String,
    val state: DayState,
    val street: String,
    val userAddressId: Long?,
    val deliveryMethod: DeliveryMethod?,
    val pickupPoint: NetworkPickupPoint?
)
