/*
 * Converts a network dish description into its UI model. Each nutrient value is turned into a
 * float with toFloatWithLocale, using the language of the company locale held in AppPreferences.
 * Missing optional text becomes an empty string and missing optional flags become false, so the UI
 * model carries no nulls for those fields.
 */
package pl.garrofen.feature.menu.mapper

import pl.garrofen.feature.menu.network.model.NetworkMealDishDescription
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.mapper.NetworkMapper
import pl.garrofen.utils.toFloatWithLocale
import javax.inject.Inject

class MealDishDescriptionUiMapper @Inject constructor(
    private val appPreferences: AppPreferences
) : NetworkMapper<NetworkMealDishDescription, UiMealDishDescription> {
    /**
     * The locale language is read from appPreferences.companyStorage separately for each of the
     * five nutrients (calories, carbohydrates, fiber, fat, protein) on every call. A change to the
     * stored locale therefore affects the next mapping.
     */
    override fun mapFromNetwork(response: NetworkMealDishDescription): UiMealDishDescription {
        // dishName and the flags from glutenFree through chefsSpecial are copied unchanged.
        // highProtein through lactoseFree fall back to false when null. ingredientsName,
        // allergens, photo, description, weight and weightOunces fall back to an empty string.
        return UiMealDishDescription(
            dishName = response.dishName,
            caloriesKcal = response.caloriesKcal.toFloatWithLocale(
                appPreferences.companyStorage.localizationSettings.locale.language
            ),
            carbohydrates = response.carbohydrates.toFloatWithLocale(
                appPreferences.companyStorage.localizationSettings.locale.language
            ),
            fiber = response.fiber.toFloatWithLocale(
                appPreferences.companyStorage.localizationSettings.locale.language
            ),
            fat = response.fat.toFloatWithLocale(
                appPreferences.companyStorage.localizationSettings.locale.language
            ),
            ingredientsName = response.ingredientsName ?: "",
            allergens = response.allergens ?: "",
            protein = response.protein.toFloatWithLocale(
                appPreferences.companyStorage.localizationSettings.locale.language
            ),
            photo = response.photo ?: "",
            glutenFree = response.glutenFree,
            dairyFree = response.dairyFree,
            vegetarian = response.vegetarian,
            vegan = response.vegan,
            fish = response.fish,
            meat = response.meat,
            sweet = response.sweet,
            spicy = response.spicy,
            eatHot = response.eatHot,
            eatCold = response.eatCold,
            chefsSpecial = response.chefsSpecial,
            description = response.description ?: "",
            highProtein = response.highProtein ?: false,
            easilyDigestible = response.easilyDigestible ?: false,
            forKids = response.forKids ?: false,
            noSalt = response.noSalt ?: false,
            lowGi = response.lowGi ?: false,
            keto = response.keto ?: false,
            bestseller = response.bestseller ?: false,
            lactoseFree = response.lactoseFree ?: false,
            weight = response.weight ?: "",
            weightOunces = response.weightOunces ?: ""
        )
    }
}
