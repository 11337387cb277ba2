/*
 * An immutable data class that groups four sets of dates and a current month for the postpone
 * calendar.
 */
package pl.garrofen.feature.postponedeliveryfm.ui.model

import java.time.LocalDate

data class PostponeCalendarConfig(
    val allDietDays: Set<LocalDate>,
    val daysForDeliveryCancel: Set<LocalDate>,
    val deliveryDays: Set<LocalDate>,
    val selectedDays: Set<LocalDate>,
    val currentMonth: LocalDate,
)
