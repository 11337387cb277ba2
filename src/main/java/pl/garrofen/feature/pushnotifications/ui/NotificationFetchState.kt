/*
 * Build subscribe callbacks for a device registration. Each returned lambda posts either
 * FetchState.Success or FetchState.Error into the given LiveData, and postValue lets it run off
 * the main thread.
 */
package pl.garrofen.feature.pushnotifications.ui

import androidx.lifecycle.MutableLiveData
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse
import timber.log.Timber

/**
 * The result callbacks of a device registration: each posts its outcome into [fetchState].
 */
fun sendDeviceDataSuccess(
    fetchState: MutableLiveData<FetchState<NotificationsDeviceDataResponse>?>
): (NotificationsDeviceDataResponse) -> Unit = { fetchState.postValue(FetchState.Success(it)) }

/**
 * The throwable is logged through Timber before it is posted, so a failure shows in the logs even
 * when nothing observes fetchState.
 */
fun sendDeviceDataError(
    fetchState: MutableLiveData<FetchState<NotificationsDeviceDataResponse>?>
): (Throwable) -> Unit = {
    Timber.e("FetchState Error: $it")
    fetchState.postValue(FetchState.Error(it))
}
