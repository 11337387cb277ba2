package pl.garrofen.base.ui.adapter.delegates.divider

import pl.garrofen.base.ui.list.BaseDelegateItem

/**
 * A divider row between list sections.
 */
data class UiDivider(
    override val id: Any
) : BaseDelegateItem
