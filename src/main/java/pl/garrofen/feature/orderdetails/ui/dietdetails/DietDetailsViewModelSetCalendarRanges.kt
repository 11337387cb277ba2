/*
 * Sends the calendar its range: the earliest and latest diet-day dates, plus the view model's
 * firstDayOfWeek.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import java.time.LocalDate

import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel.DietDetailsEvent
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.utils.AppDateUtils

internal suspend fun DietDetailsViewModel.setCalendarRanges(dietData: UiDietData) {
    // The parsed dates are compared rather than the strings, so the order of the days does not
    // matter.
    val dates = dietData.days.map { AppDateUtils.parseLocalDateFromStringDate(it.dayAsString) }
    val firstDate: LocalDate? = dates.minOrNull()
    // If there are no days, both bounds are sent as null.
    val lastDate: LocalDate? = dates.maxOrNull()
    _eventChannel.send(DietDetailsEvent.SetCalendarRanges(firstDate, lastDate, firstDayOfWeek))
}
