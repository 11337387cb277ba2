/*
 * Stores the app's settings, session tokens and one-time UI flags in one private SharedPreferences
 * file, and serves them through the AppPreferences properties. Nothing is cached here: each get
 * reads its key from prefs, and each set writes that key at once. Strings, booleans and longs are
 * stored as they are. The panel, company and profile storage, the reminders and LocalTime go
 * through AppPreferencesSerializer as strings. Writes use the core-ktx edit block, which applies
 * the change in memory at once and saves it to disk in the background.
 */
package pl.garrofen.feature.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.LocalTime

import javax.inject.Inject

import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.feature.reminders.model.EatMealsReminders
import pl.garrofen.feature.userdata.ui.model.UiUserProfile

/**
 * Keys in the preferences file. Renaming a key makes values saved under the old name unreadable,
 * so the property falls back to its default.
 */
private const val USER_PANEL_STORAGE = "USER_PANEL_STORAGE"
private const val COMPANY_STORAGE = "COMPANY_STORAGE"
private const val USER_PROFILE_STORAGE = "USER_PROFILE_STORAGE"

private const val DEVICE_ID = "DEVICE_ID"

private const val DYNAMIC_ENDPOINT_URL = "DYNAMIC_ENDPOINT_URL"

private const val ACCESS_TOKEN = "ACCESS_TOKEN"
private const val REFRESH_TOKEN = "REFRESH_TOKEN"
private const val ACCESS_TOKEN_EXPIRATION_TIME = "ACCESS_TOKEN_EXPIRATION_TIME"

private const val RATE_MEALS_NOTIFICATIONS = "RATE_MEALS_NOTIFICATIONS"
private const val EAT_MEALS_NOTIFICATIONS = "EAT_MEALS_NOTIFICATIONS"
private const val RATE_MEALS_TIME = "RATE_MEALS_TIME"
private const val EAT_MEALS_REMINDERS = "EAT_MEALS_REMINDERS"

private const val NOTIFICATIONS_PERMISSION_ASK = "NOTIFICATIONS_PERMISSION_ASK"
private const val EXACT_ALARM_DIALOG_SHOWED = "EXACT_ALARM_DIALOG_SHOWED"
private const val BG_PERM_DIALOG_SHOWED = "BG_PERM_DIALOG_SHOWED"

private const val MEALS_VIEW_MODE = "MEALS_VIEW_MODE"
private const val MEALS_EXPAND_ALL = "MEALS_EXPAND_ALL"

private const val MAIN_COLOR = "MAIN_COLOR"
private const val FOREGROUND_COLOR = "FOREGROUND_COLOR"

