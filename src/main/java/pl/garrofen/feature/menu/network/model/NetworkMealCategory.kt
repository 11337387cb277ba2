package pl.garrofen.feature.menu.network.model

/**
 * One meal of a day's menu (breakfast, lunch ...) with the dishes it can be served as.
 */
data class NetworkMealCategory(
    val mealId: Long,
    val dietVariantMealId: Long,
    val orderDayMealId: Long,
    val name: String,
    val sortOrder: Int,
    val availableForDishChange: Boolean,
    val hasSelectedDish: Boolean,
    val showNutrients: Boolean,
    val dishes: List<NetworkMealDish>
)
