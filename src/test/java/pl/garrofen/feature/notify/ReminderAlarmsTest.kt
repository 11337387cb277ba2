/*
 * Drives the alarm side of the reminders. Alarms are scheduled through MealsAlarmManager or
 * through broadcasts (exact-alarm permission change, boot completed). They are then read back from
 * Robolectric's shadow AlarmManager by the reminder id and time text that each alarm's
 * PendingIntent carries. fireTheRateMealsAlarm fires the one alarm and waits until the
 * AlarmReminder receiver has finished before notifications and the rescheduled alarm are
 * inspected. Id 6 is the rate-meals alarm; ticked eat-meal reminders take ids from 0 in list
 * order.
 */
package pl.garrofen.feature.notify

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBroadcastPendingResult
import pl.garrofen.R
import pl.garrofen.backendstub.objects
import pl.garrofen.backendstub.str
import pl.garrofen.feature.info.InfoApp
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.reminders.AlarmReminder
import pl.garrofen.feature.reminders.MealsAlarmManager
import pl.garrofen.feature.reminders.model.EatMealReminder
import pl.garrofen.feature.reminders.model.EatMealsReminders

/**
 * meal-reminder-alarm and reschedule-after-boot in the app as Android runs it (its Application and the receivers the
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

    /**
     * REMINDER_TIME_ARGS holds the alarm's date and time as text that LocalDateTime.parse reads
     * back.
     */
    private fun Intent.time() = LocalDateTime.parse(getStringExtra(AlarmReminder.REMINDER_TIME_ARGS))

    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    /** Schedules the rate-meals reminder, fires it as the AlarmManager does and waits until its receiver finishes. */
    private fun fireTheRateMealsAlarm(): Intent {
        // 20:00 today may already be past; the tests compare only against the fired intent's own
        // time, so they hold either way.
        MealsAlarmManager(context).createRateMealsReminders(LocalDate.now().atTime(20, 0))
        val alarm = alarms.scheduledAlarms.single()
        // The intent is kept before firing, because the receiver reschedules and the next alarm's
        // time is compared against this one.
        val fired = shadowOf(alarm.operation).savedIntent
        // The receiver is taken from those registered in the context so its pending result can be
        // followed; single fails unless exactly one is an AlarmReminder.
        val receiver = shadowOf(context).registeredReceivers.map { it.broadcastReceiver }.single { it is AlarmReminder }
        alarms.fireAlarm(alarm)
        settle()
        // Settling the looper is not enough: the pending result completes only when the receiver
        // finishes its work, so the test waits on that result's future.
        val pending = Shadow.extract<ShadowBroadcastPendingResult>(shadowOf(receiver).originalPendingResult)
        waitUntil { pending.future.isDone }
        return fired
    }

    @Test
    fun theRateMealsAlarmRemindsOnADeliveryDayAndComesBackTheNextDay() {
        val fired = fireTheRateMealsAlarm()

        val notification = notifications.allNotifications.single()
        assertEquals(context.getString(R.string.notificationmealsToRate), notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(HomeActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // The next alarm keeps id 6 and lands exactly one day after the fired time, e.g. 20:00
        // today becomes 20:00 tomorrow.
        assertEquals(fired.time().plusDays(1), scheduled().getValue(6).time())
    }

    @Test
    fun onADayWithoutDeliveryTheAlarmOnlyComesBackTheNextDay() {
        // The receiver checks the device's day, which is not the catering's (Warsaw) day around midnight.
        val today = LocalDate.now().toString()
        // Dropping today's date from every order diet's days makes today a day without delivery.
        app.backend.store.all("orders").flatMap { it.objects("orderDiets") }
            .forEach { diet -> diet.getAsJsonArray("days").removeAll { it.asJsonObject.str("date") == today } }

        val fired = fireTheRateMealsAlarm()
        assertNull(notifications.allNotifications.firstOrNull())
        assertEquals(fired.time().plusDays(1), scheduled().getValue(6).time())
    }

    @Test
    fun grantingExactAlarmsSetsTheSwitchedOnEatMealRemindersAgainWithoutANotification() {
        app.preferences.eatMealsNotifications = true
        app.preferences.eatMealsReminders = EatMealsReminders(listOf(EatMealReminder(isChecked = true, time = LocalTime.of(8, 0))))

        context.sendBroadcast(Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED))
        settle()

        // Only id 0 is expected: the one ticked eat-meal reminder, at 08:00.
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
        // settle lets the work the boot broadcast starts run before the alarms are read.
        settle()

        val byId = scheduled()
        // The ticked 08:00 and 13:30 reminders get ids 0 and 1 (the unticked 11:00 takes no id),
        // and rate meals gets 6.
        assertEquals(setOf(0, 1, 6), byId.keys)
        assertEquals(LocalTime.of(8, 0), byId.getValue(0).time().toLocalTime())
        assertEquals(LocalTime.of(13, 30), byId.getValue(1).time().toLocalTime())
        // The rate-meals alarm is told apart by its NOTIFICATION_TEXT_RES_ARGS extra, a serialized
        // NotificationMessage value.
        assertEquals(
            MealsAlarmManager.Companion.NotificationMessage.RATE_MEAL,
            byId.getValue(6).getSerializableExtra(AlarmReminder.NOTIFICATION_TEXT_RES_ARGS),
        )
        // A time already past today is set for tomorrow.
        assertTrue(byId.values.all { it.time().isAfter(LocalDateTime.now()) })
    }
}
