package pl.garrofen.base.ui.adapter.delegates.sectiondescription

import pl.garrofen.base.ui.list.BaseDelegateItem

/**
 * A heading row with the section's title.
 */
data class UiSectionDescription(
    override val id: Any,
    val title: String
) : BaseDelegateItem
