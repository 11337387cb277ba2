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
    override fun mapFromNetwork(response: NetworkMealDishDescription): UiMealDishDescription {
        // Each nutrient string is parsed using the language from the company's localization
        // settings, not the device locale.
        return UiMealDishDescription(
            name = response.dishName,
            kcal = response.caloriesKcal.toFloatWithLocale(
                appPreferences.companyStorage.localizationSettings.locale.language
            ),
            carbohydrates = response.carbohydrates.toFloatWithLocale(
                appPreferences.companyStorage.localizationSettings.locale.language
            ),
            fiber = response.fiber.toFloatWithLocale(
                appPreferences.companyStorage.localizationSettings.locale.language
            ),
            fats = response.fat.toFloatWithLocale(
                appPreferences.companyStorage.localizationSettings.locale.language
            ),
            ingredients = response.ingredientsName ?: "",
            allergens = response.allergens ?: "",
            protein = response.protein.toFloatWithLocale(
                appPreferences.companyStorage.localizationSettings.locale.language
            ),
            photoId = response.photo ?: "",
            glutenFree = response.glutenFree,
            dairyFree = response.dairyFree,
            isVegetarian = response.vegetarian,
            isVegan = response.vegan,
            isFish = response.fish,
            isMeat = response.meat,
            isSweet = response.sweet,
            isSpicy = response.spicy,
            isEatHot = response.eatHot,
            isEatCold = response.eatCold,
            isChefsSpecial = response.chefsSpecial,
            description = response.description ?: "",
            isHighProtein = response.highProtein ?: false,
            isEasilyDigestible = response.easilyDigestible ?: false,
            isForKids = response.forKids ?: false,
            isNoSalt = response.noSalt ?: false,
            isLowGi = response.lowGi ?: false,
            isKeto = response.keto ?: false,
            isBestseller = response.bestseller ?: false,
            isLactoseFree = response.lactoseFree ?: false,
            weight = response.weight ?: "",
            weightOunces = response.weightOunces ?: ""
        )
    }
}
