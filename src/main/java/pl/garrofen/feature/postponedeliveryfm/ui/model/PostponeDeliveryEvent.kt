/*
 * Defines the one-off events the postpone-delivery screen emits: opening an information clause as
 * HTML or PDF, navigating up, error and success signals, and setting the calendar's range.
 */
package pl.garrofen.feature.postponedeliveryfm.ui.model

import java.time.DayOfWeek
import java.time.LocalDate

sealed class PostponeDeliveryEvent {
    data class NavigateToInformationClauseFragment(val htmlContent: String, val isPdf: Boolean) :
        PostponeDeliveryEvent()

    data class NavigateUp(val isFromMyDiet: Boolean) : PostponeDeliveryEvent()
    data class MakeError(val cause: Throwable) : PostponeDeliveryEvent()
    data object MakeSuccessAndRefreshUserPanel : PostponeDeliveryEvent()
    /**
     * Only toDate is required, because fromDate is nullable, so a range may carry just its upper
     * bound along with the week's first day.
     */
    data class SetCalendarRanges(
        val fromDate: LocalDate?,
        val toDate: LocalDate,
        val firstDayOfWeek: DayOfWeek
    ) : PostponeDeliveryEvent()
}
