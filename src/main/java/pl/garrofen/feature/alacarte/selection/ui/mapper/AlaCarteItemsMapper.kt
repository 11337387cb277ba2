package pl.garrofen.feature.alacarte.selection.ui.mapper

import javax.inject.Inject
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteDish
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDish
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDishPortionSize
import pl.garrofen.feature.chooseadditions.network.model.NetworkAddition
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.toFloatWithLocale

/**
 * The dishes and additions of an à la carte day as its page shows them: prices formatted in the company's currency,
 * nutrition values read in the company's language, nothing chosen yet, delivered (not picked up).
 */
class AlaCarteItemsMapper @Inject constructor(
    private val appPreferences: AppPreferences,
) {

    fun mapDish(dish: NetworkAlaCarteDish): AlaCarteDish {
        val language = appPreferences.companyStorage.localizationSettings.locale.language
        return AlaCarteDish(
            dishId = dish.dishId,
            name = dish.name,
            allergens = dish.allergens.orEmpty(),
            ingredients = dish.ingredients.orEmpty(),
            photo = dish.photo,
            glutenFree = dish.glutenFree,
            dairyFree = dish.dairyFree,
            vegetarian = dish.vegetarian,
            vegan = dish.vegan,
            fish = dish.fish,
            meat = dish.meat,
            sweet = dish.sweet,
            spicy = dish.spicy,
            chefsSpecial = dish.chefsSpecial,
            eatHot = dish.eatHot,
            eatCold = dish.eatCold,
            description = dish.description,
            dishPortionSizes = dish.dishPortionSizes.map { portion ->
                AlaCarteDishPortionSize(
                    dishScheduleId = portion.dishScheduleId,
                    portionSizeId = portion.portionSizeId,
                    name = portion.name,
                    code = portion.code,
                    price = portion.price,
                    formattedPrice = portion.price.formatCurrency(appPreferences),
                    formattedPickupPrice = portion.pickupPrice.formatCurrency(appPreferences),
                    pickupPrice = portion.pickupPrice,
                    caloriesKcal = portion.caloriesKcal.toFloatWithLocale(language),
                    carbohydrates = portion.carbohydrates.toFloatWithLocale(language),
                    fiber = portion.fiber.toFloatWithLocale(language),
                    fat = portion.fat.toFloatWithLocale(language),
                    protein = portion.protein.toFloatWithLocale(language),
                    selectedCount = 0,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    // A single portion size needs no title of its own.
                    displayTitle = dish.dishPortionSizes.size > 1,
                    macroAvailable = listOf(portion.caloriesKcal, portion.protein, portion.fat, portion.carbohydrates)
                        .any { !it.isNullOrBlank() },
                    weight = portion.weight.orEmpty(),
                    weightOunces = portion.weightOunces.orEmpty(),
                )
            },
            // The later flags may be missing: missing counts as not set.
            highProtein = dish.highProtein == true,
            easilyDigestible = dish.easilyDigestible == true,
            forKids = dish.forKids == true,
            noSalt = dish.noSalt == true,
            lowGi = dish.lowGi == true,
            keto = dish.keto == true,
            bestseller = dish.bestseller == true,
            lactoseFree = dish.lactoseFree == true,
        )
    }

    fun mapAddition(addition: NetworkAddition): UiAlaCarteAddition = UiAlaCarteAddition(
        additionId = addition.additionId,
        name = addition.name,
        description = addition.description,
        image = addition.image,
        price = addition.price,
        formattedPrice = addition.price.formatCurrency(appPreferences),
        type = addition.type,
        availableOnMonday = addition.availableOnMonday,
        availableOnTuesday = addition.availableOnTuesday,
        availableOnWednesday = addition.availableOnWednesday,
        availableOnThursday = addition.availableOnThursday,
        availableOnFriday = addition.availableOnFriday,
        availableOnSaturday = addition.availableOnSaturday,
        availableOnSunday = addition.availableOnSunday,
        maxQuantity = addition.maxQuantity,
        selectedCount = 0,
    )
}
