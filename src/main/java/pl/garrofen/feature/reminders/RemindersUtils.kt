/*
 * Turns the stored reminder settings into date-times for today, returning null when the matching
 * notification switch is off.
 */
package pl.garrofen.feature.reminders

import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import pl.garrofen.feature.sharedpreferences.AppPreferences

class RemindersUtils @Inject constructor(private val appPreferences: AppPreferences){
    fun getEatMealsReminders(): List<LocalDateTime>? {
        if (!appPreferences.eatMealsNotifications) return null
        // Only checked reminders are kept, and each time is paired with the current date, so every
        // result falls on today.
        return appPreferences.eatMealsReminders.items.filter { it.isChecked }.map { it.time }.map {
            LocalDateTime.of(LocalDate.now(), it)
        }
    }

    fun getRateMealsReminder(): LocalDateTime? {
        if (!appPreferences.rateMealsNotifications) return null
        return LocalDateTime.of(LocalDate.now(), appPreferences.rateMealsTime)
    }
}
