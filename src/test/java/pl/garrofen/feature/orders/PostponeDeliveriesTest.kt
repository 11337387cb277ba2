package pl.garrofen.feature.orders

import android.app.Application
import androidx.core.content.ContextCompat
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.feature.postponedeliveryfm.network.model.NetworkPostponeDatesRequest
import pl.garrofen.feature.postponedeliveryfm.network.service.PostponeDeliveryService
import pl.garrofen.feature.postponedeliveryfm.ui.view.PostponeDeliveryCalendarView
import retrofit2.HttpException

/**
 * postpone-deliveries: the coming days of a diet chosen on the postpone calendar are previewed, then moved behind the
 * diet's last day (Sundays skipped).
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

    private val server = OrdersBackend()
    private val today = server.today
    private val service = server.service<PostponeDeliveryService>()
    private val url = server.url("orders/deliveries/5001/change-dates")

    private fun dietDays(orderId: Long) = server.order(orderId).getAsJsonArray("diets")[0].asJsonObject.getAsJsonArray("days")
        .map { it.asJsonObject }.associate { it.get("orderDayId").asLong to it }

    @Test
    fun theChosenDaysArePreviewedThenMovedBehindTheDietsLastDay() {
        val request = NetworkPostponeDatesRequest(orderDietId = 6001, orderDayIds = listOf(7004, 7005))
        val after = generateSequence(today.plusDays(5)) { it.plusDays(1) }.filter { it.dayOfWeek != DayOfWeek.SUNDAY }.take(2).toList()

        val preview = runBlocking { service.getDeliveryChangeDates(url, request) }
        assertEquals(listOf(today.plusDays(1), today.plusDays(2)).map { it.toString() }, preview.deliveries!!.map { it.oldDeliveryDate })
        assertEquals(after.map { it.toString() }, preview.deliveries!!.map { it.newDeliveryDate })
        assertEquals(2, preview.movedDaysCount)
        assertEquals(today.plusDays(1).toString(), dietDays(5001)[7004]!!.get("dayAsString").asString)

        runBlocking { service.postponeDelivery(url, request) }
        val days = dietDays(5001)
        assertEquals(after.map { it.toString() }, listOf(days[7004], days[7005]).map { it!!.get("dayAsString").asString })
    }

    @Test
    fun theCalendarLetsOnlyTheComingActiveDaysBeChosen() {
        val days = dietDays(5001).values
        val dates = days.map { LocalDate.parse(it.get("dayAsString").asString) }.toSet()
        val available = days.filter { it.get("availableForCancel").asBoolean }.map { LocalDate.parse(it.get("dayAsString").asString) }.toSet()
        assertEquals((1L..4L).map { today.plusDays(it) }.filter { it != today.plusDays(3) }.toSet(), available)

        val screen = CalendarScreen { PostponeDeliveryCalendarView(it) }
        val clicked = mutableListOf<LocalDate>()
        screen.view.calendarDayClicked = { clicked += it }
        screen.view.initCalendar(today.minusDays(2), today.plusDays(30), DayOfWeek.MONDAY, ContextCompat.getColor(screen.activity, R.color.appMainColor))
        screen.view.updateCalendar(dates, available, dates, setOf(today.plusDays(1)))

        for (date in listOf(today.plusDays(1), today.plusDays(2), today.plusDays(3))) {
            screen.view.setCurrentMonth(screen.month(date))
            screen.click(date)
        }
        assertEquals(listOf(today.plusDays(1), today.plusDays(2)), clicked)
        screen.view.setCurrentMonth(screen.month(today.plusDays(1)))
        assertEquals(ContextCompat.getColor(screen.activity, R.color.white), screen.day(today.plusDays(1)).currentTextColor)
        assertTrue(today.plusDays(3) in dates)
    }

    @Test
    fun todayOrACancelledDayCannotBePostponed() {
        for (orderDayId in listOf(7003L, 7006L)) {
            val error = runCatching { runBlocking { service.getDeliveryChangeDates(url, NetworkPostponeDatesRequest(6001, listOf(orderDayId))) } }
                .exceptionOrNull() as HttpException
            assertEquals(400, error.code())
            assertTrue(error.response()!!.errorBody()!!.string().contains("DAY_NOT_CHANGEABLE"))
        }
    }
}
