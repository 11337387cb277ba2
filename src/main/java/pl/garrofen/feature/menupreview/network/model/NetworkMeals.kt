package pl.garrofen.feature.menupreview.network.model

import pl.garrofen.feature.common.IngredientsAllergensShowPolicy

/**
 * The meals of one previewed menu day with the dishes each may be served as, and the company's
 * settings for how dishes are shown.
 */
data class NetworkMeals(
    val meals: List<NetworkPreviewMeal>,
    val showDishPhotosInMenu: Boolean,
    val showIngredientsAndAllergensInMenu: IngredientsAllergensShowPolicy,
)

data class NetworkPreviewMeal(
    val mealId: Long,
    val name: String,
    val dishes: List<NetworkPreviewDish>,
)

data class NetworkPreviewDish(
    val dishId: Long,
    val dish: NetworkDish,
)
