/*
 * Holds the device and app details sent when subscribing to push notifications; osName is Android
 * unless a caller overrides it.
 */
package pl.garrofen.feature.pushnotifications.network.model

data class NotificationsDeviceDataRequest(
        val userId: Long,
        val osName: String = "Android",
        val osVersion: String,
        val appVersion: String,
        val model: String,
        val uniqueDeviceId: String?,
        val deviceLanguage: String,
        val enable: Boolean,
        val appPackage: String
)
