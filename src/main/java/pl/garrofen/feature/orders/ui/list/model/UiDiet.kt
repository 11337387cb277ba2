/*
 * Holds the display values of one diet in an order: text for variant, calories and day count, a
 * numeric price per day, and three meal lists.
 */
package pl.garrofen.feature.orders.ui.list.model

import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.orders.network.model.list.RepeatOrderMealAndQuantity

/**
 * As a data class, equality and copy cover all thirteen properties, including every list and the
 * nullable menuType.
 */
data class UiDiet(
    val orderId: Long,
    val dietId: Long,
    val name: String,
    val dietVariant: String,
    val calories: String,
    val caloriesDisplayName: String,
    val numberOfDays: String,
    val pricePerDay: Double,
    val mealsSelectionEnabled: Boolean,
    val dietVariantMeals: List<UiDietVariantMeal>,
    val mealNames: List<String>,
    val meals: List<RepeatOrderMealAndQuantity>,
    val menuType: String?
)
