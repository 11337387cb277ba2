/*
 * Turns a network dish description into the menu's UI dish description model. Missing text fields
 * such as ingredients, allergens, photo, description and both weights become empty strings.
 * Nutrition figures are converted with toFloatWithLocale, using the language of the locale held in
 * the app preferences' company storage, and that locale is read on every call.
 */
package pl.garrofen.feature.selectdeliverymeals.network.mapper

import javax.inject.Inject
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription
import pl.garrofen.feature.selectdeliverymeals.network.model.NetworkSelectMealDishDescription
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.mapper.NetworkMapper
import pl.garrofen.utils.toFloatWithLocale

/**
 * Built by dependency injection; the preferences serve only to supply the locale language for
 * number conversion.
 */
class SelectMealDishDescriptionUiMapper @Inject constructor(
    private val appPreferences: AppPreferences,
) : NetworkMapper<NetworkSelectMealDishDescription, UiMealDishDescription> {
    /**
     * Flags from glutenFree to chefsSpecial are passed through as given, while those from
     * highProtein to lactoseFree are compared with true, so a null becomes false; for example,
     * keto null maps to false and keto true maps to true. The locale language is looked up
     * separately for each of the five nutrition fields.
     */
    override fun mapFromNetwork(response: NetworkSelectMealDishDescription): UiMealDishDescription = UiMealDishDescription(
        dishName = response.dishName,
        ingredientsName = response.ingredients ?: "",
        allergens = response.allergens ?: "",
        caloriesKcal = response.caloriesKcal.toFloatWithLocale(appPreferences.companyStorage.localizationSettings.locale.language),
        carbohydrates = response.carbohydrates.toFloatWithLocale(appPreferences.companyStorage.localizationSettings.locale.language),
        fiber = response.fiber.toFloatWithLocale(appPreferences.companyStorage.localizationSettings.locale.language),
        fat = response.fat.toFloatWithLocale(appPreferences.companyStorage.localizationSettings.locale.language),
        protein = response.protein.toFloatWithLocale(appPreferences.companyStorage.localizationSettings.locale.language),
        photo = response.photo ?: "",
        glutenFree = response.glutenFree,
        dairyFree = response.dairyFree,
        vegetarian = response.vegetarian,
        vegan = response.vegan,
        fish = response.fish,
        meat = response.meat,
        sweet = response.sweet,
        spicy = response.spicy,
        eatCold = response.eatCold,
        eatHot = response.eatHot,
        chefsSpecial = response.chefsSpecial,
        description = response.description ?: "",
        highProtein = response.highProtein == true,
        easilyDigestible = response.easilyDigestible == true,
        forKids = response.forKids == true,
        noSalt = response.noSalt == true,
        lowGi = response.lowGi == true,
        keto = response.keto == true,
        bestseller = response.bestseller == true,
        lactoseFree = response.lactoseFree == true,
        weight = response.weight ?: "",
        weightOunces = response.weightOunces ?: "",
    )
}
