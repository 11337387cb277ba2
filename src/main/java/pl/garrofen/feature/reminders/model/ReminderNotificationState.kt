/*
 * Pairs whether a reminder notification option is shown with whether it is on.
 */
package pl.garrofen.feature.reminders.model

data class ReminderNotificationState(
    val isVisible: Boolean,
    val enabled: Boolean,
)
