/*
 * Maps each policy to whether ingredients and allergens are shown; NONE shows neither.
 */
package pl.garrofen.feature.common

enum class IngredientsAllergensShowPolicy {
    ALLERGENS_AND_INGREDIENTS,
    INGREDIENTS_ONLY,
    ALLERGENS_ONLY,
    NONE;

    val shouldShowIngredients: Boolean
        get() = this == ALLERGENS_AND_INGREDIENTS || this == INGREDIENTS_ONLY

    val shouldShowAllergens: Boolean
        get() = this == ALLERGENS_AND_INGREDIENTS || this == ALLERGENS_ONLY
}
