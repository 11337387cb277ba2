/*
 * Enumerates two calendar selection kinds, MOVE_FROM and MOVE_TO.
 */
package pl.garrofen.feature.canceldelivery.ui.model

enum class CalendarSelectionType {
    MOVE_FROM, MOVE_TO
}
