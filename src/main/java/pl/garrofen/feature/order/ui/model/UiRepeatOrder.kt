package pl.garrofen.feature.order.ui.model

import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

/**
 * The user's last order as the "repeat last order" tile shows and rebuilds it: its diets and where
 * they went, an address for delivery or a pickup point for pickup.
 */
data class UiRepeatOrder(
    val orderId: Long,
    val dietList: List<UiRepeatOrderDiet>,
    val address: UiRepeatOrderDeliveryAddress?,
    val pickupPoint: UiPickupPoint?,
    val deliveryMethod: DeliveryMethod,
)
