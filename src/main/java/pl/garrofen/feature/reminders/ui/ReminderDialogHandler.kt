/*
 * Decides, on each handle call, whether to show a reminder-permission entry in the given container
 * and whether to open an explanation dialog by itself. The auto-start step runs first and the
 * exact-alarm step second. Both steps set the visibility and the click listener of the same
 * container, so on Android 13 and newer the second step's result replaces the first. Preference
 * flags record that a dialog was shown, so the automatic dialog appears once until a flag is
 * reset.
 */
package pl.garrofen.feature.reminders.ui

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.judemanutd.autostarter.AutoStartPermissionHelper
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.reminders.model.ReminderDialogContext
import pl.garrofen.feature.sharedpreferences.AppPreferences

class ReminderDialogHandler @Inject constructor(
    private val appPreferences: AppPreferences,
    private val styleProvider: StyleProvider,
) {
    /**
     * True from API 33, where POST_NOTIFICATIONS is a runtime permission.
     */
    private val isVersionCodeTiramisu: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    /**
     * Fetches the library instance on every access instead of storing it.
     */
    val helper: AutoStartPermissionHelper
        get() = AutoStartPermissionHelper.getInstance()

    fun handle(activity: ComponentActivity, container: LinearLayout, requestPermissions: () -> Unit) {
        handleAutoStartPermission(activity, container)
        handleExactAlarmPermission(activity, container, requestPermissions)
    }

    private fun handleAutoStartPermission(activity: ComponentActivity, container: LinearLayout) {
        if (helper.isAutoStartPermissionAvailable(activity)) {
            container.visibility = View.VISIBLE
            container.setOnClickListener { showDialog(activity, ReminderDialogContext.AUTO_START_PERMISSION) }

            // The dialog opens by itself only while the flag is unset, and showDialog sets the
            // flag.
            if (!appPreferences.bgPermissionDialogShowed) {
                showDialog(activity, ReminderDialogContext.AUTO_START_PERMISSION)
            }
        }
    }

    private fun handleExactAlarmPermission(activity: ComponentActivity, container: LinearLayout, requestPermissions: () -> Unit) {
        if (!isVersionCodeTiramisu) return

        // Without the notification permission the container only requests permissions, and the
        // exact-alarm check runs only after that permission is granted.
        val notificationRequested = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        if (notificationRequested) {
            val alarmManager = ContextCompat.getSystemService(activity, AlarmManager::class.java)
            // A null AlarmManager is treated the same as exact alarms being allowed, which hides
            // the container.
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                if (!appPreferences.exactAlarmPermissionShowed) {
                    showDialog(activity, ReminderDialogContext.EXACT_ALARM)
                }
                container.visibility = View.VISIBLE
                container.setOnClickListener { showDialog(activity, ReminderDialogContext.EXACT_ALARM) }
            } else {
                container.visibility = View.GONE
            }
        } else {
            container.visibility = View.VISIBLE
            container.setOnClickListener {
                // Clearing the flag lets the exact-alarm dialog open by itself on a later handle
                // call once notifications are granted.
                appPreferences.exactAlarmPermissionShowed = false
                requestPermissions()
            }
        }
    }

    private fun showDialog(activity: ComponentActivity, dialogContext: ReminderDialogContext) {
        // Each flag is set while the dialog is built, before the user picks a button, so
        // cancelling still counts as shown.
        val message =  when(dialogContext) {

            ReminderDialogContext.EXACT_ALARM -> {
                appPreferences.exactAlarmPermissionShowed = true
                activity.getString(R.string.notificationexactAlarmMessage)
            }

            ReminderDialogContext.AUTO_START_PERMISSION -> {
                appPreferences.bgPermissionDialogShowed = true
                activity.getString(R.string.notificationbackgroundRestrictedMessage)
            }
        }

        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                when (dialogContext) {

                    ReminderDialogContext.EXACT_ALARM -> {
                        // This action opens the system screen where the user grants exact alarm
                        // scheduling.
                        if (isVersionCodeTiramisu) {
                            activity.startActivity(Intent().apply {
                                action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                            })
                        }
                    }


                    ReminderDialogContext.AUTO_START_PERMISSION -> {
                        helper.getAutoStartPermission(activity)
                    }

                }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .show()

        // Styling is applied to the dialog after show() has displayed it.
        styleProvider.styleAlertDialog(dialog)
    }
}
