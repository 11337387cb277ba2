package pl.garrofen.feature.sharedpreferences

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.time.LocalTime
import javax.inject.Inject
import pl.garrofen.base.ui.data.CompanyStorage
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.feature.reminders.model.EatMealReminder
import pl.garrofen.feature.reminders.model.EatMealsReminders
import pl.garrofen.feature.userdata.ui.model.UiUserProfile

/**
 * Turns the objects AppPreferencesImpl stores into JSON and back. An empty string, stored for
 * nothing saved, reads as the object's empty value, and the reminders as their starting values.
 */
class AppPreferencesSerializer @Inject constructor(moshi: Moshi) {

    private val preferencesMoshi = moshi.newBuilder().add(LocalTimeAdapter).build()

    private val userPanelStorageAdapter: JsonAdapter<UserPanelStorage> = preferencesMoshi.adapter(UserPanelStorage::class.java)
    private val companyStorageAdapter: JsonAdapter<CompanyStorage> = preferencesMoshi.adapter(CompanyStorage::class.java)
    private val userProfileAdapter: JsonAdapter<UiUserProfile> = preferencesMoshi.adapter(UiUserProfile::class.java)
    private val eatMealsRemindersAdapter: JsonAdapter<EatMealsReminders> = preferencesMoshi.adapter(EatMealsReminders::class.java)

    fun toUserPanelStorage(json: String): UserPanelStorage = json.readWith(userPanelStorageAdapter) ?: UserPanelStorage()

    fun fromUserPanelStorage(value: UserPanelStorage): String = userPanelStorageAdapter.toJson(value)

    fun toCompanyStorage(json: String): CompanyStorage = json.readWith(companyStorageAdapter) ?: CompanyStorage()

    fun fromCompanyStorage(value: CompanyStorage): String = companyStorageAdapter.toJson(value)

    fun toUiUserProfileStorage(json: String): UiUserProfile = json.readWith(userProfileAdapter) ?: UiUserProfile.empty()

    fun fromUiUserProfileStorage(value: UiUserProfile): String = userProfileAdapter.toJson(value)

    /**
     * A new user starts with a ticked reminder for each of the six meal alarms MealsAlarmManager
     * keeps (ids 0..5), every two hours from 08:00.
     */
    fun toEatMealsReminders(json: String): EatMealsReminders = json.readWith(eatMealsRemindersAdapter)
        ?: EatMealsReminders(items = listOf(8, 10, 12, 14, 16, 18).map { EatMealReminder(isChecked = true, time = LocalTime.of(it, 0)) })

    fun fromEatMealsReminders(value: EatMealsReminders): String = eatMealsRemindersAdapter.toJson(value)

    /**
     * Read for the rate-meals reminder: nothing stored is its starting time, 20:00.
     */
    fun toLocalTime(value: String): LocalTime = value.takeIf { it.isNotEmpty() }?.let(LocalTime::parse) ?: LocalTime.of(20, 0)

    fun fromLocalTime(value: LocalTime): String = value.toString()

    private fun <T> String.readWith(adapter: JsonAdapter<T>): T? = takeIf { it.isNotEmpty() }?.let(adapter::fromJson)

    /**
     * Reminder times are kept in ISO form, e.g. "08:30".
     */
    internal object LocalTimeAdapter {
        @ToJson
        fun toJson(value: LocalTime): String = value.toString()

        @FromJson
        fun fromJson(value: String): LocalTime = LocalTime.parse(value)
    }
}
