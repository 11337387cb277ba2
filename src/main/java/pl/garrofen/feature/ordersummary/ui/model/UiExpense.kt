/*
 * Order-summary row holding price totals; deposits price defaults to zero and only the
 * without-deposits total is reassignable.
 */
package pl.garrofen.feature.ordersummary.ui.model

import java.math.BigDecimal

data class UiExpense(
	var discountedTotalOrderPriceWithoutDeposits: BigDecimal,
	val refundableDepositsPrice: BigDecimal = BigDecimal.ZERO,
	val totalOrderPrice: BigDecimal,
	val discountedTotalOrderPrice: BigDecimal,
	val orderDietsCost: BigDecimal,
	override val itemId: Long,
) : UiOrderSummaryItem
