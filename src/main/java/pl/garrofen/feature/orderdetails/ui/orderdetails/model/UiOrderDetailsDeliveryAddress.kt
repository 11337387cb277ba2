package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

/**
 * The delivery address of an order as the order holds it, the saved address it came from (for
 * ordering again) and which optional fields the company's address form shows.
 */
data class UiOrderDetailsDeliveryAddress(
    override val itemId: Int,
    val apartmentNumber: String,
    val buildingNumber: String,
    val city: String,
    val country: String,
    val deliveryHours: String,
    val floor: String,
    val gateCode: String,
    val note: String,
    val placeOfDelivery: DeliveryType?,
    val postcode: String,
    val staircase: String,
    val staircaseCode: String,
    val street: String,
    val deliveryDay: DeliveryDay?,
    val repeatOrderAddressData: RepeatOrderAddressData,
    val showStaircaseOnAddressForm: Boolean,
    val showFloorOnAddressForm: Boolean,
    val showStaircaseCodeOnAddressForm: Boolean,
    val showGateCodeOnAddressForm: Boolean,
    val showNoteOnAddressForm: Boolean,
    val showPlaceOfDeliveryOnAddressForm: Boolean,
    val showDeliveryHoursOnAddressForm: Boolean
) : UiOrderDetailsItem
