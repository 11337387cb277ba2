package pl.garrofen.feature.meals

import android.app.Application
import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.alacarte.selection.ui.adapter.AlaCarteMealListItem
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteSpec
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData

/**
 * a-la-carte-order: Anna orders single dishes: the à la carte categories, the delivery days, a day's dishes of a category
 * with their portion sizes priced for her delivery area, the category's additions, and the prices of what she picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaCarteOrderTest {

    @Test
    fun aSignedInCustomerGetsCategoriesDaysDishesAdditionsAndAreaPrices() = runBlocking {
        val server = MealsBackend().apply { signIn() }
        val provider = server.alaCarteProvider()

        val categories = (provider.getAlaCarteCategories() as AlaCarteProvider.CategoriesResult.Success).data
        assertEquals(listOf("Dania główne", "Śniadania i przekąski"), categories.map { it.name })
        val spec = AlaCarteSpec(deliveryAreaId = 2L, categories = categories)

        val days = (provider.getAlaCarteDays(spec.deliveryAreaId, null) as AlaCarteProvider.AlaCarteDaysResult.Success).data
        assertEquals(10, days.size)
        val dates = days.map { LocalDate.parse(it.deliveryDate) }
        assertFalse(dates.first().isBefore(server.backend.store.today().plusDays(2)))
        assertTrue(dates.none { it.dayOfWeek == DayOfWeek.SUNDAY })
        val tab = AlaCarteTabData(days.first().orderDayId, days.first().deliveryDate)

        // Kraków (area 2) costs 3.00 more a portion than the seed price; picking up saves 2.00.
        val mains = server.alaCarteMeals(tab.date, categories[0].categoryId, areaId = spec.deliveryAreaId)
        assertEquals(listOf("Obiad", "Kolacja"), mains.meals.map { it.name })
        val chicken = mains.meals[0].dishes.first { it.name == "Kurczak z kaszą i brokułem" }
        assertEquals(listOf("M" to 30.0, "L" to 37.0), chicken.dishPortionSizes.map { it.code to it.price })
        assertEquals(listOf(28.0, 35.0), chicken.dishPortionSizes.map { it.pickupPrice })
        // The large portion is one and a half of the standard one.
        assertEquals(listOf("610", "915"), chicken.dishPortionSizes.map { it.caloriesKcal })
        // As the day page shows them: prices in the company's format, the portion names shown when there are several.
        val store = AlaCarteSelectionStore(server.preferences, CustomToolbarFeatureMain())
        val page = server.alaCartePage(tab.date, areaId = spec.deliveryAreaId, store = store)
        assertEquals(listOf("Dania główne", "Śniadania i przekąski"), page.uiState.value.categories.map { it.title })
        val shown = page.dish(chicken)
        assertEquals(listOf("30,00", "37,00"), shown.dishPortionSizes.map { it.formattedPrice.substringBefore(' ') })
        assertEquals(listOf(610f, 915f), shown.dishPortionSizes.map { it.caloriesKcal })
        assertTrue(shown.dishPortionSizes.all { it.displayTitle && it.macroAvailable && it.selectedCount == 0 })
        val soup = page.dish(mains.meals[1].dishes.single())
        assertFalse(soup.dishPortionSizes.single().displayTitle)

        val additions = (provider.getAlaCarteAdditions(categories[1].categoryId, tab.date) as AlaCarteProvider.AlaCarteAdditionsResult.Success).data
        assertEquals(listOf("Sok pomarańczowy", "Baton proteinowy"), additions.map { it.name })
        assertEquals(additions.map { it.name }, page.uiState.value.categories[1].additions.map { it.name })

        // Two large chicken portions picked on the page's rows are the day's selection in the screen's store.
        val large = chicken.dishPortionSizes[1].dishScheduleId
        fun chickenRow() = page.uiState.value.items.filterIsInstance<AlaCarteMealListItem.Dish>()
            .first { it.uiMealItem.description.dishId == chicken.dishId }.uiMealItem
        page.onMealIncrement(chickenRow(), large)
        page.uiState.await { it.selectedMeals.sumOf { meal -> meal.count } == 1 }
        page.onMealIncrement(chickenRow(), large)
        page.uiState.await { it.selectedMeals.sumOf { meal -> meal.count } == 2 }
        assertEquals(listOf(large to 2), store.uiState.value.selectedMeals.values.flatten().map { it.portionSize.dishScheduleId to it.count })
        assertEquals(2, chickenRow().description.dishPortionSizes[1].selectedCount)

        // The picked portions' prices as the address step asks them again for the area.
        val picked = listOf(chicken.dishPortionSizes[1].dishScheduleId, mains.meals[0].dishes.first { it.vegan }.dishPortionSizes[0].dishScheduleId)
        val prices = (provider.getAlaCarteAreaPrices(spec.deliveryAreaId, picked) as AlaCarteProvider.AlaCarteAreaPricesResult.Success).data
        assertEquals(picked, prices.map { it.dishScheduleId })
        assertEquals(BigDecimal("65.0"), prices.sumOf { BigDecimal.valueOf(it.price) })
        val warsaw = (provider.getAlaCarteAreaPrices(1L, picked) as AlaCarteProvider.AlaCarteAreaPricesResult.Success).data
        assertEquals(listOf(34.0, 25.0), warsaw.map { it.price })
    }

    @Test
    fun aGuestADayWithoutDeliveriesAndAnUnknownDishScheduleAreRefused() = runBlocking {
        val server = MealsBackend()
        val guest = server.alaCarteProvider().getAlaCarteCategories() as AlaCarteProvider.CategoriesResult.Error
        assertEquals("401", guest.exception.code)

        server.signIn()
        val provider = server.alaCarteProvider()
        val today = server.backend.store.today().toString()
        val noDelivery = provider.getAlaCarteMeals(1L, today, 31L, pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter())
            as AlaCarteProvider.AlaCarteMealsResult.Error
        assertEquals("400", noDelivery.exception.code)
        val unknownCategory = provider.getAlaCarteAdditions(99L, server.firstAlaCarteDay()) as AlaCarteProvider.AlaCarteAdditionsResult.Error
        assertTrue(unknownCategory.exception is ApiException.NotFoundException)
        val unknownSchedule = provider.getAlaCarteAreaPrices(1L, listOf(12345L)) as AlaCarteProvider.AlaCarteAreaPricesResult.Error
        assertTrue(unknownSchedule.exception is ApiException.NotFoundException)
        val unknownArea = provider.getAlaCarteDays(9L, null) as AlaCarteProvider.AlaCarteDaysResult.Error
        assertTrue(unknownArea.exception is ApiException.NotFoundException)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
