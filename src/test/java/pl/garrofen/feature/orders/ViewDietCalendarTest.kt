package pl.garrofen.feature.orders

import android.app.Application
import androidx.core.content.ContextCompat
import java.time.DayOfWeek
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.common.orders.network.model.list.DayState
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.DietDayState
import pl.garrofen.feature.orderdetails.ui.dietdetails.view.DietDetailsCalendarView

/**
 * view-diet-calendar: a diet's days from the order details are shown on its calendar, delivered days in the
 * catering's colour, cancelled ones greyed, the chosen day filled; only the diet's days can be clicked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewDietCalendarTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    private val server = OrdersBackend()
    private val today = server.today

    @Test
    fun theDietsDaysAreShownWithTheirStatesAndOnlyThemCanBeClicked() {
        val days = server.order(5001).getAsJsonArray("diets")[0].asJsonObject.getAsJsonArray("days").map { it.asJsonObject }
            .map { DietDayState(LocalDate.parse(it.get("dayAsString").asString), DayState.valueOf(it.get("state").asString)) }.toSet()
        assertEquals(7, days.size)

        val screen = CalendarScreen { DietDetailsCalendarView(it) }
        val mainColor = ContextCompat.getColor(screen.activity, R.color.appMainColor)
        val clicked = mutableListOf<LocalDate>()
        screen.view.setCalendarDayClicked { clicked += it }
        screen.view.initCalendar(today.minusDays(2), today.plusDays(4), DayOfWeek.MONDAY, mainColor)
        screen.view.updateCalendar(days, emptySet(), today.plusDays(1), null)

        fun colorOf(date: LocalDate): Int {
            screen.view.setCurrentMonth(screen.month(date))
            return screen.day(date).currentTextColor
        }
        assertEquals(mainColor, colorOf(today.plusDays(2)))
        assertEquals(ContextCompat.getColor(screen.activity, R.color.disabledViewTextColor), colorOf(today.plusDays(3)))
        assertEquals(ContextCompat.getColor(screen.activity, R.color.white), colorOf(today.plusDays(1)))

        val month = screen.month(today.plusDays(4))
        val outside = (1..month.lengthOfMonth()).map { month.atDay(it) }.first { date -> days.none { it.date == date } }
        for (date in listOf(today.plusDays(4), outside)) {
            screen.view.setCurrentMonth(screen.month(date))
            screen.click(date)
        }
        assertEquals(listOf(today.plusDays(4)), clicked)
    }
}
