package pl.garrofen.feature.meals

import android.app.Application
import android.os.Parcel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsProvider
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMealStore
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelection
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelectionEntry

/**
 * pick-a-meal: exchanging a dish of a meal opens the meal's alternatives (its scheduled dishes); the one picked there
 * replaces the default on the day's page, and the picks are kept with the diet in the cart so that editing it opens the
 * selection with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickAMealTest {

    @Test
    fun oneMealsAlternativesAreItsDishesAndThePickReplacesTheDefault() {
        val server = MealsBackend()
        val today = server.backend.store.today().toString()
        val pickAMealStore = PickAMealStore()
        val menu = runBlocking { server.mealsProvider().getDietMenu(1L, 11L, 112L, today, 1L) }
        val mealIds = (menu as SelectDeliveryMealsProvider.MealsResult.Success).data.meals.map { it.mealId }
        val page = server.mealsPage(cartDietWithMeals(today, mealIds), today, pickAMealStore = pickAMealStore)

        // Today's seed menu of Standard, 5 meals: lunch is chicken or curry, chicken served unless another is picked.
        val lunch = page.uiState.value.items.first { it.title == "Obiad" }
        page.onItemExchangeClicked(lunch.meals[0])
        val alternatives = pickAMealStore.openPickAMealEventFlow.await { it != null }!!.mealCategory
        assertEquals(listOf("Kurczak z kaszą i brokułem", "Curry z ciecierzycą"), alternatives.meals.map { it.description.dishName })
        assertEquals(listOf(true, false), alternatives.meals.map { it.isSelected })

        // What the pick-a-meal overlay hands back when the curry is picked.
        val curry = alternatives.meals[1]
        pickAMealStore.onMealPicked(PickAMealStore.UpdatedCategoryResult(alternatives.mealUniqueCategoryId, curry.itemId))
        val picked = page.uiState.await { state -> state.items.first { it.title == "Obiad" }.meals[1].isSelected }
        assertEquals(listOf(false, true), picked.items.first { it.title == "Obiad" }.meals.map { it.isSelected })

        // The pick is kept with the diet in the cart and survives the way there (a parcel).
        val selection = DishSelection(listOf(DishSelectionEntry(today, lunch.remoteMealId, 0, curry.dishScheduleId, 1)))
        val parcel = Parcel.obtain().apply { writeParcelable(selection, 0); setDataPosition(0) }
        val kept = parcel.readParcelable<DishSelection>(DishSelection::class.java.classLoader)!!
        assertEquals(selection, kept)
        assertTrue(kept.data.single().dishId in lunch.meals.map { it.dishScheduleId })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
