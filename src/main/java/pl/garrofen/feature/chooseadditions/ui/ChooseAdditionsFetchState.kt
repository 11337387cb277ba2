package pl.garrofen.feature.chooseadditions.ui

import pl.garrofen.base.ui.list.BaseDelegateItem

/**
 * The additions rows built from the screen's arguments (when the company has no addition
 * categories) become the screen's items.
 */
internal fun List<BaseDelegateItem>.processState(fragment: ChooseAdditionsFragment) {
    fragment.setItems(this)
}
