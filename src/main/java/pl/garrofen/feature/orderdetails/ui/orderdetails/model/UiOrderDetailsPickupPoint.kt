package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import pl.garrofen.feature.selectpickuppoint.network.model.PickupPointLocation

/**
 * The pickup point an order is collected from.
 */
data class UiOrderDetailsPickupPoint(
    override val itemId: Int,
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
    val location: PickupPointLocation?
) : UiOrderDetailsItem
