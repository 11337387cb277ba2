/*
 * Sends device subscription data to the notifications subscribe path under a base URL the caller
 * supplies. The service's Single passes through the shared transformers inherited from
 * NetworkRepository.
 */
package pl.garrofen.feature.pushnotifications.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.feature.pushnotifications.network.PushNotificationService
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataRequest
import pl.garrofen.feature.pushnotifications.network.model.NotificationsDeviceDataResponse

class PushNotificationRepositoryImpl @Inject constructor(
    private val service: PushNotificationService
) : NetworkRepository(), PushNotificationRepository {

    override fun sendDeviceSubscriptionData(
        baseUrl: String,
        data: NotificationsDeviceDataRequest
    ): Single<NotificationsDeviceDataResponse> {
        // baseUrl must end with a slash because the path is appended directly. The two composed
        // transformers run in the order written, with network-exception handling first.
        return service.sendDeviceSubscriptionData(baseUrl + "notifications/subscribe", data)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
    }
}
