package pl.garrofen.feature.orders

import android.app.Application
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.canceldelivery.ui.model.CalendarSelectionType
import pl.garrofen.feature.postponedeliveryfm.ui.PostponeDeliveryViewModel
import pl.garrofen.feature.postponedeliveryfm.ui.model.PostponeDeliveryEvent
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFragmentDirections

/**
 * postpone-deliveries: coming days of a diet are chosen on the postpone calendar, previewed behind the diet's last day
 * (Sundays skipped), then moved there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostponeDeliveriesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    /**
     * JUnit makes a new instance, and so a new OrdersApp, for each test method. today comes from
     * that app rather than the system clock, so every date below is relative to the app's own day.
     */
    private val world = OrdersApp()
    private val today = world.today

    /** The screen as the diet calendar opens it on a day of order 5001's diet. */
    private fun screen(): PostponeDeliveryViewModel = world.postponeDeliveryViewModel(
        DietDetailsFragmentDirections.actionDietDetailsFragmentToPostponeDeliveryFragment(5001, 6001, 7004, false, true, 5001, false).arguments
    )

    /**
     * Reads an order day's stored date back from the backend rather than from the screen, so the
     * asserts check what was actually saved. single fails the test if the id is missing or appears
     * twice.
     */
    private fun dayOf(orderDayId: Long) = world.app.getJson("orders/5001").getAsJsonArray("diets")[0].asJsonObject
        .getAsJsonArray("days").map { it.asJsonObject }.single { it.get("orderDayId").asLong == orderDayId }.get("dayAsString").asString

    @Test
    fun theChosenDaysArePreviewedThenMovedBehindTheDietsLastDay() {
        val screen = screen()
        screen.onCalendarClicked(today.plusDays(1))
        screen.onCalendarClicked(today.plusDays(2))
        // await waits for the first state matching the predicate. The selection is compared only
        // once the next button has become enabled.
        assertEquals(setOf(today.plusDays(1), today.plusDays(2)), screen.uiState.await { it.nextConfirmButtonEnabled }.postponeCalendarConfig.selectedDays)

        screen.onNextButtonClicked()
        val preview = screen.uiState.await { it.displayMode == CalendarSelectionType.MOVE_TO }
        // Expected landing days are the first two non-Sunday days from today plus five. For
        // example, if today plus five falls on a Sunday, they become today plus six and today plus
        // seven.
        val after = generateSequence(today.plusDays(5)) { it.plusDays(1) }.filter { it.dayOfWeek != DayOfWeek.SUNDAY }.take(2).toSet()
        assertEquals(2, preview.movedDaysCount)
        assertTrue(preview.postponeCalendarConfig.allDietDays.containsAll(after))
        // Before the second press, order day 7004 still sits on tomorrow, so the preview alone has
        // saved nothing.
        assertEquals(today.plusDays(1).toString(), dayOf(7004))

        // The second press on next confirms the move that the first press only previewed.
        screen.onNextButtonClicked()
        screen.eventFlow.await { it == PostponeDeliveryEvent.MakeSuccessAndRefreshUserPanel }
        // Days 7004 and 7005 are the two that moved. They are compared as a set, so which one
        // lands on which day is not checked.
        assertEquals(after.map { it.toString() }.toSet(), setOf(dayOf(7004), dayOf(7005)))
    }

    @Test
    fun clickingAChosenDayAgainUnchoosesIt() {
        val screen = screen()
        screen.onCalendarClicked(today.plusDays(1))
        screen.onCalendarClicked(today.plusDays(1))
        assertEquals(false, screen.uiState.await().nextConfirmButtonEnabled)
    }
}
