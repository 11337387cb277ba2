/*
 * Manages the Android 13+ permission flow for reminders: the notification permission first and,
 * once it is granted, exact-alarm scheduling. init registers the result launcher and must be
 * called while the activity is still being set up, because registerForActivityResult fails once
 * the activity has started. Inside RemindersActivity the runtime prompt is replaced by a dialog
 * that links to the app settings. The StyleProvider passed to requestNotificationPermission is
 * kept and used to tint the positive button of both dialogs.
 */
package pl.garrofen.feature.reminders

import android.Manifest
import android.app.AlarmManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.feature.reminders.ui.RemindersActivity

class RemindersPermissionHelper {
    /**
     * Evaluated once per instance; every public path is a no-op below Android 13.
     */
    private val isVersionCodeTiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null
    private var styleProvider: StyleProvider? = null

    fun init(activity: ComponentActivity) {
        // Runs after the system permission prompt; only a grant on Android 13+ leads on to the
        // exact-alarm check.
        requestPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted && isVersionCodeTiramisu) {
                val alarmManager = ContextCompat.getSystemService(
                    activity,
                    AlarmManager::class.java
                )
                // A null AlarmManager gives null, not false, so no dialog is shown.
                if (alarmManager?.canScheduleExactAlarms() == false) {
                    showExactAlarmsPermission(activity)
                }
            }
        }
    }

    fun requestNotificationPermission(activity: ComponentActivity, styleProvider: StyleProvider) {
        if (!isVersionCodeTiramisu) return
        // Stored so that the dialog shown later from the launcher callback can use the same
        // colour.
        this.styleProvider = styleProvider

        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Inside RemindersActivity the user is sent to settings through a dialog instead of
            // the system prompt.
            if (activity is RemindersActivity) {
                showNoNotificationsPermission(activity)
            } else {
                // Does nothing if init was not called, because the launcher is then null.
                requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun showNoNotificationsPermission(activity: ComponentActivity) {
        if (!isVersionCodeTiramisu) return
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.globalattention)
            .setMessage(R.string.notificationallow)
            .setPositiveButton(activity.getString(R.string.globalok)) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A package URI opens this app's details screen in the system settings.
                    data = Uri.fromParts("package", activity.application.packageName, null)
                }
                activity.startActivity(intent)
            }
            .setNegativeButton(activity.getString(R.string.globalcancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .apply {
                // The dialog button exists only after show(), so the tint is applied to the shown
                // dialog. Without a provider, the dialog is shown untinted.
                styleProvider?.let {
                    this.show().getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(it.mainColor)
                } ?: show()
            }
    }

    private fun showExactAlarmsPermission(activity: ComponentActivity) {
        if (!isVersionCodeTiramisu) return
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.globalattention)
            .setMessage(R.string.notificationexactAlarmMessage)
            .setPositiveButton(activity.getString(R.string.globalok)) { _, _ ->
                val intent = Intent().apply {
                    // Opens the system screen where the user can allow exact alarms for the app.
                    action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                }
                activity.startActivity(intent)
            }
            .setNegativeButton(activity.getString(R.string.globalcancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .apply {
                styleProvider?.let {
                    this.show().getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(it.mainColor)
                } ?: show()
            }
    }
}
