/*
 * Request body for changing one notification flag; source stays "ANDROID" unless the caller passes
 * another value.
 */
package pl.garrofen.feature.reminders.network.model

import pl.garrofen.feature.reminders.model.NotificationCode

data class NotificationUpdateRequest(
    val code: NotificationCode,
    val source: String = PLATFORM_ANDROID,
    val enabled: Boolean
) {
    companion object {
        const val PLATFORM_ANDROID = "ANDROID"
    }
}
