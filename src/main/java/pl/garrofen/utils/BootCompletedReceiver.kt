/*
 * Re-arms meal reminders after the device restarts: on a boot-completed broadcast it checks two
 * notification flags in AppPreferences and, for each enabled flag, takes reminder data from
 * RemindersUtils and passes it to MealsAlarmManager.
 */
package pl.garrofen.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.feature.reminders.MealsAlarmManager
import pl.garrofen.feature.reminders.RemindersUtils
import pl.garrofen.feature.sharedpreferences.AppPreferences

@AndroidEntryPoint(BroadcastReceiver::class)
class BootCompletedReceiver : Hilt_BootCompletedReceiver() {
    @Inject lateinit var appPreferences: AppPreferences

    @Inject lateinit var mealsAlarmManager: MealsAlarmManager

    @Inject lateinit var remindersUtils: RemindersUtils

    override fun onReceive(context: Context?, intent: Intent?) {
        // Runs first because Hilt fills the @Inject fields in this call; reading them earlier
        // throws for an uninitialized lateinit.
        super.onReceive(context, intent)

        // Other actions, a null intent or a null context schedule nothing.
        if (context == null || intent?.action != Intent.ACTION_BOOT_COMPLETED) return

        setupEatMealReminders()
        setupRateMealsReminders()
    }

    private fun setupEatMealReminders() {
        if (appPreferences.eatMealsNotifications) {
            val eatMealsReminders = remindersUtils.getEatMealsReminders()
            mealsAlarmManager.createEatMealsReminders(eatMealsReminders)
        }
    }

    private fun setupRateMealsReminders() {
        if (appPreferences.rateMealsNotifications) {
            val rateMealsReminder = remindersUtils.getRateMealsReminder()
            mealsAlarmManager.createRateMealsReminders(rateMealsReminder)
        }
    }
}
