package pl.garrofen.base.ui.adapter.delegates.additiondescription

import pl.garrofen.base.ui.list.BaseDelegateItem

/**
 * An addition's description, as HTML, with its image when it has one.
 */
data class UiAdditionDescription(
    override val id: Any,
    val description: String,
    val imageUrl: String?
) : BaseDelegateItem
