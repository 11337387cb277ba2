/*
 * Immutable UI model of one diet variant on the choose-caloric screen, holding its caloric
 * options, meal entries and selection flags beside the network-layer period, pricing and
 * calorie-display types.
 */
package pl.garrofen.feature.choosecaloric.ui.model

import java.math.BigDecimal
import pl.garrofen.feature.choosecaloric.network.model.BasicOrderPeriod
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.dietconfiguration.network.model.MealCaloriesDisplayType

/**
 * As a data class, equality and copy() cover every field, so a variant that differs only in
 * isSelected is unequal; the three network-typed fields may be null.
 */
data class UiDietVariant(
    val dietVariantId: Long,
    val name: String,
    val description: String,
    val valueOfCaloric: List<UiValueOfCaloric>,
    val mealsSelectionEnabled: Boolean,
    val menuSelectionEnabled: Boolean,
    val minMealsCount: Long,
    val maxMealsCount: Long,
    val dietVariantMeals: List<UiDietVariantMeal>,
    val basicOrderPeriod: BasicOrderPeriod?,
    val pricingModel: PricingModel?,
    val code: String,
    val isSelected: Boolean,
    val showDietVariantSelection: Boolean,
    val showMealTypeSelection: Boolean,
    val showPortionSizeSelection: Boolean,
    val mealCaloriesDisplayType: MealCaloriesDisplayType?,
    val showMealPrice: Boolean,
    val minOrderValuePerDay: BigDecimal,
    val pricePerPackage: BigDecimal,
    val packageSize: Int,
)
