package pl.garrofen.feature.selectdeliverymeals.network.model

import pl.garrofen.feature.common.IngredientsAllergensShowPolicy

/**
 * The menu of one day for a diet variant and calorie level, with the company's settings for how
 * dishes are shown.
 */
data class NetworkDeliveryMeals(
    val meals: List<NetworkDeliveryMeal>,
    val showDishPhotosInMenu: Boolean,
    val showIngredientsAndAllergensInMenu: IngredientsAllergensShowPolicy,
)
