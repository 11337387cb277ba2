package pl.garrofen.feature.canceldelivery.ui.model

import java.time.LocalDate

/**
 * One day of the move-delivery calendar: the day as the API writes it, as a date, the order day it
 * belongs to (none for a date the delivery can be moved to) and whether it can be picked.
 */
data class UiCalendarDayData(
    val dayAsString: String,
    val newCalendarDay: LocalDate,
    val orderDayId: Long?,
    val availableForDeliveryCancel: Boolean
)
