package pl.garrofen.feature.meals

import android.app.Application
import android.os.Parcel
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadditions.network.model.NetworkAddition
import pl.garrofen.feature.chooseadditions.repository.ChooseAdditionsRepositoryImpl
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsDetailsScreenType
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier

/**
 * addition-details-or-days: an addition opens either as its info or as the days of the order to deliver it on; a day
 * can be edited only on the weekdays the addition is delivered, and the numbers chosen per day travel back as
 * day-and-number pairs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdditionDetailsOrDaysTest {

    private fun NetworkAddition.deliveredOn(day: DayOfWeek): Boolean? = when (day) {
        DayOfWeek.MONDAY -> availableOnMonday
        DayOfWeek.TUESDAY -> availableOnTuesday
        DayOfWeek.WEDNESDAY -> availableOnWednesday
        DayOfWeek.THURSDAY -> availableOnThursday
        DayOfWeek.FRIDAY -> availableOnFriday
        DayOfWeek.SATURDAY -> availableOnSaturday
        DayOfWeek.SUNDAY -> availableOnSunday
    }

    @Test
    fun theDaysOfAScheduledAdditionAreEditableOnItsDeliveryWeekdays() = runBlocking {
        val server = MealsBackend()
        val repository = server.wired(ChooseAdditionsRepositoryImpl(server.preferences, server.service(), server.service(), server.sessionManager))
        val hummus = (repository.getAdditionsByCategory(2L) as ApiResult.Success).data.content!!.first { it.name == "Hummus z warzywami" }

        // A week of order days from a Monday: the hummus is not delivered on Saturday.
        val monday = LocalDate.of(2030, 1, 7)
        val days = (0L until 6L).map { monday.plusDays(it) }
        assertEquals(listOf(true, true, true, true, true, false), days.map { hummus.deliveredOn(it.dayOfWeek) })

        // Every order day starts at 0; the customer sets 2 on Tuesday; the pairs survive the way back.
        val picked = days.map { DayAndMultiplier(it.toString(), if (it.dayOfWeek == DayOfWeek.TUESDAY) 2 else 0) }
        assertEquals(hummus.maxQuantity, picked.maxOf { it.multiplier })
        val parcel = Parcel.obtain().apply { writeList(picked); setDataPosition(0) }
        assertEquals(picked, parcel.readArrayList(DayAndMultiplier::class.java.classLoader))

        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.additionadditionDetails), context.getString(ChooseAdditionsDetailsScreenType.INFO.title))
        assertEquals(context.getString(R.string.orderselectOrderDays), context.getString(ChooseAdditionsDetailsScreenType.EDIT.title))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
