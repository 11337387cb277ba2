/*
 * Holds one delivery meal as received from the network, with its dish schedules, dish-count limits
 * and default-selection settings, many of which are nullable.
 */
package pl.garrofen.feature.selectdeliverymeals.network.model

data class NetworkDeliveryMeal(
    val mealId: Long,
    val sortOrder: Long?,
    val caloriesPercent: Float?,
    val deleted: Boolean?,
    val dishSchedules: List<NetworkDishSchedule>,
    val dietVariantMealId: Long,
    val name: String,
    val minDishesCount: Int?,
    val maxDishesCount: Int?,
    val mandatory: Boolean?,
    val selectedByDefault: Boolean?,
    val defaultNumberOfDishes: Int?,
)
