package pl.garrofen.feature.chooseadditions.ui.model

/**
 * A tab of the additions list: one category of additions, marked when its additions are shown.
 */
data class UiAdditionCategory(
    val categoryId: Long,
    val name: String,
    val isSelected: Boolean,
)
