package pl.garrofen.feature.menu.network.model

/**
 * One dish scheduled for a meal, with the user's selection and review of it. rating is null until
 * the dish is reviewed.
 */
data class NetworkMealDish(
    val dishScheduleId: Long,
    val dish: NetworkMealDishDescription,
    val defaultDish: Boolean,
    val selected: Boolean,
    val reviewed: Boolean,
    val rating: Float?,
    val comment: String?,
    val reply: String?,
    val showDishPhotosInMenu: Boolean?
)
