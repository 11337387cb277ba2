package pl.garrofen.feature.orderdetails.ui.dietdetails.model

import java.time.LocalDate
import pl.garrofen.feature.common.orders.network.model.list.DayState

/**
 * One day of a diet on the calendar and whether it is delivered or cancelled.
 */
data class DietDayState(
    val date: LocalDate,
    val state: DayState
)
