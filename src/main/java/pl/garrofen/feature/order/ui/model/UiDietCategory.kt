package pl.garrofen.feature.order.ui.model

/**
 * A diet category chip; isSelected marks the category whose diets are listed.
 */
data class UiDietCategory(
    val categoryId: Long,
    val name: String,
    val isSelected: Boolean,
)
