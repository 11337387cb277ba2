package pl.garrofen.feature.dietconfiguration.ui.model

/**
 * A meal type the user chose, with its number of dishes.
 */
data class UserActionDietVariantMeal(
    val variantMealId: Long,
    val numberOfDishes: Int,
)
