/*
 * Turns incoming Firebase Cloud Messaging data payloads into local notifications.
 * onMessageReceived reads the "type" key, picks a tap destination for that type and passes the
 * "body" text to AltcNotificationManager.showNotification, which builds and posts the
 * notification. NEWS and DISCOUNT messages also pass an entity id and a NewsDetailsType, so a tap
 * opens the matching details screen.
 */
package pl.garrofen.feature.pushnotifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import pl.garrofen.feature.newsdetails.ui.model.NewsDetailsType

class AltcFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The payload is a flat string map, and a key that is absent reads as null rather than
        // raising an error.
        val data: Map<String?, String?> = remoteMessage.data
        val type: String? = data["type"]
        // A message with no "type", or with a type not listed below, posts nothing.
        if (type != null) {
            when (type) {
                "NEWS" -> {
                    // referencedEntityId is parsed with toInt(), so "42" becomes 42. A missing key
                    // passes null, and the tap then falls back to the home link. A non-numeric
                    // value throws NumberFormatException.
                    AltcNotificationManager.showNotification(
                        this,
                        data["body"],
                        AltcNotificationManager.NotificationIntentDestination.NEWS_DETAILS,
                        data["referencedEntityId"]?.toInt(),
                        NewsDetailsType.NEWS,
                    )
                }

                "DISCOUNT" -> {
                    AltcNotificationManager.showNotification(
                        this,
                        data["body"],
                        AltcNotificationManager.NotificationIntentDestination.NEWS_DETAILS,
                        data["referencedEntityId"]?.toInt(),
                        NewsDetailsType.DISCOUNTS,
                    )
                }

                "DELIVERY_NOTIFICATION" -> {
                    // Delivery, ending-order and general messages share the HOME destination and
                    // differ only in their body text.
                    AltcNotificationManager.showNotification(
                        this,
                        data["body"],
                        AltcNotificationManager.NotificationIntentDestination.HOME
                    )
                }

                "ENDING_ORDER_NOTIFICATION" -> {
                    AltcNotificationManager.showNotification(
                        this,
                        data["body"],
                        AltcNotificationManager.NotificationIntentDestination.HOME
                    )
                }

                "FORM" -> {
                    AltcNotificationManager.showNotification(
                        this,
                        data["body"],
                        AltcNotificationManager.NotificationIntentDestination.SURVEYS
                    )
                }

                "GENERAL" -> {
                    AltcNotificationManager.showNotification(
                        this,
                        data["body"],
                        AltcNotificationManager.NotificationIntentDestination.HOME
                    )
                }
            }
        }
    }
}
