/*
 * Bundles the calendar state into one immutable value: display mode, order periods, weekend
 * selections and checkbox visibility, date range, and sets of excluded, selected and available
 * dates.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Being a data class, it gets equals and copy, so a field is changed by copying with named
 * arguments; only dateFrom may be null, and the weekday sets hold Int values rather than
 * DayOfWeek.
 */
data class CalendarConfiguration(
    val calendarDisplayMode: CalendarDisplayMode,
    val orderPeriodsCategoriesList: List<OrderPeriodDetails>,
    val orderPeriodList: List<UiCalendarOrderPeriod>,
    val fridaysIsSelected: Boolean,
    val saturdaysIsSelected: Boolean,
    val sundaysIsSelected: Boolean,
    val fridaysCheckboxVisible: Boolean,
    val saturdaysCheckboxVisible: Boolean,
    val sundaysCheckboxVisible: Boolean,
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
    val addWeekButtonVisible: Boolean,
    val firstOrderDayInfoViewVisible: Boolean,
    val hideCalendar: Boolean
)
