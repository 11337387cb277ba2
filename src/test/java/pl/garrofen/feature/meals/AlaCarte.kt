package pl.garrofen.feature.meals

import kotlinx.coroutines.runBlocking
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteDish
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteMeals
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteRepositoryImpl
import pl.garrofen.feature.alacarte.selection.ui.mapper.AlaCarteItemsMapper
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDish
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter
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

/** A dish as the day page shows it: the page's own mapping. */
fun MealsBackend.toUi(dish: NetworkAlaCarteDish): AlaCarteDish = AlaCarteItemsMapper(preferences).mapDish(dish)
