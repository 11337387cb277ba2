package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal

/**
 * One diet of the cart as the promo code check sees it.
 */
data class NetworkPromoCodeOrder(
    val dietId: Long,
    val dietVariantId: Long,
    val dietCaloricVariantId: Long,
    val dietPrice: BigDecimal,
    val additionIds: List<Long>,
)
