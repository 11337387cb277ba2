package pl.garrofen.feature.choosecaloric.ui.model

/**
 * The choose button under the variants; itemId is the caloric level it chooses.
 */
data class UiSelectButton(override val itemId: Long) : UiChooseCaloricItem