internal class AppPreferencesImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appPreferencesSerializer: AppPreferencesSerializer
) : AppPreferences {

    /**
     * Every property reads and writes this one file. The platform hands back the same cached
     * SharedPreferences object for the same name, so all instances share state.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("ALTC_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * An absent key hands an empty string to the serializer, which then returns the empty value.
     */
    override var userPanelStorage: UserPanelStorage
        get() = prefs.getString(USER_PANEL_STORAGE, "").orEmpty().let(appPreferencesSerializer::toUserPanelStorage)
        set(value) = prefs.edit { this.putString(USER_PANEL_STORAGE, value?.let(appPreferencesSerializer::fromUserPanelStorage)) }

    override var companyStorage: CompanyStorage
        get() = prefs.getString(COMPANY_STORAGE, "").orEmpty().let(appPreferencesSerializer::toCompanyStorage)
        set(value) = prefs.edit { this.putString(COMPANY_STORAGE, value?.let(appPreferencesSerializer::fromCompanyStorage)) }

    override var userProfile: UiUserProfile
        get() = prefs.getString(USER_PROFILE_STORAGE, "").orEmpty().let(appPreferencesSerializer::toUiUserProfileStorage)
        set(value) = prefs.edit { this.putString(USER_PROFILE_STORAGE, value?.let(appPreferencesSerializer::fromUiUserProfileStorage)) }

    /**
     * Reads as an empty string until a device id has been saved. This property does not generate a
     * replacement.
     */
    override var deviceId: String
        get() = prefs.getString(DEVICE_ID, "").orEmpty()
        set(value) = prefs.edit { this.putString(DEVICE_ID, value) }

    /**
     * For these nullable strings, a missing key reads as null, and setting null removes the key,
     * because putString with null acts as a remove.
     */
    override var dynamicEndpointUrl: String?
        get() = prefs.getString(DYNAMIC_ENDPOINT_URL, null)
        set(value) = prefs.edit { this.putString(DYNAMIC_ENDPOINT_URL, value) }

    override var accessToken: String?
        get() = prefs.getString(ACCESS_TOKEN, null)
        set(value) = prefs.edit { this.putString(ACCESS_TOKEN, value) }

    override var refreshToken: String?
        get() = prefs.getString(REFRESH_TOKEN, null)
        set(value) = prefs.edit { this.putString(REFRESH_TOKEN, value) }

    /**
     * Null and zero share one encoding: setting null stores 0, and any stored value of 0 or below
     * reads back as null. For example, saving 1700 reads back 1700, while saving null or -5 reads
     * back null.
     */
    override var accessTokenExpirationTime: Long?
        get() = prefs.getLong(ACCESS_TOKEN_EXPIRATION_TIME, 0L).takeIf { it > 0L }
        set(value) = prefs.edit { this.putLong(ACCESS_TOKEN_EXPIRATION_TIME, value ?: 0L) }

    override var rateMealsNotifications: Boolean
        get() = prefs.getBoolean(RATE_MEALS_NOTIFICATIONS, false)
        set(value) = prefs.edit { this.putBoolean(RATE_MEALS_NOTIFICATIONS, value) }

    /**
     * Unlike the other flags, this one defaults to true, so reminders to eat meals count as on
     * until the user turns them off.
     */
    override var eatMealsNotifications: Boolean
        get() = prefs.getBoolean(EAT_MEALS_NOTIFICATIONS, true)
        set(value) = prefs.edit { this.putBoolean(EAT_MEALS_NOTIFICATIONS, value) }

    /**
     * Unlike the other serialized properties, this getter has no orEmpty. An absent key still
     * passes an empty string to toLocalTime, which decides whether that becomes null. Setting null
     * removes the key.
     */
    override var rateMealsTime: LocalTime?
        get() = prefs.getString(RATE_MEALS_TIME, "")?.let(appPreferencesSerializer::toLocalTime)
        set(value) = prefs.edit { this.putString(RATE_MEALS_TIME, value?.let(appPreferencesSerializer::fromLocalTime)) }

    override var eatMealsReminders: EatMealsReminders
        get() = prefs.getString(EAT_MEALS_REMINDERS, "").orEmpty().let(appPreferencesSerializer::toEatMealsReminders)
        set(value) = prefs.edit { this.putString(EAT_MEALS_REMINDERS, value?.let(appPreferencesSerializer::fromEatMealsReminders)) }

    /**
     * These flags stay false until set, so each dialog or request counts as not yet shown on a
     * fresh install or after the file is cleared.
     */
    override var notificationsPermissionAsked: Boolean
        get() = prefs.getBoolean(NOTIFICATIONS_PERMISSION_ASK, false)
        set(value) = prefs.edit { this.putBoolean(NOTIFICATIONS_PERMISSION_ASK, value) }

    override var exactAlarmPermissionShowed: Boolean
        get() = prefs.getBoolean(EXACT_ALARM_DIALOG_SHOWED, false)
        set(value) = prefs.edit { this.putBoolean(EXACT_ALARM_DIALOG_SHOWED, value) }

    override var bgPermissionDialogShowed: Boolean
        get() = prefs.getBoolean(BG_PERM_DIALOG_SHOWED, false)
        set(value) = prefs.edit { this.putBoolean(BG_PERM_DIALOG_SHOWED, value) }

    /**
     * The elvis fallback covers the nullable platform return. A missing key reads as dateListMode.
     */
    override var mealsViewLayout: String
        get() = prefs.getString(MEALS_VIEW_MODE, "dateListMode") ?: "dateListMode"
        set(value) = prefs.edit { this.putString(MEALS_VIEW_MODE, value) }

    override var mealsExpandAll: Boolean
        get() = prefs.getBoolean(MEALS_EXPAND_ALL, false)
        set(value) = prefs.edit { this.putBoolean(MEALS_EXPAND_ALL, value) }
}
