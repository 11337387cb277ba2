/*
 * Names the notification kinds whose on/off flag a request can carry.
 */
package pl.garrofen.feature.reminders.model

enum class NotificationCode {
    ENDING_ORDER_NOTIFICATION,
    DELIVERY_NOTIFICATION,
    MEALS_SELECTION_NOTIFICATION
}
