package pl.garrofen.base.ui.view

import pl.garrofen.R
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

/**
 * The default flavor: meal lists as lists, and a back arrow as the left action.
 */
class CustomToolbarFeatureMain : CustomToolbarFeature {

    override val flavorDefaultViewMode: RecyclerItemsViewMode = RecyclerItemsViewMode.LIST

    override fun setupLeftActionIcon(toolbar: CustomToolbar, onLeftActionClick: () -> Unit) {
        toolbar.setLeftActionIcon(R.drawable.ic_toolbar_back_filled)
        toolbar.onLeftActionClick = onLeftActionClick
    }
}
