/*
 * Sends one notification flag change to the "users/change-notification-flag" endpoint, resolved
 * through getEndpointUrl, and exposes the result as a Single of Unit.
 */
package pl.garrofen.feature.reminders.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.reminders.network.model.NotificationUpdateRequest
import pl.garrofen.feature.reminders.network.service.RemindersService

class RemindersRepositoryImpl @Inject constructor(
    private val remindersService: RemindersService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), RemindersRepository {

    /**
     * Each compose wraps the stream built so far, so the three NetworkRepository transformers
     * apply in the order written.
     */
    override fun updateNotificationState(body: NotificationUpdateRequest): Single<Unit> {
        return remindersService
            .updateNotification(getEndpointUrl("users/change-notification-flag"), body)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }
}
