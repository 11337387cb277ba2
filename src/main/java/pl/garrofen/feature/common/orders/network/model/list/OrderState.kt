/*
 * Each order status carries two Android resource IDs, a colour and a label, so it can be shown as
 * coloured text.
 */
package pl.garrofen.feature.common.orders.network.model.list

import pl.garrofen.R

/**
 * color and message hold R resource IDs, not colour values or strings.
 */
enum class OrderState(val color: Int, val message: Int) {
    NEW(R.color.order_new, R.string.ordernew),
    CONFIRMED(R.color.order_confirmed, R.string.orderconfirmed),
    ON_HOLD(R.color.order_on_hold, R.string.orderonHold),
    CANCELED(R.color.order_canceled, R.string.ordercanceled),
    RESUMED(R.color.order_resumed, R.string.orderresumed)
}
