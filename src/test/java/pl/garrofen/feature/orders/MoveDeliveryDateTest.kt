/*
 * Drives CancelDeliveryViewModel through moving one day of order 5001's diet 6001. screenOn opens
 * the screen as the diet calendar would, picks the diet and sets up the calendar. dayOf reads a
 * day's stored date back from the backend. The screen first holds the day to move from;
 * onNextClicked switches it to choosing a target among the offered dates, and confirmClicked sends
 * the move. A day already past gets an error instead of offered dates and stays in the move-from
 * step.
 */
package pl.garrofen.feature.orders

import android.app.Application
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.canceldelivery.ui.CancelDeliveryFragmentArgs
import pl.garrofen.feature.canceldelivery.ui.CancelDeliveryViewModel
import pl.garrofen.feature.canceldelivery.ui.CancelDeliveryViewModel.CancelDeliveryEvent
import pl.garrofen.feature.canceldelivery.ui.model.CalendarSelectionType

/**
 * move-delivery-date: on the move screen a coming day of a diet is picked, then one of the dates the backend offers,
 * and the day is moved there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoveDeliveryDateTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private val world = OrdersApp()
    private val today = world.today

    /** The screen as opened from the diet calendar on a day: its diet chosen in the spinner, the calendar set up. */
    private fun screenOn(orderDayId: Long): CancelDeliveryViewModel = world.cancelDeliveryViewModel().apply {
        onViewCreated(CancelDeliveryFragmentArgs.Builder(5001, 6001, orderDayId, false, true, 5001, false).build())
        // single fails unless the saved user panel has exactly one variant with orderDietId 6001.
        spinnerItemSelected(world.userPanelStorage.dietVariants.single { it.orderDietId == 6001L })
        setupCalendar()
    }

    private fun dayOf(orderDayId: Long) = world.app.getJson("orders/5001").getAsJsonArray("diets")[0].asJsonObject
        .getAsJsonArray("days").map { it.asJsonObject }.single { it.get("orderDayId").asLong == orderDayId }.get("dayAsString").asString

    @Test
    fun aComingDayMovesToADatePickedAmongTheOfferedOnes() {
        val screen = screenOn(7004)
        // Opening on day 7004 preselects tomorrow as the day to move, so day 7004 is dated
        // tomorrow.
        assertEquals(today.plusDays(1), screen.uiState.value.newSelectedMoveFrom)

        screen.onNextClicked()
        val offered = screen.uiState.await { it.calendarSelectionType == CalendarSelectionType.MOVE_TO }
            .daysForDeliveryCancel.filter { it.availableForDeliveryCancel }.map { it.newCalendarDay }
        assertFalse(today.plusDays(2) in offered) // another day of the same diet
        assertTrue(offered.isNotEmpty() && offered.none { it.dayOfWeek == DayOfWeek.SUNDAY || !it.isAfter(today) })
        // The target is the first offered date more than four days after today.
        val target = offered.first { it.isAfter(today.plusDays(4)) }

        screen.onNewCalendarClicked(today.plusDays(1)) // the day being moved can't be its own target
        assertEquals(null, screen.uiState.value.newSelectedMoveTo)
        screen.onNewCalendarClicked(target)
        screen.confirmClicked()
        screen.eventsFlow.await { it == CancelDeliveryEvent.MakeSuccessAndRefreshUserPanel }
        assertEquals(target.toString(), dayOf(7004))
        // A confirmed move flags My Diet for a refresh through the shared refresh store.
        assertTrue(world.myDietRefresh.uiState.value.shouldRefreshMyDiet)
    }

    @Test
    fun aDayAlreadyDeliveredOffersNoDatesAndStaysPut() {
        val screen = screenOn(7002)
        screen.onNextClicked()
        val error = screen.eventsFlow.await { it is CancelDeliveryEvent.ShowAvailableDatesError }
        assertTrue(error.toString(), error is CancelDeliveryEvent.ShowAvailableDatesError)
        // The error leaves the screen in its move-from step.
        assertEquals(CalendarSelectionType.MOVE_FROM, screen.uiState.value.calendarSelectionType)
        assertEquals(today.minusDays(1).toString(), dayOf(7002))
    }
}
