/*
 * Order-summary row whose checked and visible flags are both reassignable vars.
 */
package pl.garrofen.feature.ordersummary.ui.model

data class UiPaymentMethod(
	var isChecked: Boolean,
	var isVisible: Boolean,
	override val itemId: Long,
) : UiOrderSummaryItem
