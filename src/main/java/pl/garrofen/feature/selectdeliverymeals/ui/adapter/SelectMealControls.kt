package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import pl.garrofen.feature.common.menu.RecyclerItemsViewMode

/**
 * State of the controls row above a meal list: the current view mode, and whether the list/grid
 * switch is hidden.
 */
data class SelectMealControls(
    val viewMode: RecyclerItemsViewMode,
    val listGridHidden: Boolean,
)
