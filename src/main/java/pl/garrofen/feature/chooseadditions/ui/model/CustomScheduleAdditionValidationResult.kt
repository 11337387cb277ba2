package pl.garrofen.feature.chooseadditions.ui.model

/**
 * Whether every chosen addition with its own schedule has at least one day picked; if not,
 * invalidAdditionName names the first that has none.
 */
data class CustomScheduleAdditionValidationResult(
    val isValid: Boolean,
    val invalidAdditionName: String?,
)
