package pl.garrofen.feature.changedailydeliveryaddress.ui.model

import pl.garrofen.feature.common.deliveryaddress.DeliveryType
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryDay

/**
 * A saved address a day can be moved to. A detail the company's address form does not show is
 * null; the address the day is delivered to is checked.
 */
data class UiCheckedDeliveryAddress(
    val id: Long,
    val formattedAddress: String,
    val staircase: String?,
    val floor: String?,
    val staircaseCode: String?,
    val gateCode: String?,
    val note: String?,
    val placeOfDelivery: DeliveryType?,
    val deliveryHours: String?,
    val deliveryDay: DeliveryDay?,
    val isChecked: Boolean,
    val isVisible: Boolean = false,
    override val itemId: Long = id,
) : UiDeliveryMethodItem
