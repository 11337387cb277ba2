package pl.garrofen.feature.selectdeliverymeals.network.model

/**
 * A dish scheduled for a meal on a menu day. defaultDish marks the one served when the customer
 * chooses nothing.
 */
data class NetworkDishSchedule(
    val dishScheduleId: Long,
    val dish: NetworkSelectMealDishDescription,
    val defaultDish: Boolean,
)
