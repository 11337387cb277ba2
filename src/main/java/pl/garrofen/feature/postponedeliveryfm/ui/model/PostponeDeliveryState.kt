/*
 * Holds the postpone-delivery screen's state: the calendar mode, the diet day sets, the chosen
 * days and the loyalty-point figures, with every field except loyaltyProgramEnabled and locale
 * given a default.
 */
package pl.garrofen.feature.postponedeliveryfm.ui.model

import java.time.LocalDate
import java.util.Locale
import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.feature.canceldelivery.ui.model.CalendarSelectionType

/**
 * currentMonth defaults to LocalDate.now(), evaluated each time a state is built without it, and
 * isProgressBarVisible starts true, so a fresh state shows the progress bar.
 */
data class PostponeDeliveryState(
    val displayMode: CalendarSelectionType = CalendarSelectionType.MOVE_FROM,
    val loyaltyProgramEnabled: Boolean,
    val locale: Locale,
    val allDietDays: Set<LocalDate> = emptySet(),
    val daysForDeliveryCancel: Set<LocalDate> = emptySet(),
    val deliveryDays: Set<LocalDate> = emptySet(),
    val diet: ActiveDiet? = null,
    val selectedDays: List<PostponeDayData> = emptyList(),
    val currentMonth: LocalDate = LocalDate.now(),
    val isProgressBarVisible: Boolean = true,
    val movedDaysCount: Int = 0,
    val daysCountConvertedToPoints: Int = 0,
    val loyaltyPoints: Int = 0,
    val postponeDays: List<PostponeDayData> = emptyList()
)
