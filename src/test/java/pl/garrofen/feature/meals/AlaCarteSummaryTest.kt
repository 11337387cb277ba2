package pl.garrofen.feature.meals

import android.app.Application
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSummaryCommunicationStore
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSummaryCommunicationStore.FromAlaCarteSummaryEvent
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSummaryCommunicationStore.ToAlaCarteSummaryEvent
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.alacarte.selection.ui.summary.AlaCarteSelectionDetails

/**
 * a-la-carte-summary: the summary gets the order's total from the selection screen and hands back the dish the customer
 * removed; a handled removal is cleared so that it is not repeated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaCarteSummaryTest {

    @Test
    fun theSummaryShowsTheTotalAndHandsBackARemovedDish() = runBlocking {
        val server = MealsBackend().apply { signIn() }
        val day = server.firstAlaCarteDay()
        val tab = AlaCarteTabData(-1L, day)
        val lunch = server.alaCarteMeals(day, 31L).meals.first { it.name == "Obiad" }
        val chicken = lunch.dishes.first { it.name == "Kurczak z kaszą i brokułem" }.toUi()
        val picked = chicken.dishPortionSizes.map { it.copy(selectedCount = 1) }

        // The total of the picked portions, as the area prices give them.
        val prices = (server.alaCarteProvider().getAlaCarteAreaPrices(1L, picked.map { it.dishScheduleId })
            as AlaCarteProvider.AlaCarteAreaPricesResult.Success).data
        val total = prices.fold(BigDecimal.ZERO) { sum, price -> sum + BigDecimal.valueOf(price.price) }
        assertEquals(BigDecimal("61.0"), total)

        val store = AlaCarteSummaryCommunicationStore()
        val details = AlaCarteSelectionDetails("À la carte", "Pojedyncze dania na wybrane dni.", "", total, 61, 3, BigDecimal("1.50"))
        store.updateSummaryDetails(details)
        assertEquals(ToAlaCarteSummaryEvent.UpdateDetails(details), store.toEventSummaryEventFlow.first())

        store.removeDishSelection(tab, lunch.mealId, lunch.name, chicken.dishId, picked[1], chicken.name)
        val removal = store.fromEventSummaryEventFlow.value as FromAlaCarteSummaryEvent.RemoveDishSelection
        assertEquals(picked[1].dishScheduleId, removal.portionSize.dishScheduleId)
        assertEquals("Kurczak z kaszą i brokułem", removal.dishName)
        store.onFromSummaryEventConsumed()
        assertNull(store.fromEventSummaryEventFlow.value)
    }

    @Test
    fun removingAnAdditionIsAnAdditionRemoval() = runBlocking {
        val server = MealsBackend().apply { signIn() }
        val day = server.firstAlaCarteDay()
        val addition = (server.alaCarteProvider().getAlaCarteAdditions(32L, day) as AlaCarteProvider.AlaCarteAdditionsResult.Success)
            .data.first()
        val store = AlaCarteSummaryCommunicationStore()
        val ui = pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition(
            addition.additionId, addition.name, addition.description, addition.image, addition.price, "", addition.type,
            addition.availableOnMonday, addition.availableOnTuesday, addition.availableOnWednesday, addition.availableOnThursday,
            addition.availableOnFriday, addition.availableOnSaturday, addition.availableOnSunday, addition.maxQuantity, 1,
        )
        store.removeDishSelection(AlaCarteTabData(-1L, day), addition.additionId, ui)
        val removal = store.fromEventSummaryEventFlow.value as FromAlaCarteSummaryEvent.RemoveAdditionSelection
        assertEquals(addition.additionId, removal.additionId)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
