/*
 * Immutable screen state for postponing a delivery: calendar mode and config, locale, loyalty
 * point counts, and button and progress-bar flags.
 */
package pl.garrofen.feature.postponedeliveryfm.ui.model

import java.util.Locale

import pl.garrofen.feature.canceldelivery.ui.model.CalendarSelectionType

/**
 * As a data class, changes are made through copy, which creates a new instance, and states compare
 * by field values.
 */
data class UiPostponeDeliveryState(
    val displayMode: CalendarSelectionType,
    val loyaltyProgramEnabled: Boolean,
    val locale: Locale,
    val postponeCalendarConfig: PostponeCalendarConfig,
    val isProgressBarVisible: Boolean,
    val nextConfirmButtonEnabled: Boolean,
    val movedDaysCount: Int,
    val daysCountConvertedToPoints: Int,
    val loyaltyPoints: Int,
    val nextButtonText: Int,
)
