package pl.garrofen.feature.orders.ui.list.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.orders.network.model.list.PaymentState
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

/**
 * One row of the orders list: the order's dates are already formatted for display, the begin and
 * end dates are empty strings when the order has none.
 */
data class UiOrders(
    val id: Long,
    val companyOrderId: Long,
    val orderDateAsString: String,
    val price: BigDecimal,
    val diets: List<UiDiet>,
    val displayName: String,
    val numberOfDays: Int,
    val paymentState: PaymentState,
    val beginDateAsString: String,
    val endDateAsString: String,
    val deliveryMethod: DeliveryMethod,
    val pickupPoint: UiPickupPoint?
)
