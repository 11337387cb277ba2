package pl.garrofen.feature.meals

import kotlinx.coroutines.runBlocking
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteDish
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteMeals
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteRepositoryImpl
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDish
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDishPortionSize
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ui.DeliveryListEntryMapper

/** The à la carte data as the screens get it: the app's provider over its repository and service. */
fun MealsBackend.alaCarteProvider() =
    AlaCarteProvider(preferences, wired(AlaCarteRepositoryImpl(service(), sessionManager)), DeliveryListEntryMapper())

/** The first à la carte delivery day. */
fun MealsBackend.firstAlaCarteDay(): String = runBlocking {
    (alaCarteProvider().getAlaCarteDays(1L, null) as AlaCarteProvider.AlaCarteDaysResult.Success).data.first().deliveryDate
}

fun MealsBackend.alaCarteMeals(day: String, categoryId: Long, areaId: Long = 1L, filter: AlaCarteFilter = AlaCarteFilter()): NetworkAlaCarteMeals =
    runBlocking { alaCarteProvider().getAlaCarteMeals(areaId, day, categoryId, filter) }
        .let { (it as AlaCarteProvider.AlaCarteMealsResult.Success).data }

/** A dish as the day page shows it (the page's own mapping, without the price formatting). */
fun NetworkAlaCarteDish.toUi(): AlaCarteDish = AlaCarteDish(
    dishId = dishId, name = name, allergens = allergens.orEmpty(), ingredients = ingredients.orEmpty(), photo = photo,
    glutenFree = glutenFree, dairyFree = dairyFree, vegetarian = vegetarian, vegan = vegan, fish = fish, meat = meat,
    sweet = sweet, spicy = spicy, chefsSpecial = chefsSpecial, eatHot = eatHot, eatCold = eatCold, description = description,
    dishPortionSizes = dishPortionSizes.map { portion ->
        AlaCarteDishPortionSize(
            dishScheduleId = portion.dishScheduleId, portionSizeId = portion.portionSizeId, name = portion.name, code = portion.code,
            price = portion.price, formattedPrice = "%.2f zł".format(portion.price), formattedPickupPrice = "%.2f zł".format(portion.pickupPrice),
            pickupPrice = portion.pickupPrice, caloriesKcal = portion.caloriesKcal?.toFloat() ?: 0f,
            carbohydrates = portion.carbohydrates?.toFloat() ?: 0f, fiber = portion.fiber?.toFloat() ?: 0f,
            fat = portion.fat?.toFloat() ?: 0f, protein = portion.protein?.toFloat() ?: 0f, selectedCount = 0,
            deliveryMethod = DeliveryMethod.DELIVERY, weight = portion.weight.orEmpty(), weightOunces = portion.weightOunces.orEmpty(),
        )
    },
    highProtein = highProtein == true, easilyDigestible = easilyDigestible == true, forKids = forKids == true, noSalt = noSalt == true,
    lowGi = lowGi == true, keto = keto == true, bestseller = bestseller == true, lactoseFree = lactoseFree == true,
)
