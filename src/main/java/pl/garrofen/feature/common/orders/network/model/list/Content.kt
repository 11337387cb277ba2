package pl.garrofen.feature.common.orders.network.model.list

import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkUserAddress
import pl.garrofen.feature.selectpickuppoint.network.model.NetworkPickupPoint

/**
 * One order of the user's order list; dates are yyyy-MM-dd, the order date yyyy-MM-dd HH:mm:ss.
 */
data class Content(
    val orderId: Long,
    val companyOrderId: Long,
    val orderDateAsString: String,
    val price: BigDecimal,
    val displayName: String?,
    val numberOfDays: Int,
    val paymentState: PaymentState,
    val beginDateAsString: String?,
    val endDateAsString: String?,
    val deliveryMethod: DeliveryMethod?,
    val pickupPoint: NetworkPickupPoint?,
    /** Where a delivered order went (its first delivery's address); null for pickup. */
    val userAddress: NetworkUserAddress?,
    val diets: List<Diet>
)
