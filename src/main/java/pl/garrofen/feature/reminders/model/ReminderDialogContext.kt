package pl.garrofen.feature.reminders.model

/**
 * Which permission a reminders dialog asks the user to grant.
 */
enum class ReminderDialogContext {
    EXACT_ALARM,
    AUTO_START_PERMISSION
}
