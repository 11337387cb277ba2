package pl.garrofen.feature.choosecaloric.ui.model

/**
 * The company's information text under the variants, as HTML.
 */
data class UiBottomInfo(val description: String) : UiChooseCaloricItem {
    override val itemId: Long
        get() = description.hashCode().toLong()
}
