/*
 * Holds one order's summary data: payment choices, prices as BigDecimal, promo code and points
 * usage, and the delivery method with an optional address or pickup point.
 */
package pl.garrofen.feature.ordersummary.ui.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod

/**
 * Many fields are var and can be changed in place, while the val ones change only through copy; as
 * a data class, equality compares every constructor field.
 */
data class OrderData(
    var onlinePayment: Boolean,
    var cashPayment: Boolean,
    var wirePayment: Boolean,
    var totalPrice: BigDecimal,
    var discountedPrice: BigDecimal,
    var userAddressId: Long?,
    var diets: List<OrderDiet>,
    var promoCode: String?,
    var promoCodePrice: BigDecimal?,
    val isAllPaidWithPromoCode: Boolean,
    var testOrder: Boolean,
    val payByPoints: Boolean,
    val isAllPaidWithPoints: Boolean,
    var amountPaidWithPoints: BigDecimal?,
    val email: String?,
    val orderRefundableDepositIds: List<Long>?,
    val paymentMethodId: String,
    val paymentOption: OnlinePaymentOption,
    val isPaidWithSavedCard: Boolean,
    val deliveryCost: BigDecimal,
    val deliveryMethod: DeliveryMethod,
    val pickupPointId: Long?
)
