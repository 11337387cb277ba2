package pl.garrofen.feature.ordersummary.ui.model

import java.math.BigDecimal

import pl.garrofen.feature.common.loyalty.LoyaltyPointsMathConst

data class UiPayByLoyaltyPoints(
	override val itemId: Long,
	val points: Int,
	val exchangeRate: Int,
	val isPayByPointsChecked: Boolean,
	val refundableDepositsPrice: BigDecimal = BigDecimal.ZERO,
	val totalOrderPrice: BigDecimal,
	val discountedTotalOrderPriceWithoutDeposits: BigDecimal,
	val discountedTotalOrderPrice: BigDecimal,
	val availableAmountPaidByPoints: BigDecimal?,
	val topUpPointsEnabled: Boolean,
	val pointsToUseOnOrder: Int,
) : UiOrderSummaryItem {
	/**
	 * Points in currency at two decimal places: 250 points at rate 100 give 2.50. A zero
	 * exchangeRate makes divide throw ArithmeticException.
	 */
	val pointsAsRealCurrency: BigDecimal
		get() = points.toBigDecimal()
			.divide(exchangeRate.toBigDecimal(), 2, LoyaltyPointsMathConst.ROUNDING_MODE)

	/**
	 * A null availableAmountPaidByPoints counts as zero. toInt drops any fraction, so 12.345 at
	 * rate 100 gives 1234 points, not 1235.
	 */
	val priceAsMaximumAvailablePoints: Int
		get() = (availableAmountPaidByPoints ?: BigDecimal.ZERO)
			.multiply(exchangeRate.toBigDecimal()).toInt()

	/**
	 * Determines whether an order is fully paid using loyalty points.
	 *
	 * This function checks multiple conditions:
	 * - Paying by points is checked.
	 * - The remaining discounted total order price (excluding refundable deposits) is less than or equal to zero.
	 * - The refundable deposits price is less than or equal to zero.
	 *
	 * @return `true` if the entire order was paid using loyalty points, `false` otherwise.
	 */
	fun isAllPaidWithPoints(): Boolean = isPayByPointsChecked
			&& discountedTotalOrderPriceWithoutDeposits <= BigDecimal.ZERO
			&& refundableDepositsPrice <= BigDecimal.ZERO
}
