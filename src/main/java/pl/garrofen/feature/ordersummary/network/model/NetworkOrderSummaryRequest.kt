/*
 * Holds everything an order-summary request carries in one data class: which payment types are on,
 * the total and discounted prices, the chosen diets, promo code, points payment, date range,
 * email, deposits and the delivery or pickup choice.
 */
package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption

/**
 * Only source has a default (PlatformType.ANDROID), so every other argument must be passed. Most
 * fields are var and can be changed after construction, but testOrder, payByPoints, paymentOption,
 * pickupPointId and deliveryMethod are val and stay fixed.
 */
data class NetworkOrderSummaryRequest(
	var onlinePayment: Boolean,
	var cashPayment: Boolean,
	var wirePayment: Boolean,
	var totalPrice: BigDecimal,
	var discountedPrice: BigDecimal,
	var userAddressId: Long?,
	var diets: List<NetworkDiet>,
	var promoCode: String?,
	var promoCodePrice: BigDecimal?,
	val testOrder: Boolean,
	val payByPoints: Boolean,
	var amountPaidWithPoints: BigDecimal?,
	var source: PlatformType = PlatformType.ANDROID,
	var numberOfDays: Long,
	var fromDateAsString: String?,
	var toDateAsString: String?,
	var email: String?,
	var refundableDepositIds: List<Long>,
	var paymentMethodId: String,
	val paymentOption: OnlinePaymentOption,
	val pickupPointId: Long?,
	val deliveryMethod: DeliveryMethod,
)
