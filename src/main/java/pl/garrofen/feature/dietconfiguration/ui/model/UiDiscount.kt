package pl.garrofen.feature.dietconfiguration.ui.model

import java.math.BigDecimal

/**
 * A price range of the discounts bar: from daysMin to daysMax days a day costs price (delivery) or
 * pickupPrice (pickup).
 */
data class UiDiscount(
    val daysMin: Int,
    val daysMax: Int,
    val price: BigDecimal,
    val pickupPrice: BigDecimal,
)
