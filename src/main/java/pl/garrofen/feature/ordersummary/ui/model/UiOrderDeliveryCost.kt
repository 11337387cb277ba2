package pl.garrofen.feature.ordersummary.ui.model

import java.math.BigDecimal

/**
 * What delivering the whole order costs; changed in place when the cost is recalculated.
 */
data class UiOrderDeliveryCost(
    var totalDeliveryCost: BigDecimal,
    override val itemId: Long,
) : UiOrderSummaryItem
