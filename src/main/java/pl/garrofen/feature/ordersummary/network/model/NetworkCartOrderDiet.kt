/*
 * Carries one diet entry of a cart order in the network model, with identifiers as Long and money
 * amounts as BigDecimal.
 */
package pl.garrofen.feature.ordersummary.network.model

/**
 * All thirteen properties are nullable, so code reading them must handle null for each one.
 */
data class NetworkCartOrderDiet(
    val displayName: String?,
    val dietId: Long?,
    val dietVariantId: Long?,
    val dietVariantCaloriesId: Long?,
    val orderDietId: Long?,
    val pricePerDay: java.math.BigDecimal?,
    val discountedPricePerDay: java.math.BigDecimal?,
    val orderDietPrice: java.math.BigDecimal?,
    val discountedOrderDietPrice: java.math.BigDecimal?,
    val packageCost: java.math.BigDecimal?,
    val exclusionsPrice: java.math.BigDecimal?,
    val additionsPrice: java.math.BigDecimal?,
    val alaCarteOrderDietPrice: java.math.BigDecimal?
)
