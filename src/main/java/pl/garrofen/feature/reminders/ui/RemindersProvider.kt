/*
 * Turns the user's on/off choice for the ending-order, delivery and meals-selection notifications
 * into a stream of fetch states. Each setter compares the requested value with the user flag kept
 * in appPreferences.companyStorage. When they are equal, it posts Success at once. Otherwise it
 * posts Progress, sends an update request through the repository on the io scheduler, stores the
 * new flag locally and then posts Success. Every request joins one CompositeDisposable, so dispose
 * cancels all requests still in flight.
 */
package pl.garrofen.feature.reminders.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.reminders.model.NotificationCode
import pl.garrofen.feature.reminders.model.ReminderNotificationState
import pl.garrofen.feature.reminders.network.model.NotificationUpdateRequest
import pl.garrofen.feature.reminders.repository.RemindersRepository
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.postError

class RemindersProvider @Inject constructor(
    private val remindersRepository: RemindersRepository,
    private val appPreferences: AppPreferences
) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Each setter returns this same long-lived LiveData instead of a new one, so a switchMap over
     * the setter keeps observing one object and each call's states overwrite the previous call's.
     */
    private val endingOrderFetchState = MutableLiveData<FetchState<Boolean>>()

    private val deliveryFetchState = MutableLiveData<FetchState<ReminderNotificationState>>()

    private val selectMealsFetchState = MutableLiveData<FetchState<ReminderNotificationState>>()

    fun setEndingOrderEnabled(enabled: Boolean): LiveData<FetchState<Boolean>> {
        // Example: with a stored value of true, enabled = true posts Success(true) and sends no
        // request, while enabled = false goes on to the request below.
        if (enabled == appPreferences.companyStorage.userEndingOrderNotificationsEnabled) {
            endingOrderFetchState.postValue(FetchState.Success(enabled))
            return endingOrderFetchState
        }
        // postValue lets this run from any thread; the Success or error posted later from the io
        // thread replaces this Progress.
        endingOrderFetchState.postValue(FetchState.Progress())
        compositeDisposable += remindersRepository.updateNotificationState(
            NotificationUpdateRequest(
                NotificationCode.ENDING_ORDER_NOTIFICATION,
                enabled = enabled
            )
        )
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Keep the locally stored user setting in sync with the server
                synchronized(appPreferences) {
                    // The lock keeps this read-copy-write of companyStorage whole against the
                    // other setters' blocks, which lock on the same object, so two updates of
                    // different fields cannot drop one another.
                    appPreferences.companyStorage =
                        appPreferences.companyStorage.copy(userEndingOrderNotificationsEnabled = enabled)
                }
            }
            .subscribeBy(
                onError = endingOrderFetchState::postError,
                onSuccess = { endingOrderFetchState.postValue(FetchState.Success(enabled)) }
            )
        return endingOrderFetchState
    }

    fun setDeliveryEnabled(enabled: Boolean): LiveData<FetchState<ReminderNotificationState>> {
        if (enabled == appPreferences.companyStorage.userDeliveryNotificationsEnabled) {
            // Unlike the ending-order case, the state also carries isVisible, read from the
            // company-level flag, while enabled comes from the unchanged user flag.
            deliveryFetchState.postValue(
                FetchState.Success(
                    ReminderNotificationState(
                        isVisible = appPreferences.companyStorage.deliveryNotificationsEnabled,
                        enabled = appPreferences.companyStorage.userDeliveryNotificationsEnabled
                    )
                )
            )
            return deliveryFetchState
        }
        deliveryFetchState.postValue(FetchState.Progress())
        compositeDisposable += remindersRepository.updateNotificationState(
            NotificationUpdateRequest(
                NotificationCode.DELIVERY_NOTIFICATION,
                enabled = enabled
            )
        )
            .doOnSuccess {
                // doOnSuccess runs before subscribeBy's onSuccess, so the stored user flag is
                // already updated by the time Success is posted.
                synchronized(appPreferences) {
                    appPreferences.companyStorage =
                        appPreferences.companyStorage.copy(userDeliveryNotificationsEnabled = enabled)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = deliveryFetchState::postError,
                onSuccess = {
                    deliveryFetchState.postValue(
                        FetchState.Success(
                            ReminderNotificationState(
                                isVisible = appPreferences.companyStorage.deliveryNotificationsEnabled,
                                enabled = enabled
                            )
                        )
                    )
                }
            )
        return deliveryFetchState
    }

    /**
     * Same flow as the delivery setter, but for MEALS_SELECTION_NOTIFICATION and the
     * meals-selection flags.
     */
    fun setSelectDishEnabled(enabled: Boolean): LiveData<FetchState<ReminderNotificationState>> {
        if (enabled == appPreferences.companyStorage.userMealsSelectionNotificationsEnabled) {
            selectMealsFetchState.postValue(
                FetchState.Success(
                    ReminderNotificationState(
                        isVisible = appPreferences.companyStorage.mealsSelectionNotificationsEnabled,
                        enabled = appPreferences.companyStorage.userMealsSelectionNotificationsEnabled
                    )
                )
            )
            return selectMealsFetchState
        }
        selectMealsFetchState.postValue(FetchState.Progress())
        compositeDisposable += remindersRepository.updateNotificationState(
            NotificationUpdateRequest(
                NotificationCode.MEALS_SELECTION_NOTIFICATION,
                enabled = enabled
            )
        )
            .doOnSuccess {
                synchronized(appPreferences) {
                    appPreferences.companyStorage =
                        appPreferences.companyStorage.copy(userMealsSelectionNotificationsEnabled = enabled)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = selectMealsFetchState::postError,
                onSuccess = {
                    selectMealsFetchState.postValue(
                        FetchState.Success(
                            ReminderNotificationState(
                                isVisible = appPreferences.companyStorage.mealsSelectionNotificationsEnabled,
                                enabled = enabled
                            )
                        )
                    )
                }
            )
        return selectMealsFetchState
    }

    /**
     * Disposing cancels pending requests, and by RxJava's rules any request added after this is
     * disposed at once.
     */
    fun dispose() = compositeDisposable.dispose()

}
