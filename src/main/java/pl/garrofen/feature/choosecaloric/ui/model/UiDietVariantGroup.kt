package pl.garrofen.feature.choosecaloric.ui.model

/**
 * A named group of diet variants. pline1 is its name; a non-blank pline2 is shown as the
 * "most popular" badge.
 */
data class UiDietVariantGroup(
    val id: Long,
    val dictionaryItemId: Long,
    val code: String,
    val pline1: String,
    val pline2: String,
    val dietVariantList: List<UiDietVariant>,
    val isExpanded: Boolean,
) : UiChooseCaloricItem {
    override val itemId: Long
        get() = id

    val groupName: String
        get() = pline1

    val isMostPopularVisible: Boolean
        get() = pline2.isNotBlank()
}
