package pl.garrofen.feature.ordersummary.ui.model

/**
 * The deposits charged once per order.
 */
data class UiOrderDeposits(
    val orderDepositsItems: List<UiRefundableDeposit>,
    override val itemId: Long,
) : UiOrderSummaryItem
