package pl.garrofen.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes

/**
 * One tab of the bottom navigation: its graph, the graph's start destination (the tab's menu item
 * id equals the graph's id), and the arguments its start destination receives.
 */
data class NavGraphData(
    @NavigationRes val graphId: Int,
    @IdRes val startDestinationId: Int?,
    val arg: Bundle? = null
)

/**
 * A bottom navigation item whose click runs callback instead of switching tabs.
 */
data class OverrideItemClicks(
    @IdRes val itemId: Int,
    val callback: () -> Unit
)
