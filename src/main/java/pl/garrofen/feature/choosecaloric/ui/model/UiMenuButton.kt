package pl.garrofen.feature.choosecaloric.ui.model

/**
 * A button that opens the menu of the diet dietId.
 */
data class UiMenuButton(val dietId: Long) : UiChooseCaloricItem {
    override val itemId: Long
        get() = dietId
}
