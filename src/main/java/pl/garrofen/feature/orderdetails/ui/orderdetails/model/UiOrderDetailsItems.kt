package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod

/**
 * The rows of the order details screen in display order, with the order's delivery method.
 */
data class UiOrderDetailsItems(
    val uiItems: List<UiOrderDetailsItem>,
    val deliveryMethod: DeliveryMethod
)
