package pl.garrofen.feature.ordersummary.ui.model

import pl.garrofen.feature.common.order.UserData
import pl.garrofen.feature.selectpickuppoint.network.model.PickupPointLocation

/**
 * The pickup point the order is collected from, with the guest's contact data.
 */
data class UiSelectedPickupPoint(
    override val itemId: Long,
    val pickupPointId: Long,
    val deliveryAreaId: Long,
    val deliveryAreaName: String,
    val openingHours: String,
    val note: String,
    val name: String,
    val city: String,
    val address: String,
    val phone: String,
    val website: String,
    val location: PickupPointLocation?,
    val userData: UserData?,
    val invoiceSelected: Boolean,
    val isOrderMoreMealsMode: Boolean,
) : UiOrderSummaryItem
