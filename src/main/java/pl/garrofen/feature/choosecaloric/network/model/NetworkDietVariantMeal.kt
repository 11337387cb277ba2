/*
 * Describes one meal of a diet variant as received over the network; dish limits, defaults and
 * calorie figures may be null.
 */
package pl.garrofen.feature.choosecaloric.network.model

data class NetworkDietVariantMeal(
    val dietVariantMealId: Long,
    val mealId: Long,
    val name: String,
    val sortOrder: Long,
    val mandatory: Boolean?,
    val selectedByDefault: Boolean?,
    val minDishesCount: Int?,
    val maxDishesCount: Int?,
    val defaultNumberOfDishes: Int?,
    val approximateCalories: Int?,
    val dailyCaloriesPercent: Float?
)
