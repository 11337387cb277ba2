/*
 * Holds a price calculation result: per-diet lines, the promo code outcome, separate cost parts,
 * and order totals with and without discount.
 */
package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal

/**
 * Every field is nullable, so readers must handle any value being absent.
 */
data class NetworkCalculatePricesResult(
    val orderDiets: List<NetworkCartOrderDiet>?,
    val promoCode: NetworkPromoCodeResult?,
    val deliveryCost: BigDecimal?,
    val additionsPrice: BigDecimal?,
    val exclusionsPrice: BigDecimal?,
    val refundableDepositsPrice: BigDecimal?,
    val orderDietsCost: BigDecimal?,
    val totalOrderPrice: BigDecimal?,
    val discountedTotalOrderPrice: BigDecimal?,
    val discountedTotalOrderPriceWithoutDeposits: BigDecimal?,
    val pointsToUseOnOrder: Int?,
)
