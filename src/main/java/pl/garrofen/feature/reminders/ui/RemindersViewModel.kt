/*
 * Backs the reminders screen. It holds the local eat-meals and rate-meals reminder switches and
 * times, read from AppPreferences at start, and routes the three server-side notification switches
 * through RemindersProvider. Each server switch is a query LiveData that switchMap feeds into the
 * matching provider setter, and the screen observes the fetch-state LiveData that setter returns.
 * init posts the stored values, so the first pass through each setter finds no change and yields
 * Success without a request.
 */
package pl.garrofen.feature.reminders.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import java.time.LocalTime
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.reminders.RemindersUtils
import pl.garrofen.feature.reminders.model.EatMealsReminders
import pl.garrofen.feature.reminders.model.ReminderNotificationState
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class RemindersViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val remindersProvider: RemindersProvider,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : ViewModel() {

    /**
     * Set by field injection after the constructor and init have run, so init cannot use it.
     */
    @Inject
    lateinit var remindersUtils: RemindersUtils

    private val _eatMealsNotificationsEnabled = MutableLiveData<Boolean>()

    /**
     * map is lazy: the preference write below happens only while this LiveData has an active
     * observer, so a switch change made while nothing observes it is not persisted.
     */
    val eatMealsNotificationsEnabled: LiveData<Boolean> =
        Transformations.map(_eatMealsNotificationsEnabled) {
            appPreferences.eatMealsNotifications = it
            it
        }

    private val _rateMealsNotificationsEnabled = MutableLiveData<Boolean>()

    val rateMealsNotificationsEnabled: LiveData<Boolean> =
        Transformations.map(_rateMealsNotificationsEnabled) {
            appPreferences.rateMealsNotifications = it
            it
        }

    private val _eatMealsReminders = MutableLiveData<EatMealsReminders>()

    private val _rateMealsTime = MutableLiveData<LocalTime>()

    /**
     * Null means the eat-meals reminders are off; otherwise it holds the times from
     * remindersUtils.
     */
    private val _eatMealsRemindersTimes = MutableLiveData<List<LocalDateTime>?>()

    private val _rateRemindersTimes = MutableLiveData<LocalDateTime?>()

    private val endingOrderEnabledQuery = MutableLiveData<Boolean>()

    /**
     * Each new query value calls setEndingOrderEnabled, which returns the same LiveData every
     * time, so switchMap keeps one source and only the emitted states change.
     */
    val endingOrderEnabledFetchState: LiveData<FetchState<Boolean>> = Transformations.switchMap(
        endingOrderEnabledQuery,
        remindersProvider::setEndingOrderEnabled
    )

    private val deliveryEnabledQuery = MutableLiveData<Boolean>()

    val deliveryEnabledFetchState: LiveData<FetchState<ReminderNotificationState>> = Transformations.switchMap(
        deliveryEnabledQuery,
        remindersProvider::setDeliveryEnabled
    )

    private val selectDishEnabledQuery = MutableLiveData<Boolean>()

    val selectDishEnabledFetchState: LiveData<FetchState<ReminderNotificationState>> = Transformations.switchMap(
        selectDishEnabledQuery,
        remindersProvider::setSelectDishEnabled
    )


    init {
        _eatMealsNotificationsEnabled.postValue(appPreferences.eatMealsNotifications)

        _rateMealsNotificationsEnabled.postValue(appPreferences.rateMealsNotifications)

        _eatMealsReminders.postValue(appPreferences.eatMealsReminders)

        _rateMealsTime.postValue(appPreferences.rateMealsTime)

        appPreferences.companyStorage.let {
            endingOrderEnabledQuery.postValue(it.userEndingOrderNotificationsEnabled)

            deliveryEnabledQuery.postValue(it.userDeliveryNotificationsEnabled)

            selectDishEnabledQuery.postValue(it.userMealsSelectionNotificationsEnabled)
        }
    }

    val eatMealsReminders: LiveData<EatMealsReminders>
        get() = _eatMealsReminders

    val rateMealsTime: LiveData<LocalTime>
        get() = _rateMealsTime

    val eatMealsRemindersTimes: LiveData<List<LocalDateTime>?>
        get() = _eatMealsRemindersTimes

    val rateRemindersTimes: LiveData<LocalDateTime?>
        get() = _rateRemindersTimes

    fun setEatMealsNotificationsEnabled(enabled: Boolean) {
        // setValue must run on the main thread; it writes the preference that the times below read.
        _eatMealsNotificationsEnabled.value = enabled
        _eatMealsRemindersTimes.postValue(
            if (enabled) remindersUtils.getEatMealsReminders() else null
        )
    }

    fun setRateMealsNotificationsEnabled(enabled: Boolean) {
        // setValue, not postValue, means that while rateMealsNotificationsEnabled is observed, the
        // mapped preference write happens within this call, before getRateMealsReminder below
        // runs.
        _rateMealsNotificationsEnabled.value = enabled
        _rateRemindersTimes.postValue(
            if (enabled) remindersUtils.getRateMealsReminder() else null
        )
    }

    /**
     * postValue lets these setters be called off the main thread; switchMap then calls the
     * provider on the main thread.
     */
    fun setEndingOrderNotificationsEnabled(enabled: Boolean) = endingOrderEnabledQuery.postValue(enabled)

    fun setDeliveryNotificationsEnabled(enabled: Boolean) = deliveryEnabledQuery.postValue(enabled)

    fun setMealsSelectionNotificationsEnabled(enabled: Boolean) = selectDishEnabledQuery.postValue(enabled)

    /**
     * Writes only the preference; _eatMealsReminders is not updated here, so observers of
     * eatMealsReminders keep the value posted in init.
     */
    fun saveEatReminders(eatMealsReminders: EatMealsReminders) {
        appPreferences.eatMealsReminders = eatMealsReminders
    }

    fun saveRateFoodTime(time: LocalTime) {
        appPreferences.rateMealsTime = time
    }

    /**
     * Disposing the provider cancels any server update still in flight when this ViewModel is
     * cleared.
     */
    override fun onCleared() {
        remindersProvider.dispose()
        super.onCleared()
    }

    fun logRemindersEvents() {
        googleAnalyticsEventsHelper.apply {
            logPageViewEvent(EventPageType.REMINDERS)
            logViewContentEvent(EventPageType.REMINDERS)
        }
    }

}
