package pl.garrofen.feature.notify

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.reminders.AlarmReminder
import pl.garrofen.feature.reminders.MealsAlarmManager
import pl.garrofen.feature.reminders.model.EatMealReminder
import pl.garrofen.feature.reminders.model.EatMealsReminders

/**
 * meal-reminder-alarm (the exact-alarm permission broadcast) and reschedule-after-boot in the app as Android runs it (its Application and the receivers the
 * manifest names, injected by Hilt), on Robolectric's AlarmManager, signed in as anna@example.com, whose diet is
 * delivered today (backend stand-in seed).
 */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val app = InfoApp()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    /** The scheduled alarms' intents by reminder id. */
    private fun scheduled(): Map<Int, Intent> = alarms.scheduledAlarms
        .map { shadowOf(it.operation).savedIntent }
        .associateBy { it.getIntExtra(AlarmReminder.REMINDER_ID_ARGS, -1) }

    private fun Intent.time() = LocalDateTime.parse(getStringExtra(AlarmReminder.REMINDER_TIME_ARGS))

    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Test
    fun grantingExactAlarmsSetsTheSwitchedOnEatMealRemindersAgainWithoutANotification() {
        app.preferences.eatMealsNotifications = true
        app.preferences.eatMealsReminders = EatMealsReminders(listOf(EatMealReminder(isChecked = true, time = LocalTime.of(8, 0))))

        context.sendBroadcast(Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED))
        settle()

        assertEquals(setOf(0), scheduled().keys)
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun afterARestartTheSwitchedOnRemindersAreScheduledAgain() {
        app.preferences.eatMealsNotifications = true
        app.preferences.eatMealsReminders = EatMealsReminders(listOf(
            EatMealReminder(isChecked = true, time = LocalTime.of(8, 0)),
            EatMealReminder(isChecked = false, time = LocalTime.of(11, 0)),
            EatMealReminder(isChecked = true, time = LocalTime.of(13, 30)),
        ))
        app.preferences.rateMealsNotifications = true
        app.preferences.rateMealsTime = LocalTime.of(20, 0)

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle()

        val byId = scheduled()
        assertEquals(setOf(0, 1, 6), byId.keys)
        assertEquals(LocalTime.of(8, 0), byId.getValue(0).time().toLocalTime())
        assertEquals(LocalTime.of(13, 30), byId.getValue(1).time().toLocalTime())
        assertEquals(
            MealsAlarmManager.Companion.NotificationMessage.RATE_MEAL,
            byId.getValue(6).getSerializableExtra(AlarmReminder.NOTIFICATION_TEXT_RES_ARGS),
        )
        // A time already past today is set for tomorrow.
        assertTrue(byId.values.all { it.time().isAfter(LocalDateTime.now()) })
    }
}
