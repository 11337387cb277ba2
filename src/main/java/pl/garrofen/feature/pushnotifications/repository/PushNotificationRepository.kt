package pl.garrofen.feature.pushnotifications.repository

import io.reactivex.Single
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse

interface PushNotificationRepository {

    /**
     * baseUrl ends with "/", and the endpoint path is appended to it.
     */
    fun sendDeviceSubscriptionData(
        baseUrl: String,
        data: NotificationsDeviceDataRequest
    ): Single<NotificationsDeviceDataResponse>
}
