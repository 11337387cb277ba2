package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import pl.garrofen.feature.common.orders.network.model.list.OrderState
import pl.garrofen.feature.common.orders.network.model.list.PaymentState

/**
 * A label and value row of the order details. An order or payment state is shown as a coloured
 * badge instead of the value.
 */
data class UiOrderData(
    override val itemId: Int,
    val orderDataType: OrderDataType,
    val value: String,
    val orderState: OrderState? = null,
    val paymentState: PaymentState? = null
) : UiOrderDetailsItem
