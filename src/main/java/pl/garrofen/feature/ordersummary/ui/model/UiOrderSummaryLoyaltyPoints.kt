package pl.garrofen.feature.ordersummary.ui.model

/**
 * The loyalty points the order will earn.
 */
data class UiOrderSummaryLoyaltyPoints(
    override val itemId: Long,
    val points: Int,
) : UiOrderSummaryItem
