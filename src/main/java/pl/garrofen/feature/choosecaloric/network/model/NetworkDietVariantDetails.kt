/*
 * Carries one diet variant's details as an immutable value, nesting its caloric variants and meals
 * as lists; there is no logic here, and readers must handle the many nullable fields themselves.
 */
package pl.garrofen.feature.choosecaloric.network.model

import java.math.BigDecimal
import pl.garrofen.feature.dietconfiguration.network.model.MealCaloriesDisplayType

/**
 * As a data class, equality, hashCode and copy cover every constructor field, and the price and
 * order-value fields use BigDecimal so decimal amounts keep exact values.
 */
data class NetworkDietVariantDetails(
    val dietVariantId: Long,
    val name: String,
    val description: String?,
    val caloricVariants: List<NetworkCaloricVariantsDetails>,
    val sortOrder: Long,
    val mealsSelectionEnabled: Boolean,
    val menuSelectionEnabled: Boolean,
    val minMealsCount: Long?,
    val maxMealsCount: Long?,
    val dietVariantMeals: List<NetworkDietVariantMeal>,
    val basicOrderPeriod: BasicOrderPeriod?,
    val pricingModel: PricingModel?,
    val code: String?,
    val showDietVariantSelection: Boolean?,
    val showMealTypeSelection: Boolean?,
    val showPortionSizeSelection: Boolean?,
    val mealCaloriesDisplayType: MealCaloriesDisplayType?,
    val minDishesCount: Int?,
    val maxDishesCount: Int?,
    val showMealPrice: Boolean?,
    val minOrderValuePerDay: BigDecimal?,
    val pricePerPackage: BigDecimal?,
    val packageSize: Int?
)
