package pl.garrofen.feature.dietconfiguration.ui.model

/**
 * A category of order periods; isSelected marks the one the user picked.
 */
data class OrderPeriodDetails(
    val orderPeriodCategoryId: Long,
    val name: String,
    val defaultCategory: Boolean,
    val isSelected: Boolean,
    val orderPeriods: List<UiCalendarOrderPeriod>,
)
