package pl.garrofen.feature.ordersummary.ui.model

import java.math.BigDecimal

/**
 * One diet of the cart a promo code is checked against.
 */
data class PromoCodeOrderData(
    val dietId: Long,
    val dietVariantId: Long,
    val dietCaloricVariantId: Long,
    val dietPrice: BigDecimal,
    val additionIds: List<Long>,
)
