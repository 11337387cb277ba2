package pl.garrofen.feature.meals

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionViewModel
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSummaryCommunicationStore
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSummaryCommunicationStore.FromAlaCarteSummaryEvent
import pl.garrofen.feature.alacarte.selection.ui.adapter.AlaCarteMealListItem
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.alacarte.selection.ui.summary.AlaCarteSelectionSummaryFragment
import pl.garrofen.feature.alacarte.selection.ui.summary.AlaCarteSelectionSummaryViewModel

/**
 * a-la-carte-summary: the summary of an à la carte order shows what was picked with the order's total; removing a
 * portion there takes one off the order, and the total follows. A handled removal is cleared so that it is not repeated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaCarteSummaryTest {

    @Test
    fun theSummaryShowsThePicksWithTheTotalAndARemovalThereTakesOneOffTheOrder() {
        val server = MealsBackend().apply { signIn() }
        val store = AlaCarteSelectionStore(server.preferences, CustomToolbarFeatureMain())
        val summaryStore = AlaCarteSummaryCommunicationStore()
        val screen = server.alaCarteScreen(store, summaryStore)
        val day = screen.uiState.await { !it.isLoading }.days.first()

        // Two standard chicken portions picked on the first day's page (27.00 each in Warsaw).
        val page = server.alaCartePage(day.date, orderDayId = day.id, store = store)
        fun chicken() = page.uiState.value.items.filterIsInstance<AlaCarteMealListItem.Dish>()
            .first { it.uiMealItem.description.name == "Kurczak z kaszą i brokułem" }.uiMealItem
        val standard = chicken().description.dishPortionSizes[0].dishScheduleId
        page.onMealIncrement(chicken(), standard)
        page.uiState.await { it.selectedMeals.sumOf { meal -> meal.count } == 1 }
        page.onMealIncrement(chicken(), standard)
        screen.uiState.await { state -> state.selectedMeals.values.flatten().sumOf { it.count } == 2 }
        assertEquals(BigDecimal("54.00"), screen.getTotalPrice())

        // The summary opens with the screen's details.
        screen.onSummaryClicked()
        val details = (screen.eventsFlow.await { it is AlaCarteSelectionViewModel.Event.ShowSummary } as AlaCarteSelectionViewModel.Event.ShowSummary).details
        val arguments = AlaCarteSelectionSummaryFragment.newInstance(details).requireArguments()
        val summary = AlaCarteSelectionSummaryViewModel(
            server.preferences, store, summaryStore, SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }),
        )
        assertEquals("À la carte", summary.uiState.value.configDetails.dietName)
        val picked = summary.uiState.await { it.selectedMeals.isNotEmpty() }.selectedMeals.getValue(day).single()
        assertEquals(2, picked.count)

        // One removed on the summary: the order keeps one, and the summary's total follows.
        summary.onMealRemoveClicked(day, picked.mealId, picked.mealName, picked)
        assertEquals(1, store.uiState.await { state -> state.selectedMeals[day]?.single()?.count == 1 }.selectedMeals.getValue(day).single().count)
        assertEquals(BigDecimal("27.00"), summary.uiState.await { it.configDetails.totalPrice.compareTo(BigDecimal("27.00")) == 0 }.configDetails.totalPrice)
        // The handled removal is cleared.
        assertNull(summaryStore.fromEventSummaryEventFlow.value)
    }

    @Test
    fun removingAnAdditionIsAnAdditionRemoval() {
        val server = MealsBackend().apply { signIn() }
        val day = server.firstAlaCarteDay()
        val ui = server.alaCartePage(day).addition("Sok pomarańczowy").copy(selectedCount = 1)
        val store = AlaCarteSummaryCommunicationStore()
        store.removeDishSelection(AlaCarteTabData(-1L, day), ui.additionId, ui)
        val removal = store.fromEventSummaryEventFlow.value as FromAlaCarteSummaryEvent.RemoveAdditionSelection
        assertEquals(ui.additionId, removal.additionId)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
