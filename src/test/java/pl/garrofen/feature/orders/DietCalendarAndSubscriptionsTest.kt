/*
 * Drives the diet details view model and its calendar view for order 5001's diet 6001 and for the
 * subscription order 5004's diet 6004. diet builds the view model from the arguments the order
 * details screen passes and waits until the days are loaded. reloaded waits out the refresh that
 * follows a subscription change, and subscriptionStatus reads order 5004's stored status. The
 * calendar test renders DietDetailsCalendarView through CalendarScreen and checks clicks and
 * colours. The other tests send pause, cancel and resume actions, then check both the emitted
 * events and the backend's stored data.
 */
package pl.garrofen.feature.orders

import android.app.Application
import androidx.core.content.ContextCompat
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.common.orders.network.model.list.DayState
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFragmentDirections
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel.DietDetailsEvent
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.ActionButtonType
import pl.garrofen.feature.orderdetails.ui.dietdetails.view.DietDetailsCalendarView
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFragmentDirections
import pl.garrofen.feature.renewsubscription.ui.RenewSubscriptionViewModel.RenewSubscriptionEvent

/**
 * view-diet-calendar, pause-subscription, cancel-subscription and resume-subscription: a diet opened from its order's
 * details shows its days on the calendar, and a subscription diet is paused, cancelled or resumed from its buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DietCalendarAndSubscriptionsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    /**
     * JUnit builds a new instance for each test method, so each test gets its own OrdersApp, and
     * today is read from that app's backend.
     */
    private val world = OrdersApp()
    private val today = world.today

    /** The diet's screen as the order details open it. */
    private fun diet(orderId: Long, orderDietId: Long): DietDetailsViewModel = world.dietDetailsViewModel(
        OrderDetailsFragmentDirections.actionOrderDetailsFragmentToDietDetailsFragment(orderId, orderDietId, "Anna", true, orderId).arguments
    ).also { screen -> screen.uiState.await { it.dietDays.isNotEmpty() && !it.isProgressBarVisible } }

    /**
     * After a subscription change: my diet is flagged to refresh and this screen has reloaded, so the reload's own events
     * are queued ahead of the one the test waits for next.
     */
    private fun DietDetailsViewModel.reloaded() {
        // The refresh flag is awaited first and the end of the progress bar second, so the screen
        // is idle again before the next action is sent.
        world.myDietRefresh.uiState.await { it.shouldRefreshMyDiet }
        uiState.await { !it.isProgressBarVisible }
    }

    private fun subscriptionStatus() = world.app.getJson("orders/5004").getAsJsonArray("diets")[0].asJsonObject
        .getAsJsonObject("subscriptionDetails").get("subscriptionStatus").asString

    @Test
    fun theDietsDaysAreShownOnItsCalendarWithTheirStates() {
        val state = diet(5001, 6001).uiState.await()
        val days = state.dietDays.associate { it.date to it.state }
        assertEquals(7, days.size)
        assertEquals(DayState.CANCELLED, days[today.plusDays(3)])

        val screen = CalendarScreen { DietDetailsCalendarView(it) }
        val mainColor = ContextCompat.getColor(screen.activity, R.color.appMainColor)
        val clicked = mutableListOf<LocalDate>()
        screen.view.setCalendarDayClicked { clicked += it }
        // The calendar spans from the earliest to the latest diet day, with weeks starting on
        // Monday.
        screen.view.initCalendar(days.keys.min(), days.keys.max(), DayOfWeek.MONDAY, mainColor)
        screen.view.updateCalendar(state.dietDays.toSet(), emptySet(), today.plusDays(1), null)
        // The diet has only 7 dates, so a month of at least 28 days always has a free one. For
        // example, with diet days on the 8th to the 14th this picks the 1st.
        val outside = (1..screen.month(today).lengthOfMonth()).map { screen.month(today).atDay(it) }.first { it !in days }
        for (date in listOf(today.plusDays(4), outside)) {
            // Each date's month is shown before clicking, because CalendarScreen.day only finds
            // cells that are on screen.
            screen.view.setCurrentMonth(screen.month(date))
            screen.click(date)
        }
        // Only the diet day reaches the listener; the click on a date outside the diet is dropped.
        assertEquals(listOf(today.plusDays(4)), clicked)
        screen.view.setCurrentMonth(screen.month(today.plusDays(3)))
        // The cancelled day's number is drawn in the disabled text colour.
        assertEquals(ContextCompat.getColor(screen.activity, R.color.disabledViewTextColor), screen.day(today.plusDays(3)).currentTextColor)
    }

    @Test
    fun pausingOffersTheSubscriptionsOrdersThenStopsThem() {
        val screen = diet(5004, 6004)
        screen.onActionButtonClicked(ActionButtonType.PAUSE_SUBSCRIPTION)
        // await skips any other events until the dialog event arrives.
        val dialog = (screen.eventsFlow.await { it is DietDetailsEvent.ShowSubscriptionActionDialog } as DietDetailsEvent.ShowSubscriptionActionDialog).dialogData
        assertTrue(dialog.canBePaused)
        assertEquals(listOf(5004L), dialog.ordersList.map { it.orderId })

        screen.pauseSubscription(dialog.subscriptionId, dialog.ordersList.map { it.orderId })
        screen.reloaded()
        assertEquals("PAUSED", subscriptionStatus())
        screen.onActionButtonClicked(ActionButtonType.PAUSE_SUBSCRIPTION)
        val again = (screen.eventsFlow.await { it is DietDetailsEvent.ShowSubscriptionActionDialog } as DietDetailsEvent.ShowSubscriptionActionDialog).dialogData
        assertEquals(false, again.canBePaused)
    }

    @Test
    fun cancellingEndsTheSubscriptionAndItCannotBePausedAfterwards() {
        val screen = diet(5004, 6004)
        screen.onActionButtonClicked(ActionButtonType.CANCEL_SUBSCRIPTION)
        val dialog = (screen.eventsFlow.await { it is DietDetailsEvent.ShowSubscriptionActionDialog } as DietDetailsEvent.ShowSubscriptionActionDialog).dialogData
        assertTrue(dialog.cancelable)
        screen.cancelSubscription(dialog.subscriptionId, listOf(5004))
        screen.reloaded()
        assertEquals("CANCELLED", subscriptionStatus())

        // Pausing after cancelling must produce a MakeError event rather than change the stored
        // status.
        screen.pauseSubscription(dialog.subscriptionId, listOf(5004))
        assertTrue(screen.eventsFlow.await { it is DietDetailsEvent.MakeError } is DietDetailsEvent.MakeError)
    }

    @Test
    fun aPausedSubscriptionResumesFromTheChosenDayAsANewUnpaidOrder() {
        val screen = diet(5004, 6004)
        // 8001 is passed directly as the subscription id instead of being read from a dialog.
        screen.pauseSubscription(8001, listOf(5004))
        screen.reloaded()
        screen.onActionButtonClicked(ActionButtonType.RESUME_SUBSCRIPTION)
        val args = (screen.eventsFlow.await { it is DietDetailsEvent.NavigateToRenewSubscription } as DietDetailsEvent.NavigateToRenewSubscription).args

        val renew = world.renewSubscriptionViewModel(DietDetailsFragmentDirections.actionDietDetailsFragmentToRenewSubscriptionFragment(args).arguments)
        // The start is two days ahead, moved to Monday if that falls on a Sunday. For example, if
        // today is Friday, two days ahead is Sunday, so the renewal starts on Monday.
        val from = today.plusDays(2).let { if (it.dayOfWeek == DayOfWeek.SUNDAY) it.plusDays(1) else it }
        renew.onConfirmClicked() // nothing chosen yet: nothing is sent
        renew.onCalendarDayClicked(from)
        renew.onConfirmClicked()
        // The confirmation event carries the created order's id, which is then used to load that
        // order from the backend.
        val result = (renew.eventsFlow.await { it is RenewSubscriptionEvent.NavigateToConfirmation } as RenewSubscriptionEvent.NavigateToConfirmation).orderResult
        val order = world.app.getJson("orders/${result.orderId}")
        assertEquals("NOT_PAID", order.get("paymentState").asString)
        assertEquals(from.toString(), order.get("beginDateAsString").asString)
    }
}
