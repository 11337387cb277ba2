/*
 * Holds one meal reminder: whether it is active, and its time of day.
 */
package pl.garrofen.feature.reminders.model

import java.time.LocalTime

data class EatMealReminder(
    var isChecked: Boolean,
    var time: LocalTime
)
