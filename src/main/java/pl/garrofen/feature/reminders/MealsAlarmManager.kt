/*
 * Schedules and cancels meal reminder alarms, each of which delivers a broadcast to AlarmReminder.
 * Each alarm is a broadcast PendingIntent whose request code is the reminder id: eat-meals
 * reminders use their list index (the cancel list covers 0 to 5), and the rate-meals reminder uses
 * 6. Before an alarm is set, a time in the past is moved one day ahead and a random offset is
 * added. The alarm is exact when the platform allows it. The intent extras hold the message, the
 * time without the offset, and the id, so that AlarmReminder can reschedule the same reminder.
 */
package pl.garrofen.feature.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import pl.garrofen.R
import pl.garrofen.feature.common.extensions.PendingIntentUtil

class MealsAlarmManager(private val context: Context) {

    private val alarmManager: AlarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * All six eat-meals ids are cancelled first, so a shorter list leaves no stale alarms. A null
     * list only cancels.
     */
    fun createEatMealsReminders(reminders: List<LocalDateTime>?) {
        cancelEatMealsAlarms()
        reminders?.forEachIndexed { index, dateTime ->
            createAlarm(
                reminderId = index,
                reminderTime = dateTime,
                message = NotificationMessage.NEXT_MEAL
            )
        }
    }

    fun recreateAlarm(
        reminderId: Int,
        reminderTime: LocalDateTime,
        notificationMessage: NotificationMessage
    ) {
        cancelAlarm(reminderId = reminderId)
        createAlarm(
            reminderId = reminderId,
            reminderTime = reminderTime,
            message = notificationMessage
        )
    }

    /**
     * A null time just clears the rate-meals reminder.
     */
    fun createRateMealsReminders(reminderTime: LocalDateTime?) {
        cancelAlarm(RATE_MEALS_REMINDER_ID)
        reminderTime ?: return
        createAlarm(
            reminderId = RATE_MEALS_REMINDER_ID,
            reminderTime = reminderTime,
            message = NotificationMessage.RATE_MEAL
        )
    }

    private fun createAlarm(
        reminderId: Int,
        reminderTime: LocalDateTime,
        message: NotificationMessage
    ) {
        var finalReminderTime = reminderTime
        // Only one day is added. For example, a 07:00 reminder built at 09:00 fires at 07:00
        // tomorrow.
        if (finalReminderTime < LocalDateTime.now()) {
            finalReminderTime = finalReminderTime.plusDays(1)
        }
        val intent = Intent(context, AlarmReminder::class.java)

        putArgs(intent, message, finalReminderTime, reminderId)

        // FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same request code, so the
        // new extras take effect.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            reminderId,
            intent,
            PendingIntentUtil.immutable(PendingIntent.FLAG_CANCEL_CURRENT)
        )

        // The offset shifts only the trigger time. For example, 12:00 with an offset of -90000 ms
        // fires at 11:58:30, while the extra keeps 12:00.
        val notificationTime = finalReminderTime
            .plus(getRandomAlarmTriggerOffsetInMillis(), ChronoUnit.MILLIS)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

        // From Android 12, exact alarms need the special permission; without it, an inexact alarm
        // is set instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val canScheduleExactAlarm = alarmManager.canScheduleExactAlarms()
            setAlarm(
                exactAlarm = canScheduleExactAlarm,
                triggerMillis = notificationTime,
                pendingIntent = pendingIntent
            )
        } else {
            setAlarm(true, notificationTime, pendingIntent)
        }
    }


    /**
     * Random offset applied to the alarm trigger time.
     */
    private fun getRandomAlarmTriggerOffsetInMillis(): Long {
        // The inclusive range is ±300000 ms, so the alarm fires up to five minutes early or late.
        val lowerBound = -ALARM_TRIGGER_DELTA_IN_MILLIS
        val upperBound = ALARM_TRIGGER_DELTA_IN_MILLIS
        return (lowerBound..upperBound).random()
    }

    private fun putArgs(
        intent: Intent,
        message: NotificationMessage,
        reminderTime: LocalDateTime,
        reminderId: Int
    ) {
        intent.putExtra(AlarmReminder.NOTIFICATION_TEXT_RES_ARGS, message)
        intent.putExtra(AlarmReminder.REMINDER_TIME_ARGS, reminderTime.toString())
        intent.putExtra(AlarmReminder.REMINDER_ID_ARGS, reminderId)
    }

    /**
     * PendingIntent matching ignores extras, so a bare intent with the same component and request
     * code finds the alarm to cancel.
     */
    private fun cancelAlarm(reminderId: Int) {
        val intent = Intent(context, AlarmReminder::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            reminderId,
            intent,
            PendingIntentUtil.immutable(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        alarmManager.cancel(pendingIntent)
    }

    private fun cancelEatMealsAlarms() {
        val intent = Intent(context, AlarmReminder::class.java)
        EAT_MEALS_REMINDERS_IDS.forEach { id ->
            alarmManager.cancel(
                PendingIntent.getBroadcast(
                    context,
                    id,
                    intent,
                    PendingIntentUtil.immutable(PendingIntent.FLAG_UPDATE_CURRENT)
                )
            )
        }
    }

    /**
     * RTC_WAKEUP takes wall-clock epoch millis and wakes the device. Both calls are allowed to
     * fire while the device is idle in Doze.
     */
    private fun setAlarm(exactAlarm: Boolean, triggerMillis: Long, pendingIntent: PendingIntent) {
        if (exactAlarm) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerMillis,
                pendingIntent
            )
        } else {
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerMillis,
                pendingIntent
            )
        }
    }

    companion object {
        private val EAT_MEALS_REMINDERS_IDS = listOf<Int>(0, 1, 2, 3, 4, 5)
        private const val RATE_MEALS_REMINDER_ID = 6

        private const val ALARM_TRIGGER_DELTA_IN_MILLIS = 300_000L

        /**
         * The enum is Serializable, so putExtra can carry it; message is the string resource that
         * AlarmReminder resolves.
         */
        enum class NotificationMessage(@StringRes val message: Int) {
            NEXT_MEAL(R.string.notificationtimeForAnotherMeal),
            RATE_MEAL(R.string.notificationmealsToRate)
        }
    }

}
