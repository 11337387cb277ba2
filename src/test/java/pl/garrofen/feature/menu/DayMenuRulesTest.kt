package pl.garrofen.feature.menu

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.menu.ui.pager.DietMenuResult
import pl.garrofen.feature.menu.ui.pager.MenuPagerProvider.DietMenuQuery
import pl.garrofen.feature.menu.ui.pager.RemoveMealResult
import pl.garrofen.feature.menu.ui.pager.SelectDishResult

/**
 * The rules the day menu rests on (order diet 6001 of the seed: day 7003 is today, 7004 tomorrow):
 * a delivered day can be rated but not changed, a coming day can be changed and its meals removed
 * for points, each only once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DayMenuRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    /**
     * JUnit makes a new instance per test, and MenuBackend resets the store to its seed, so one
     * test's selections and removals never reach another.
     */
    private val server = MenuBackend(ApplicationProvider.getApplicationContext())
    private val provider = server.menuProvider

    /**
     * The day's id and its date string must name the same day; the cast fails the test if an error
     * result comes back.
     */
    private fun menu(orderDayId: Long, day: String) =
        runBlocking { provider.getDietMenu(DietMenuQuery(6001, orderDayId, day)) } as DietMenuResult.Success

    @Test
    fun aDeliveredDayCanBeRatedButNotChangedAndAComingDayTheOtherWayRound() {
        val today = menu(7003, server.backend.store.today().toString()).data
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), today.map { it.name })
        // Every meal of the delivered day can be rated, and none can have its dish changed or be
        // removed.
        assertTrue(today.all { it.reviewable && !it.availableForDishChange && !it.availableForMealRemoval })
        // A delivered day has no cut-off, while a coming day has one (checked below).
        assertNull(today.first().cutOffTimeInMillis)
        val breakfast = today.first().dishes
        assertEquals(listOf(true, false), breakfast.map { it.selected })
        assertEquals(420f, breakfast.first().dish.caloriesKcal)

        val tomorrow = menu(7004, server.backend.store.today().plusDays(1).toString()).data
        assertTrue(tomorrow.none { it.reviewable })
        assertTrue(tomorrow.all { it.availableForMealRemoval })
        assertNotNull(tomorrow.first().cutOffTimeInMillis)
        // Only the supper offers two dishes, so only it can be changed.
        assertEquals(listOf(false, false, true), tomorrow.map { it.availableForDishChange })
    }

    @Test
    fun choosingADishSticksForAComingDayAndIsRefusedForADeliveredOne() {
        val dayAfterTomorrow = server.backend.store.today().plusDays(2).toString()
        // Index 1 is lunch, the second meal in the order asserted above; single requires exactly
        // one unselected dish.
        val lunch = menu(7005, dayAfterTomorrow).data[1]
        val other = lunch.dishes.single { !it.selected }

        val chosen = runBlocking { provider.selectDish(other) } as SelectDishResult.Success
        assertTrue(chosen.dish.selected)
        // Re-reading shows only the new dish as selected, so choosing replaces the earlier pick
        // instead of adding to it.
        assertEquals(listOf(other.id), menu(7005, dayAfterTomorrow).data[1].dishes.filter { it.selected }.map { it.id })

        val delivered = menu(7003, server.backend.store.today().toString()).data.first().dishes.single { !it.selected }
        // The same call on today's delivered day is refused.
        assertTrue(runBlocking { provider.selectDish(delivered) } is SelectDishResult.Error)
    }

    @Test
    fun aRemovedMealEarnsItsPointsOnceAndLeavesTheMenu() {
        val tomorrow = server.backend.store.today().plusDays(1).toString()
        val breakfast = menu(7004, tomorrow).data.first()

        // The points are quoted before removal, and the removal must award exactly that quote.
        val points = runBlocking { provider.getLoyaltyPointsForMealRemove(breakfast.orderDayMealId) }
        assertTrue(points > 0)
        val removed = runBlocking { provider.removeMeal(breakfast.orderDayMealId) } as RemoveMealResult.Success
        assertEquals(points, removed.loyaltyPoints)

        assertFalse(menu(7004, tomorrow).data.any { it.orderDayMealId == breakfast.orderDayMealId })
        // Once removed, the meal can't be removed again, so its points are earned only once.
        assertTrue(runBlocking { provider.removeMeal(breakfast.orderDayMealId) } is RemoveMealResult.Error)
    }
}
