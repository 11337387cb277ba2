package pl.garrofen.feature.alacarte.selection.network.model

import pl.garrofen.feature.common.IngredientsAllergensShowPolicy

/**
 * The à la carte dishes of a category on a menu day, priced for the delivery area, grouped by
 * meal.
 */
data class NetworkAlaCarteMeals(
    val meals: List<NetworkAlaCarteMeal>,
    val showDishPhotosInMenu: Boolean,
    val showIngredientsAndAllergensInMenu: IngredientsAllergensShowPolicy,
)

data class NetworkAlaCarteMeal(
    val mealId: Long,
    val name: String,
    val dishes: List<NetworkAlaCarteDish>,
)
