/*
 * Names the two reminder kinds a picked time can apply to.
 */
package pl.garrofen.feature.reminders.ui.timepicker

enum class TimePickerType {
    EAT_MEALS,
    RATE_MEALS
}
