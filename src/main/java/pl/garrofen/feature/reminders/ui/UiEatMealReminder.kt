/*
 * Holds one eat-meal reminder row as shown, with its time as text.
 */
package pl.garrofen.feature.reminders.ui

data class UiEatMealReminder(
    var isChecked: Boolean,
    val title: String,
    var time: String
)
