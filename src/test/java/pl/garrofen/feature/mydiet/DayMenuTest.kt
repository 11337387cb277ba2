/*
 * Each test builds its own MyDietMenu, opens a day page of order diet 6001 as a
 * MenuPagerViewModel, and drives it through the same calls the screen makes. It then reads the
 * result in three places: the page's uiState, its one-off events, and, through stored, the menu
 * the backend itself now holds. The backend is started once for the class before any instance
 * exists, so every test shares its data. Work the page starts runs on other threads, so each check
 * that follows an action first waits with await or waitUntil, which also idle the main looper.
 */
package pl.garrofen.feature.mydiet

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.mealdetails.ui.MealDetailsFragment
import pl.garrofen.feature.mealdetails.ui.MealDetailsViewModel
import pl.garrofen.feature.mealdetails.ui.MealDetailsViewModel.MealDetailsEvent
import pl.garrofen.feature.menu.ui.model.RemoveMealData
import pl.garrofen.feature.menu.ui.pager.DietMenuResult
import pl.garrofen.feature.menu.ui.pager.MenuPagerProvider.DietMenuQuery
import pl.garrofen.feature.menu.ui.pager.MenuPagerViewModel
import pl.garrofen.feature.menu.ui.pager.MenuPagerViewModel.Event
import pl.garrofen.feature.menu.ui.adapter.MenuMealListItem

/**
 * The day pages of the my diet menu (MenuPagerViewModel) on the backend stand-in: view-day-menu, choose-dish,
 * remove-meal-for-points and view-meal-details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DayMenuTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            // Runs once, before any test instance is created, so the backend is up before the
            // field initializers below build MyDietMenu; the returned value is not kept.
            BackendStandIn.shared()
        }
    }

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit creates a new instance for every test, so each test gets fresh stores while the
     * backend's data stays shared.
     */
    private val app = MyDietMenu(context)

    /** The page's one-off events, as the page's screen collects them. */
    private fun MenuPagerViewModel.events(): List<Event> =
        mutableListOf<Event>().also { events -> eventsFlow.onEach { events += it }.launchIn(CoroutineScope(Dispatchers.Unconfined)) }

    /**
     * Asks the menu provider directly, bypassing the page, so assertions see what the backend
     * stored; a result other than Success fails the test at the cast.
     */
    private fun stored(orderDayId: Long, day: String) =
        (runBlocking { app.server.menuProvider.getDietMenu(DietMenuQuery(6001, orderDayId, day)) } as DietMenuResult.Success).data

    @Test
    fun aDaysPageShowsItsMealsWithTheDeliveredDishes() {
        // menuPage has already waited for a loaded, non-empty state, so the current value can be
        // read without waiting.
        val today = app.menuPage(7003).uiState.value
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), today.items.map { it.name })
        // Today is delivered: its meals can be rated, not changed.
        assertTrue(today.items.all { it.reviewable && !it.availableForDishChange })
        // Every meal category of a delivered day has exactly one selected dish.
        assertEquals(listOf(1, 1, 1), today.items.map { category -> category.dishes.count { it.selected } })
        // The adapter list holds one Header for each meal category.
        assertEquals(today.items.size, today.uiItems.count { it is MenuMealListItem.Header })
    }

    @Test
    fun aChosenDishIsSavedForAComingDay() {
        // The day string is kept for the stored query at the end.
        val day = app.page(7005).day
        val page = app.menuPage(7005)
        // single fails unless exactly one meal of that day allows a dish change and exactly one of
        // its dishes is unselected.
        val supper = page.uiState.value.items.single { it.availableForDishChange }
        val other = supper.dishes.single { !it.selected }

        page.onDishSelected(other)
        // The selection is saved off the test thread, so the backend is checked only after the
        // page shows the new choice.
        page.uiState.await { state -> state.items.single { it.id == supper.id }.dishes.single { it.selected }.id == other.id }
        assertEquals(other.id, stored(7005, day).single { it.id == supper.id }.dishes.single { it.selected }.id)
    }

    @Test
    fun aRemovedMealEarnsItsPointsAndLeavesTheDay() {
        val page = app.menuPage(7004)
        // Subscribed before the click so the bottom sheet event can't be missed; the Unconfined
        // collector appends each event as soon as it is emitted.
        val events = page.events()
        val breakfast = page.uiState.value.items.first()

        page.onRemoveCategoryClicked(breakfast)
        waitUntil { events.any { it is Event.OpenRemoveMealConfirmationBottomSheet } }
        val sheet = events.filterIsInstance<Event.OpenRemoveMealConfirmationBottomSheet>().single().removeMealBottomSheetData
        assertEquals("Śniadanie", sheet.mealName)
        assertTrue(sheet.loyaltyPoints > 0)

        // The sheet's confirm button hands the meal to the page through the meal selection store.
        app.selectMealsStore.updateRemoveMealFromPage(RemoveMealData(sheet.orderDayMealId, sheet.orderDayId))
        waitUntil { events.any { it is Event.MakeSuccessToast } }
        assertEquals(sheet.loyaltyPoints, events.filterIsInstance<Event.MakeSuccessToast>().single().pointsAdded)
        // The isNotEmpty guard keeps an empty state, which would trivially contain no breakfast,
        // from passing the check while the day reloads.
        page.uiState.await { state -> state.items.isNotEmpty() && state.items.none { it.orderDayMealId == breakfast.orderDayMealId } }
        // After the removal, HomeStore is flagged to refresh the user profile, since the points
        // balance changed.
        assertTrue(app.homeStore.myDietViewsState.value.refreshUserProfile)
        assertFalse(stored(7004, app.page(7004).day).any { it.orderDayMealId == breakfast.orderDayMealId })
    }

    @Test
    fun aDishsDetailsShowItsDescriptionAndTags() {
        val page = app.menuPage(7003)
        // Today's lunch: chicken with buckwheat, no allergens, served hot, meat and high in protein.
        val dish = page.uiState.value.items[1].dishes.first { it.selected }

        page.showMealDetails(dish)
        // The `!!` cannot fail, because await returns only a value it accepted as non-null.
        val details = app.openMealDetailsStore.openMealDetailsEventFlow.await { it != null }!!.mealDetails
        assertEquals(dish.dish, details.description)

        // The details screen as HomeActivity opens it over the menu.
        val arguments = MealDetailsFragment.newInstance(details).requireArguments()
        // Copies every key of the fragment's arguments Bundle into the handle, so the view model
        // reads the same values it would receive inside the fragment.
        val screen = MealDetailsViewModel(SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }), app.preferences)
        val events = mutableListOf<MealDetailsEvent>()
        // Collection starts before prepareTagsList so that its event is caught.
        screen.eventFlow.onEach { events += it }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        screen.prepareTagsList(details.description.dishName)
        waitUntil { events.isNotEmpty() }
        val shown = events.single() as MealDetailsEvent.SetupDishName
        assertEquals("Kurczak z kaszą i brokułem", shown.dishName)
        // The list is compared in order, so the order in which the tags' icons are mapped matters
        // as well as the set.
        assertEquals(
            listOf(R.drawable.ic_eat_hot, R.drawable.ic_gluten_free, R.drawable.ic_dairy_free, R.drawable.ic_meat, R.drawable.ic_high_protein, R.drawable.ic_lactose_free),
            shown.tagsList,
        )
    }
}
