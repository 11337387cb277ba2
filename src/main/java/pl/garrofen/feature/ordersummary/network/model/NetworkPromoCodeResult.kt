/*
 * Holds a promo code outcome whose code, discount and discounted price may each be null.
 */
package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal

data class NetworkPromoCodeResult(
    val code: String?,
    val discountType: DiscountType,
    val discount: BigDecimal?,
    val discountedPrice: BigDecimal?,
)
