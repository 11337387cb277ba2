/*
 * Handles the broadcasts fired by the alarms that MealsAlarmManager schedules, plus the system
 * broadcast sent when exact-alarm permission changes. For a reminder alarm, the receiver first
 * reschedules the same reminder one day later. It then fetches the user panel off the main thread,
 * saves it, and reduces it to the active diets, falling back to the stored diet list if the
 * request fails. A notification is shown only when today is a delivery day of some diet. The
 * permission broadcast instead rebuilds all eat-meals reminders, if they are enabled.
 */
package pl.garrofen.feature.reminders

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import pl.garrofen.BuildConfig
import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.common.userpanel.UserPanelUpdater
import pl.garrofen.feature.common.userpanel.repository.UserPanelRepository
import pl.garrofen.feature.mydiet.ui.home.mapper.UserPanelMapper
import pl.garrofen.feature.pushnotifications.AltcNotificationManager
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils

/**
 * Hilt generates the Hilt_AlarmReminder base class, and its onReceive performs the field injection
 * for the lateinit properties below.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class AlarmReminder : Hilt_AlarmReminder() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var repository: UserPanelRepository

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var userPanelStorage: UserPanelStorage

    @Inject
    lateinit var selectMealsStore: SelectMealsStore

    @Inject
    lateinit var userPanelMapper: UserPanelMapper

    @Inject
    lateinit var mealsAlarmManager: MealsAlarmManager

    @Inject
    lateinit var remindersUtils: RemindersUtils

    override fun onReceive(context: Context?, intent: Intent?) {
        // Must run before any injected field is read, because the generated base class injects the
        // fields here.
        super.onReceive(context, intent)

        if (context == null || intent == null) return

        // This system broadcast carries no reminder extras, so the branch returns before the
        // extras are read.
        if (intent.action == AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED) {
            if (appPreferences.eatMealsNotifications) {
                mealsAlarmManager.createEatMealsReminders(remindersUtils.getEatMealsReminders())
            }
            return
        }

        val reminderId = intent.getReminderIdArgs()
        // An intent without a message extra stops here, before anything is rescheduled.
        val notificationTextMessage = intent.getNotificationMessageArgs() ?: return
        val nextAlarmTime = intent.getReminderTimeArgs()

        // Rescheduling comes before the network call and the early return below, so the daily
        // chain continues even when no notification is shown.
        createNewReminder(reminderId, notificationTextMessage, nextAlarmTime)

        // In multi-catering builds with no endpoint URL stored, nothing can be fetched, so no
        // notification is shown.
        if (BuildConfig.multipleCaterings() && appPreferences.dynamicEndpointUrl
                .isNullOrBlank()
        ) {
            return
        }

        // goAsync keeps the broadcast alive past onReceive, so both subscribeBy branches must call
        // finish.
        val pendingResult = goAsync()

        // On success the panel is saved through UserPanelUpdater before the diets are extracted.
        // On failure onErrorReturn substitutes the stored diet variants, so a reminder can still
        // appear when the device is offline.
        repository.getUserPanelWithoutSessionChecking().map(userPanelMapper::mapFromNetwork)
            .doOnSuccess { userPanel ->
                UserPanelUpdater.saveUserPanelData(
                    userPanel,
                    context,
                    appPreferences,
                    userPanelStorage,
                    styleProvider,
                    selectMealsStore
                )
            }
            .map { it.activeDiets }
            .onErrorReturn { appPreferences.userPanelStorage.dietVariants }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    pendingResult.finish()
                },
                onSuccess = {
                    checkDaysAndShowNotification(
                        context = context,
                        activeDiets = it,
                        notificationMessage = notificationTextMessage
                    )
                    pendingResult.finish()
                }
            )
    }

    private fun createNewReminder(
        reminderId: Int,
        message: MealsAlarmManager.Companion.NotificationMessage,
        reminderTime: LocalDateTime
    ) {
        // REMINDER_TIME_ARGS holds the time without the random offset, so the offsets do not
        // accumulate. For example, a reminder stored at 12:30 is rescheduled for 12:30 the next
        // day.
        val nextAlarmTime = reminderTime.plusDays(1)
        mealsAlarmManager.recreateAlarm(
            reminderId = reminderId,
            reminderTime = nextAlarmTime,
            notificationMessage = message
        )
    }

    private fun checkDaysAndShowNotification(
        context: Context,
        activeDiets: List<ActiveDiet>,
        notificationMessage: MealsAlarmManager.Companion.NotificationMessage
    ) {
        // Merges the delivery days of every diet into one list; a diet with null days contributes
        // nothing.
        val allDeliveredDays: List<LocalDate> = arrayListOf<LocalDate>().apply {
            activeDiets.forEach { diet ->
                addAll(
                    diet.daysAsStrings?.map {
                        AppDateUtils.parseLocalDateFromString(it)
                    } ?: listOf()
                )
            }
        }

        val currentDay = LocalDate.now()

        if (allDeliveredDays.isEmpty()) return

        // The loop stops at the first match, so at most one notification is shown even when
        // several diets deliver today.
        for (deliveredDay in allDeliveredDays) {
            if (deliveredDay.isEqual(currentDay)) {
                showNotification(context, notificationMessage)
                break
            }
        }
    }

    private fun showNotification(
        context: Context,
        notificationMessage: MealsAlarmManager.Companion.NotificationMessage
    ) {
        // Tapping the notification opens the MENU destination; the text comes from the enum's
        // string resource.
        AltcNotificationManager.showNotification(
            context = context,
            message = context.getString(notificationMessage.message),
            destination = AltcNotificationManager.NotificationIntentDestination.MENU
        )
    }

    private fun Intent.getNotificationMessageArgs(): MealsAlarmManager.Companion.NotificationMessage? {
        return getSerializableExtra(
            NOTIFICATION_TEXT_RES_ARGS
        ) as? MealsAlarmManager.Companion.NotificationMessage
    }

    private fun Intent.getReminderTimeArgs(): LocalDateTime {
        return LocalDateTime.parse(getStringExtra(REMINDER_TIME_ARGS))
    }

    private fun Intent.getReminderIdArgs(): Int {
        // Returns -1 when the extra is absent.
        return getIntExtra(REMINDER_ID_ARGS, -1)
    }

    /**
     * Extra keys shared with MealsAlarmManager.putArgs, which writes the values that these readers
     * parse.
     */
    companion object {
        const val NOTIFICATION_TEXT_RES_ARGS = "NOTIFICATION_TEXT_RES_ARGS"
        const val REMINDER_TIME_ARGS = "REMINDER_TIME_ARGS"
        const val REMINDER_ID_ARGS = "REMINDER_ID_ARGS"
    }

}
