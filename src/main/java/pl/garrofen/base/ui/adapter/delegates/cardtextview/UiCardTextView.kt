package pl.garrofen.base.ui.adapter.delegates.cardtextview

import pl.garrofen.base.ui.list.BaseDelegateItem

/**
 * A card row holding only a text.
 */
data class UiCardTextView(
    override val id: Any,
    val title: String
) : BaseDelegateItem
