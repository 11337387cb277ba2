/*
 * Names the rows of order data, each paired with the Android string resource used as its caption.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import pl.garrofen.R

/**
 * message holds an R.string resource id, not text, so it must be resolved through a Context or
 * Resources before it is shown.
 */
enum class OrderDataType(val message: Int) {
    DISCOUNT(
        message = R.string.discountdiscount
    ),
    PROMO_CODE(
        message = R.string.discountpromoCode
    ),
    ORDER_VALUE(
        message = R.string.orderorderValue
    ),
    ORDER_DATE(
        message = R.string.orderorderDate
    ),
    ORDER_STATE(
        message = R.string.orderorderState
    ),
    PAYMENT_STATE(
        message = R.string.orderpaymentState
    ),
    DELIVERY_COST(
        message = R.string.deliverydeliveryCost
    ),
    ORDER_PERIOD(
        message = R.string.orderorderPeriod
    ),
    /**
     * This uses a different caption resource from ORDER_PERIOD for the same kind of row.
     */
    ORDER_PERIOD_FITT_MEALS(
        message = R.string.globalorderPeriod
    )
}
