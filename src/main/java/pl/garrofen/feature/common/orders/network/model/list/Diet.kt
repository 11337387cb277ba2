/*
 * Carries one diet entry of an order as plain values (identifiers at several levels, display
 * names, calories, prices, day count, meals and selection flags) with no logic of its own.
 */
package pl.garrofen.feature.common.orders.network.model.list

import java.math.BigDecimal
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantMeal
import pl.garrofen.feature.choosecaloric.network.model.PricingModel

/**
 * Price uses a Double while both exclusion prices are BigDecimal, and callers must handle null in
 * every nullable field.
 */
data class Diet(
    val dietId: Long,
    val dietVariantId: Long,
    val dietCaloricVariantId: Long,
    val orderDietId: Long,
    val additions: List<Addition>,
    val dietName: String,
    val dietDescription: String?,
    val dietVariantName: String,
    val calories: Double,
    val caloriesDisplayName: String?,
    val price: Double,
    val numberOfDays: Int,
    val mealsSelectionEnabled: Boolean,
    val menuSelectionEnabled: Boolean,
    val dietVariantMeals: List<NetworkDietVariantMeal>,
    val personId: Long,
    val name: String,
    val exclusionPrice: BigDecimal,
    val exclusionPricePerDay: BigDecimal,
    val orderPeriodId: Long?,
    val pricingModel: PricingModel?,
    val mealNames: List<String>?,
    val meals: List<RepeatOrderMealAndQuantity>?,
    val menuType: String?,
)
