package pl.garrofen.feature.meals

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.alacarte.selection.ui.filter.AlaCarteFilterViewModel
import pl.garrofen.feature.alacarte.selection.ui.filter.DishFilter
import pl.garrofen.feature.alacarte.selection.ui.pager.AlaCarteSelectionPagerViewModel
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter

/**
 * a-la-carte-filter: filtering the day's dishes by dietary tags keeps only the dishes having every tag asked for; an
 * unset tag does not filter, and a filter nothing matches leaves the category empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlaCarteFilterTest {

    private fun MealsBackend.names(categoryId: Long, filter: AlaCarteFilter): List<String> =
        alaCarteMeals(firstAlaCarteDay(), categoryId, filter = filter).meals.flatMap { meal -> meal.dishes.map { it.name } }

    @Test
    fun theFilterSavedOnItsScreenKeepsOnTheDayPageTheDishesWithEveryTagAskedFor() {
        val server = MealsBackend().apply { signIn() }
        val store = AlaCarteSelectionStore(server.preferences, CustomToolbarFeatureMain())
        val page = server.alaCartePage(server.firstAlaCarteDay(), store = store)
        fun mains(state: AlaCarteSelectionPagerViewModel.UiState) =
            state.categories.firstOrNull { it.categoryId == 31L }?.meals.orEmpty().map { it.description.name }
        assertEquals(listOf("Kurczak z kaszą i brokułem", "Curry z ciecierzycą", "Zupa krem z dyni"), mains(page.uiState.value))

        // Ticked on the filter screen, the tag filters nothing until saved.
        val filterScreen = AlaCarteFilterViewModel(store)
        filterScreen.onCheckboxClicked(true, DishFilter.VEGAN)
        assertFalse(store.uiState.value.alaCarteFilter.isActive)
        filterScreen.onSaveClicked()
        assertEquals(AlaCarteFilterViewModel.Event.NavigateUp, filterScreen.eventFlow.await())
        assertTrue(store.uiState.value.alaCarteFilter.isActive)
        // The day page loads again with the filter: only the vegan main is left (waits until it is).
        page.uiState.await { state -> state.filterOn && !state.isLoading && mains(state) == listOf("Curry z ciecierzycą") }

        assertEquals(listOf("Kurczak z kaszą i brokułem"), server.names(31L, AlaCarteFilter(highProtein = true)))
        // Gluten-free comes from the allergens: the porridge has gluten, the salad has none.
        assertEquals(listOf("Sałatka z kozim serem"), server.names(32L, AlaCarteFilter(glutenFree = true, vegetarian = true)))
        // Both tags at once: no dish is vegan and sweet.
        assertEquals(emptyList<String>(), server.names(32L, AlaCarteFilter(vegan = true, sweet = true)))

        // Clearing and saving lifts the filter.
        AlaCarteFilterViewModel(store).apply { onClearClicked(); onSaveClicked() }
        assertFalse(store.uiState.value.alaCarteFilter.isActive)
    }

    @Test
    fun theDishFlagsTheFilterReadsComeWithEveryDish() {
        val server = MealsBackend().apply { signIn() }
        val curry = server.alaCarteMeals(server.firstAlaCarteDay(), 31L).meals.flatMap { it.dishes }.first { it.name == "Curry z ciecierzycą" }
        assertTrue(curry.vegan && curry.vegetarian && curry.spicy && curry.eatHot && curry.glutenFree && curry.dairyFree)
        assertFalse(curry.meat || curry.fish || curry.sweet)
        assertEquals(true, curry.lactoseFree)
        assertEquals(false, curry.keto)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
