package pl.garrofen.feature.pushnotifications.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse

/**
 * Registers the device for push notifications with the user panel's device data and reports the
 * request's state.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val provider: NotificationProvider
) : ViewModel() {

    private val _requestFetchState = MediatorLiveData<FetchState<NotificationsDeviceDataResponse>>()
    val requestFetchState: LiveData<FetchState<NotificationsDeviceDataResponse>> = _requestFetchState

    fun setDeviceData(deviceData: NotificationsDeviceDataRequest) {
        // The provider hands out one LiveData for every request: it is observed once.
        val source = provider.sendDeviceData(deviceData)
        _requestFetchState.removeSource(source)
        _requestFetchState.addSource(source) { state -> state?.let { _requestFetchState.value = it } }
    }

    override fun onCleared() {
        provider.dispose()
    }
}
