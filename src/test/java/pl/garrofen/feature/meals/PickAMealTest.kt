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
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsRepositoryImpl
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelection
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelectionEntry

/**
 * pick-a-meal: the alternatives of one meal of a day are its scheduled dishes; picking one replaces the default, and the
 * picks are kept with the diet in the cart so that editing it opens the selection with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickAMealTest {

    @Test
    fun oneMealsAlternativesAreItsDishesAndThePickIsKept() = runBlocking {
        val server = MealsBackend()
        val provider = SelectDeliveryMealsProvider(server.wired(SelectDeliveryMealsRepositoryImpl(server.service(), server.sessionManager)))
        val today = server.backend.store.today()
        // Today's seed menu of Standard, 5 meals: lunch is chicken or curry.
        val menu = (provider.getDietMenu(1L, 11L, 112L, today.toString(), 1L) as SelectDeliveryMealsProvider.MealsResult.Success).data
        val lunch = menu.meals.first { it.name == "Obiad" }
        assertEquals(listOf("Kurczak z kaszą i brokułem", "Curry z ciecierzycą"), lunch.dishSchedules.map { it.dish.dishName })
        assertEquals("Kurczak z kaszą i brokułem", lunch.dishSchedules.single { it.defaultDish }.dish.dishName)
        // The dinner has a single dish: nothing to pick from.
        assertEquals(1, menu.meals.first { it.name == "Kolacja" }.dishSchedules.size)

        val curry = lunch.dishSchedules[1]
        val selection = DishSelection(listOf(DishSelectionEntry(today.toString(), lunch.mealId, 0, curry.dishScheduleId, 1)))
        val parcel = Parcel.obtain().apply { writeParcelable(selection, 0); setDataPosition(0) }
        val kept = parcel.readParcelable<DishSelection>(DishSelection::class.java.classLoader)!!
        assertEquals(selection, kept)
        assertTrue(kept.data.single().dishId in lunch.dishSchedules.map { it.dishScheduleId })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
