package pl.garrofen.feature.chooseadeliveryaddress.ui.model

import java.math.BigDecimal
import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

/**
 * A saved delivery address as a picker row, with the company's flags that say which of its parts
 * the row shows and the area's delivery cost.
 */
data class UiDeliveryAddress(
    val userAddressId: Long,
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val regionId: Long?,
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
    val note: String,
    val placeOfDelivery: DeliveryType?,
    val defaultAddress: Boolean,
    val deliveryDay: DeliveryDay?,
    val deliveryHourId: Long,
    val deliveryHours: String,
    val deliveryCost: BigDecimal,
    val formattedAddress: String,
    val latitude: Double?,
    val longitude: Double?,
    val administrativeAreaLevel1: String,
    val administrativeAreaLevel2: String,
    val administrativeAreaLevel3: String,
    val subLocality: String,
    val addressLine1: String,
    val addressLine2: String,
    val addressLine3: String,
    val addressLine4: String,
    val orderForFridayAllowed: Boolean,
    val orderForSaturdayAllowed: Boolean,
    val orderForSundayAllowed: Boolean,
    val showStaircaseOnAddressForm: Boolean,
    val showFloorOnAddressForm: Boolean,
    val showStaircaseCodeOnAddressForm: Boolean,
    val showGateCodeOnAddressForm: Boolean,
    val showNoteOnAddressForm: Boolean,
    val showPlaceOfDeliveryOnAddressForm: Boolean,
    val showDeliveryHoursOnAddressForm: Boolean,
    val isSelected: Boolean,
    override val itemId: Long
) : UiChooseADeliveryAddressItem
