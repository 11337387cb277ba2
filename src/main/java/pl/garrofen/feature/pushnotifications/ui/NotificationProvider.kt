/*
 * Picks the notifications endpoint from stored preferences and submits device subscription data
 * through the repository. The result comes back either as LiveData fetch states or as a Single of
 * a sealed success/error status. The LiveData path subscribes on the io scheduler and keeps the
 * subscription in a CompositeDisposable until dispose is called; the Single path leaves
 * subscribing to the caller.
 */
package pl.garrofen.feature.pushnotifications.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.BuildConfig
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse
import pl.garrofen.feature.pushnotifications.repository.PushNotificationRepository
import pl.garrofen.feature.sharedpreferences.AppPreferences

class NotificationProvider @Inject constructor(
        private val repository: PushNotificationRepository,
        private val appPreferences: AppPreferences
) {

    private val compositeDisposable = CompositeDisposable()
    /**
     * This is shared across sendDeviceData calls, so every call returns the same LiveData and
     * later results replace earlier ones.
     */
    private val requestFetchState = MutableLiveData<FetchState<NotificationsDeviceDataResponse>?>()

    fun sendDeviceData(form: NotificationsDeviceDataRequest): LiveData<FetchState<NotificationsDeviceDataResponse>?> {
        // A null or blank stored endpoint falls back to the configured API base. Otherwise a slash is added so
        // the repository can append its path.
        val endpointUrl = if (appPreferences.dynamicEndpointUrl.isNullOrBlank()) {
            BuildConfig.API_BASE_URL
        } else {
            "${appPreferences.dynamicEndpointUrl}/"
        }
        // postValue is needed because the success and error callbacks run on an io thread;
        // Progress is posted before the request starts.
        requestFetchState.postValue(FetchState.Progress())

        // Kept in the composite so dispose() can cancel a request that is still in flight.
        compositeDisposable += Single.just(form)
                .flatMap { repository.sendDeviceSubscriptionData(endpointUrl, it) }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = sendDeviceDataError(requestFetchState),
                        onSuccess = sendDeviceDataSuccess(requestFetchState)
                )

        return requestFetchState
    }

    fun sendDeviceDataWithUserPanelRequest(form: NotificationsDeviceDataRequest): Single<NotificationResponseStatus> {
        // This uses the same fallback as sendDeviceData. The preference is read when this method
        // is called, not when the returned Single is subscribed.
        val endpointUrl = if (appPreferences.dynamicEndpointUrl.isNullOrBlank()) {
            BuildConfig.API_BASE_URL
        } else {
            "${appPreferences.dynamicEndpointUrl}/"
        }
        // Repository errors become NotificationResponseStatus.Error, so request failures never
        // reach the subscriber as onError; no scheduler is set here.
        return Single.just(form)
                .flatMap { type ->
                    repository.sendDeviceSubscriptionData(endpointUrl, type)
                            .map<NotificationResponseStatus> { NotificationResponseStatus.Success(it) }
                            .onErrorResumeNext(Single.just(NotificationResponseStatus.Error))
                }
    }

    fun dispose() {
        compositeDisposable.dispose()
    }

    /**
     * This is the result type of sendDeviceDataWithUserPanelRequest; Error carries no details
     * about the failure.
     */
    sealed class NotificationResponseStatus {
        data class Success(val response: NotificationsDeviceDataResponse) : NotificationResponseStatus()
        object Error : NotificationResponseStatus()
    }
}
