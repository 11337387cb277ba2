/*
 * Contract for switching a reminder notification on the server.
 */
package pl.garrofen.feature.reminders.repository

import io.reactivex.Single
import pl.garrofen.feature.reminders.network.model.NotificationUpdateRequest

interface RemindersRepository {

    /**
     * Success carries no data, only completion or an error.
     */
    fun updateNotificationState(body: NotificationUpdateRequest): Single<Unit>
}
