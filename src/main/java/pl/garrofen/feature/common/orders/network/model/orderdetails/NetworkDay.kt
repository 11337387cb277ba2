/*
 * Describes one day of an order's details as it arrives over the network, parsed by Moshi. It
 * carries the delivery address or pickup point, the delivery hour and hour options, the diet
 * variant and calories, the day's state, and flags saying whether the day may still be cancelled
 * or re-addressed.
 */
package pl.garrofen.feature.common.orders.network.model.orderdetails

import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryHour
import pl.garrofen.feature.common.orders.network.model.list.DayState
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay
import pl.garrofen.feature.selectpickuppoint.network.model.NetworkPickupPoint

/**
 * Moshi generates this adapter, so the non-nullable properties such as calories, dayAsString,
 * state and the Long ids must be present and non-null in the JSON, or parsing throws
 * JsonDataException. Nullable properties become null when the key is missing.
 */
@JsonClass(generateAdapter = true)
data class NetworkDay(
    val apartmentNumber: String?,
    val availableForAddressChange: Boolean,
    val availableForCancel: Boolean,
    val buildingNumber: String?,
    val calories: String,
    val city: String?,
    val country: String?,
    val day: Long,
    val dayAsString: String,
    val defaultAddress: Boolean?,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long?,
    val deliveryCost: BigDecimal?,
    val deliveryDay: DeliveryDay?,
    val deliveryHourId: Long?,
    val deliveryHours: String?,
    val deliveryHoursList: List<NetworkDeliveryHour>?,
    val dietId: Long,
    val dietName: String?,
    val dietVariantCaloriesId: Long,
    val dietVariantId: Long,
    val dietVariantName: String?,
    val floor: String?,
    val gateCode: String?,
    val note: String?,
    val orderDayId: Long,
    val placeOfDelivery: DeliveryType?,
    val postcode: String?,
    val staircase: String?,
    val staircaseCode: String?,
    val state: DayState,
    val street: String?,
    val userAddressId: Long,
    val additionsDisplayName: List<String>?,
    val caloriesDisplayName: String?,
    val formattedAddress: String?,
    val deliveryMethod: DeliveryMethod?,
    val pickupPoint: NetworkPickupPoint?,
    val menuType: String?
)
