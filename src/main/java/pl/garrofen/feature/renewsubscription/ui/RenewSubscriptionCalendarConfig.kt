/*
 * Groups a calendar's display settings into one value with read-only properties: the display mode,
 * the order periods, the date range, blocked, excluded and selected days, the week layout and the
 * visibility flags.
 */
package pl.garrofen.feature.renewsubscription.ui

import java.time.DayOfWeek
import java.time.LocalDate
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarDisplayMode
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodDetails
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod

/**
 * As a data class, it compares by all eighteen constructor properties and offers copy, so one
 * setting can change by copying with that field replaced.
 */
data class RenewSubscriptionCalendarConfig(
    val calendarDisplayMode: CalendarDisplayMode,
    val orderPeriodsCategoriesList: List<OrderPeriodDetails>,
    val orderPeriodList: List<UiCalendarOrderPeriod>,
    val dateFrom: LocalDate?,
    val dateTo: LocalDate,
    val disabledDaysOfWeek: Set<Int>,
    val excludedDays: Set<LocalDate>,
    val firstDayOfWeek: DayOfWeek,
    val numberOfStartDates: Long,
    val interactionBlocked: Boolean,
    val selectedDates: Set<LocalDate>,
    val showCarIcon: Boolean,
    val deliveryDaysOfWeek: Set<Int>,
    val firstOrderDayAvailableDates: Set<LocalDate>,
    val subscriptionContinuationDays: Set<LocalDate>,
    val currentMonth: LocalDate,
    val firstOrderDayInfoViewVisible: Boolean,
    val hideCalendar: Boolean
)
