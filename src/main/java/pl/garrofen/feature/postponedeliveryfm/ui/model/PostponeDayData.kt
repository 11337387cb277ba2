/*
 * A data class that pairs a LocalDate with a Long order day id.
 */
package pl.garrofen.feature.postponedeliveryfm.ui.model

import java.time.LocalDate

data class PostponeDayData(
    val date: LocalDate,
    val orderDayId: Long,
)
