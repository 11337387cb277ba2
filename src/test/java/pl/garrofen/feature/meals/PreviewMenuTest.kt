package pl.garrofen.feature.meals

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.EndpointUrlHelper
import pl.garrofen.data.api.MenuPreviewRepository
import pl.garrofen.data.repository.MenuPreviewProvider
import pl.garrofen.data.repository.MenuPreviewProvider.DietsWithMenuSchedulesResult
import pl.garrofen.data.repository.MenuPreviewProvider.MealsResult
import pl.garrofen.base.ui.view.CustomToolbarFeatureMain
import pl.garrofen.feature.common.IngredientsAllergensShowPolicy
import pl.garrofen.feature.menupreview.ui.MenuPreviewChooseStore
import pl.garrofen.feature.menupreview.ui.MenuPreviewPagerFragment
import pl.garrofen.feature.menupreview.ui.MenuPreviewPagerViewModel
import pl.garrofen.feature.menupreview.ui.MenuPreviewViewModel
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMealPreviewDetailsStore
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore

/**
 * preview-menu: before ordering, a guest browses the menu of Standard, 5 meals, 1500 kcal: the diets with a menu, the
 * published days, and a day's meals with the dishes each may be served as, their values for that calorie level.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewMenuTest {

    @Test
    fun aGuestBrowsesADaysMenuOfAVariantAndCalorieLevel() {
        val server = MealsBackend()
        val provider = server.menuPreviewProvider()
        // These stores and the toolbar are passed to both view models below, so
        // onCaloricVariantSelected on the screen can change what the page loads.
        val chooseStore = MenuPreviewChooseStore()
        val detailsStore = OpenMealPreviewDetailsStore()
        val toolbar = CustomToolbarFeatureMain()

        // The screen opened from the Standard diet's "menu" button.
        val screen = MenuPreviewViewModel(server.preferences, provider, chooseStore, toolbar, detailsStore)
        // No variant is given, so the screen picks one of diet 1's variants itself before it
        // selects a calorie level.
        screen.loadMenu(MenuPreviewFragmentArgs(dietId = 1L, dietVariantId = null))
        // A state with a selected caloric variant marks the end of loading; earlier states may
        // still lack the offer.
        val offer = screen.uiState.await { it.selectedCaloricVariant != null }
        assertEquals(listOf("Standard", "Wege"), offer.diets.map { it.name })
        assertEquals(listOf(11L, 12L), offer.variants.map { it.dietVariantId })
        assertEquals(listOf("1500 kcal", "2000 kcal", "2500 kcal"), offer.caloricVariants.map { it.caloriesDisplayName })
        assertEquals(server.backend.store.today().toString(), offer.menuSchedules.first().menuDate)
        assertEquals(14, offer.menuSchedules.size)

        // The first day's page shows the meals with the dishes each may be served as, their values for the level chosen.
        val day = offer.menuSchedules.first()
        // The saved state carries the day's schedule id and date as the fragment's arguments
        // would.
        val page = MenuPreviewPagerViewModel(
            server.preferences, provider, detailsStore, SelectMealsStore(server.preferences, toolbar), chooseStore,
            SavedStateHandle(mapOf(MenuPreviewPagerFragment.MENU_SCHEDULE_ID_ARG to day.menuScheduleId, MenuPreviewPagerFragment.MENU_DATE_ARG to day.menuDate)),
            toolbar,
        )
        // The page is read once loading stops; the !! fails the test if that state carries no
        // meals.
        val meals = page.uiState.await { !it.isLoading }.meals!!
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), meals.meals.map { it.name })
        // Breakfast offers two alternative dishes, listed in this order.
        assertEquals(listOf("Owsianka z malinami", "Jajecznica ze szczypiorkiem"), meals.meals[0].dishes.map { it.dish.dishName })
        // 420 kcal at 2000 kcal a day is 315 kcal at 1500.
        assertEquals("315", meals.meals[0].dishes[0].dish.calories_kcal)
        assertTrue(meals.showDishPhotosInMenu)
        assertEquals(IngredientsAllergensShowPolicy.ALLERGENS_AND_INGREDIENTS, meals.showIngredientsAndAllergensInMenu)

        // Switching the calorie level scales the same dishes on the page.
        screen.onCaloricVariantSelected(2)
        // The meals must differ from the first result, or the await would return at once, since
        // isLoading is already false.
        val big = page.uiState.await { !it.isLoading && it.meals != meals }.meals!!
        // Index 2 is the third level, 2500 kcal: 420 × 2500 / 2000 = 525.
        assertEquals("525", big.meals[0].dishes[0].dish.calories_kcal)
    }

    /**
     * The body's last statement is an assertion returning Unit, so runBlocking gives the test the
     * Unit result JUnit accepts.
     */
    @Test
    fun anUnknownCompanyVariantOrCalorieLevelIsNotFoundAndAMismatchedScheduleIsRefused() = runBlocking {
        val server = MealsBackend()
        val provider = server.menuPreviewProvider()
        val today = server.backend.store.today()
        // Here the schedule id is today's epoch day, paired with today's date string; the last
        // call shifts the id by one so the id and the date disagree.
        val schedule = today.toEpochDay()

        // Each cast throws ClassCastException if a Success comes back, which fails the test.
        val unknownCompany = provider.getDietsWithMenuSchedules("nobody") as DietsWithMenuSchedulesResult.Error
        assertTrue(unknownCompany.exception is ApiException.NotFoundException)
        // 121 is a calorie level of the 3-meal variant, not of the 5-meal one.
        val otherLevel = provider.getMeals("garrofen", 1L, 11L, 121L, schedule, today.toString()) as MealsResult.Error
        assertTrue(otherLevel.exception is ApiException.NotFoundException)
        // Variant 11 belongs to diet 1, as the first test shows, so pairing it with diet 2 is not
        // found.
        val otherDiet = provider.getMeals("garrofen", 2L, 11L, 111L, schedule, today.toString()) as MealsResult.Error
        assertTrue(otherDiet.exception is ApiException.NotFoundException)
        val wrongSchedule = provider.getMeals("garrofen", 1L, 11L, 111L, schedule + 1, today.toString()) as MealsResult.Error
        // A mismatched schedule is a bad request (400), not a NotFoundException like the unknown
        // keys.
        assertEquals("400", (wrongSchedule.exception as ApiException.DefaultException).code)
    }

    /**
     * Wires the provider over MealsBackend's own service and session manager, as the app's
     * repository takes them.
     */
    private fun MealsBackend.menuPreviewProvider() =
        MenuPreviewProvider(wired(MenuPreviewRepository(service(), EndpointUrlHelper(sessionManager), sessionManager)))

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
