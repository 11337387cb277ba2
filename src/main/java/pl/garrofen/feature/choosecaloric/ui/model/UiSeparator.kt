package pl.garrofen.feature.choosecaloric.ui.model

/**
 * A thin line between sections of the choose-caloric list.
 */
data class UiSeparator(override val itemId: Long) : UiChooseCaloricItem
