/*
 * Retrofit interface for the device registration call. The Single emits the raw Response, so the
 * caller can check the status before reading the body.
 */
package pl.garrofen.feature.pushnotifications.network

import io.reactivex.Single
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface PushNotificationService {

    /**
     * Registers this device for push notifications, or updates its registration.
     */
    @Headers("Secure: true")
    @POST
    fun sendDeviceSubscriptionData(
        @Url url: String,
        @Body data: NotificationsDeviceDataRequest
    ): Single<Response<NotificationsDeviceDataResponse>>
}
