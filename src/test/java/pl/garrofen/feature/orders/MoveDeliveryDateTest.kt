package pl.garrofen.feature.orders

import android.app.Application
import androidx.core.content.ContextCompat
import java.time.DayOfWeek
import java.time.LocalDate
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
import pl.garrofen.feature.canceldelivery.ui.view.CancelDeliveryCalendarView

/**
 * move-delivery-date: a coming day of an order is moved to one of the dates the backend offers, picked on the move
 * calendar. (OrdersService, which the screen's repository calls, is not in the build yet: the calls are made raw.)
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

    private val server = OrdersBackend()
    private val today = server.today

    private fun offered(orderDayId: Long) = server.get("orders/delivery-days/$orderDayId/change-date").json
        .getAsJsonArray("datesAsString").map { LocalDate.parse(it.asString) }.toSet()

    private fun dateOf(orderId: Long, orderDayId: Long) = server.order(orderId).getAsJsonArray("diets")[0].asJsonObject
        .getAsJsonArray("days").map { it.asJsonObject }.single { it.get("orderDayId").asLong == orderDayId }.get("dayAsString").asString

    @Test
    fun aComingDayMovesToTheDatePickedAmongTheOfferedOnes() {
        val dates = offered(7004)
        assertFalse(today.plusDays(2) in dates) // another day of the same diet
        assertTrue(dates.none { it.dayOfWeek == DayOfWeek.SUNDAY || !it.isAfter(today) })
        val target = dates.first { it.isAfter(today.plusDays(4)) }

        val screen = CalendarScreen { CancelDeliveryCalendarView(it) }
        val picked = mutableListOf<LocalDate>()
        screen.view.calendarDayClicked = { picked += it }
        screen.view.initCalendar(today, today.plusDays(30), DayOfWeek.MONDAY, ContextCompat.getColor(screen.activity, R.color.appMainColor))
        screen.view.updateCalendar(dates, today.plusDays(1), null)
        for (date in listOf(today.plusDays(2), target)) {
            screen.view.setCurrentMonth(screen.month(date))
            screen.click(date)
        }
        assertEquals(listOf(target), picked)

        val answer = server.put("orders/delivery-days/7004/change-date?deliveryDateAsString=$target&changeForAllDiets=false")
        assertEquals(200, answer.code)
        assertEquals(target.toString(), dateOf(5001, 7004))
    }

    @Test
    fun aDateNotOfferedOrADayAlreadyDeliveredIsRefused() {
        val notOffered = server.put("orders/delivery-days/7004/change-date?deliveryDateAsString=${today.plusDays(2)}&changeForAllDiets=false")
        assertEquals(400, notOffered.code)
        assertEquals("DATE_NOT_AVAILABLE", notOffered.json.get("developerMessage").asString)

        val past = server.put("orders/delivery-days/7002/change-date?deliveryDateAsString=${today.plusDays(5)}&changeForAllDiets=false")
        assertEquals(400, past.code)
        assertEquals("DAY_NOT_CHANGEABLE", past.json.get("developerMessage").asString)
        assertEquals(today.minusDays(1).toString(), dateOf(5001, 7002))
    }
}
