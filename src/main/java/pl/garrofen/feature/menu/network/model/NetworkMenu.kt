/*
 * Holds one day's diet menu response: meal categories plus flags for dish changes, meal removal,
 * reviews, photos, ingredient display and an optional selection cutoff.
 */
package pl.garrofen.feature.menu.network.model

import pl.garrofen.feature.common.IngredientsAllergensShowPolicy

data class NetworkMenu(
    val availableForDishChange: Boolean,
    val dietVariantMeals: List<NetworkMealCategory>,
    val reviewable: Boolean,
    val showIngredientsAndAllergensInMenu: IngredientsAllergensShowPolicy,
    val showDishPhotosInMenu: Boolean?,
    val mealSelectionCutoff: String?,
    val availableForMealRemoval: Boolean?
)
