/*
 * Checks DeliveryDaysUtils on one active diet parsed with Gson from three days given out of date
 * order. It checks that the cancel calendar keeps every day in date order, and that address change
 * offers only the days that allow it.
 */
package pl.garrofen.utils

import com.google.gson.Gson
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.garrofen.base.ui.data.ActiveDiet

class DeliveryDaysUtilsTest {

    // The diet's days as the user panel sends them, out of calendar order.
    private val diet = Gson().fromJson(
        """{"daysData": [
            {"dayAsString": "2024-03-18", "orderDayId": 3, "availableForCancel": true, "availableForAddressChange": true},
            {"dayAsString": "2024-03-14", "orderDayId": 1, "availableForCancel": false, "availableForAddressChange": false},
            {"dayAsString": "2024-03-15", "orderDayId": 2, "availableForCancel": true, "availableForAddressChange": true}
        ]}""",
        ActiveDiet::class.java
    )

    @Test
    fun cancelCalendarListsEveryDayInDateOrderWithItsCancelFlag() {
        val days = DeliveryDaysUtils.getDaysForDeliveryCancel(diet)

        // Output follows the dates, not the input order: the 14th, 15th and 18th carry ids 1, 2
        // and 3.
        assertEquals(listOf(1L, 2L, 3L), days.map { it.orderDayId })
        assertEquals(LocalDate.of(2024, 3, 14), days.first().newCalendarDay)
        // Every day is kept, with its cancel flag copied: the 14th is listed but marked not
        // cancellable.
        assertEquals(listOf(false, true, true), days.map { it.availableForDeliveryCancel })
    }

    @Test
    fun addressChangeOffersOnlyTheDaysThatAllowItInDateOrder() {
        // The 14th is left out because it disallows address change, and the rest stay in date
        // order.
        assertEquals(
            listOf("2024-03-15", "2024-03-18"),
            DeliveryDaysUtils.getAvailableDaysForDeliveryAddressChange(diet).map { it.dayAsString }
        )
    }
}
