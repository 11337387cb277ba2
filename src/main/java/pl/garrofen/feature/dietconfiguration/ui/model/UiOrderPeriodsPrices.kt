package pl.garrofen.feature.dietconfiguration.ui.model

import java.math.BigDecimal

/**
 * The flat price of one order period for a caloric level.
 */
data class UiOrderPeriodsPrices(
    val orderPeriodId: Long,
    val orderPeriodName: String?,
    val price: BigDecimal?,
    val pickupPrice: BigDecimal?,
    val testPrice: BigDecimal?,
)
