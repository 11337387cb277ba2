package pl.garrofen.base.ui.view

import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

/**
 * Flavor-specific toolbar behaviour, chosen by FlavorModule.
 */
interface CustomToolbarFeature {

    /**
     * How the meal lists are laid out until the user picks a mode.
     */
    val flavorDefaultViewMode: RecyclerItemsViewMode

    fun setupLeftActionIcon(toolbar: CustomToolbar, onLeftActionClick: () -> Unit)
}
