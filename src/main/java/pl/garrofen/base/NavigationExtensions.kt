package pl.garrofen.base

import android.content.Intent
import android.util.SparseArray
import androidx.annotation.IdRes
import androidx.core.util.forEach
import androidx.core.util.set
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Manages the various graphs needed for a [BottomNavigationView].
 *
 * @param containerId: Id of the navigation/nav host container
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<NavGraphData>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
    overrideItemClicks: List<OverrideItemClicks>
): LiveData<NavController> {
    // Graph id of the first entry; the back stack listener reselects this item when the first
    // tab's entry is gone.
    @IdRes var primaryId = 0

    // Map of tags
    val graphIdToTagMap = SparseArray<Pair<String, Int?>>()
    // Result. Mutable live data with the selected controlled
    val selectedNavController = MutableLiveData<NavController>()

    // First create a NavHostFragment for each NavGraph ID
    navGraphIds.forEachIndexed { index, data ->
        val fragmentTag = getFragmentTag(index)

        // Find or create the Navigation host fragment
        val navHostFragment = obtainNavHostFragment(
            fragmentManager,
            fragmentTag,
            data,
            containerId
        )

        // Obtain its id
        val graphId = navHostFragment.navController.graph.id

        // Only index 0 sets this; with an empty list it stays 0 and the lookup of
        // firstFragmentGraphId yields null.
        if (index == 0) {
            primaryId = graphId
        }

        // Save to the map
        graphIdToTagMap[graphId] = fragmentTag to data.startDestinationId

        // Attach or detach nav host fragment depending on whether it's the selected item.
        if (selectedItemId == graphId) {
            // Update livedata with the selected graph
            selectedNavController.value = navHostFragment.navController
            // Only the first graph's host is made primary navigation fragment here.
            attachNavHostFragment(fragmentManager, navHostFragment, index == 0)
        } else {
            // commitNow settles every host as attached or detached before the listeners below are
            // set.
            detachNavHostFragment(fragmentManager, navHostFragment)
        }
    }

    // Now connect selecting an item with swapping Fragments
    var selectedItemTag = graphIdToTagMap[selectedItemId]
    val firstFragmentGraphId = graphIdToTagMap[primaryId]
    // Compares (tag, start destination) pairs; a selectedItemId that is no graph id gives null
    // here.
    var isPrimarySelected = selectedItemTag == firstFragmentGraphId
    // When a navigation item is selected
    setOnNavigationItemSelectedListener { item ->
        overrideItemClicks.find { it.itemId == item.itemId }?.let {
            // Overridden items run their callback and return false, so the item is not highlighted
            // and no fragment swap happens.
            it.callback.invoke()
            return@setOnNavigationItemSelectedListener false
        }


        fragmentManager.run {
            // ignore changes if state has been saved
            if (isStateSaved) {
                // Committing or popping after state is saved throws IllegalStateException;
                // returning false keeps the current item.
                return@setOnNavigationItemSelectedListener false
            }

            // Menu item ids must equal graph ids; an unknown id gives null and the !! below
            // throws.
            val mapItem = graphIdToTagMap[item.itemId]
            // On a change, the pop first returns to the first tab by removing every entry up to
            // and including the one named with its tag.
            if (selectedItemTag != mapItem) {
                // Pop everything suplied before being reselected
                popBackStack(
                    firstFragmentGraphId!!.first,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )

                val selectedFragment =
                    findFragmentByTag(mapItem!!.first) as NavHostFragment
                // find fragment screen if it's not the first on the stack, and add it with a
                // reorder to avoid having more than one fragment
                // screen at a time.
                if (firstFragmentGraphId != mapItem) {
                    // A non-first tab is recorded as one entry named with the first tab's tag, so
                    // Back undoes it; the pop above keeps it to one such entry.
                    beginTransaction()
                        .attach(selectedFragment)
                        .setPrimaryNavigationFragment(selectedFragment)
                        .apply {
                            // Detach all other Fragments
                            graphIdToTagMap.forEach { _, pair ->
                                if (pair != mapItem) {
                                    detach(findFragmentByTag(firstFragmentGraphId.first)!!)
                                }
                            }
                        }
                        .addToBackStack(firstFragmentGraphId.first)
                        .setReorderingAllowed(true)
                        .commit()
                }
                selectedItemTag = mapItem
                // Read by the back stack listener to decide whether to reselect the first item.
                isPrimarySelected = mapItem == firstFragmentGraphId
                selectedNavController.value = selectedFragment.navController

                // true lets the view highlight the item.
                true

            } else {
                false
            }
        }
    }

    // Optional: on item reselected, pop back stack to the destination of the graph
    setupItemReselected(this, graphIdToTagMap, fragmentManager)

    // Handle deep link
    setupDeepLinks(this, navGraphIds, fragmentManager, containerId, intent)

    // Finally, ensure that we update our BottomNavigationView when the back stack changes
    fragmentManager.addOnBackStackChangedListener {
        // The lambda captures the var, so the current isPrimarySelected is read on every back
        // stack change.
        restoreSelection(
            isPrimarySelected,
            fragmentManager,
            firstFragmentGraphId,
            this,
            primaryId,
            selectedNavController
        )
    }

    return selectedNavController
}

/**
 * When the first tab is not selected and its entry is no longer on the back stack, selects the
 * first item again to match the shown fragment.
 */
private fun restoreSelection(
    isPrimarySelected: Boolean,
    fragmentManager: FragmentManager,
    firstFragmentGraphId: Pair<String, Int?>?,
    bottomNavigationView: BottomNavigationView,
    itemId: Int,
    selectedNavController: MutableLiveData<NavController>
) {
    // Short-circuit: the !! runs only when the first tab is not selected.
    if (!isPrimarySelected && !isOnBackStack(
            fragmentManager,
            firstFragmentGraphId!!.first
        )
    ) {
        // We check if the bottom navigation is on the root destination, if it is not we go back to
        // the root destination.
        bottomNavigationView.selectedItemId = itemId
    }

    // Reset the graph if the currentDestination is not valid.
    selectedNavController.value?.let { navController ->
        if (navController.currentDestination == null) {
            // Navigating to the graph id restarts at its start destination.
            navController.navigate(navController.graph.id)
        }
    }
}

/**
 * Setup the proper fragment with the proper intent, then redirect to the proper graph
 */
private fun setupDeepLinks(
    bottomNavigationView: BottomNavigationView,
    navGraphDataList: List<NavGraphData>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
) {

    // Every graph gets the intent; each that accepts it selects its item, so with several matches
    // the last wins.
    navGraphDataList.forEachIndexed { index, navGraphData ->
        // Find or create the Navigation host fragment
        val navHostFragment = obtainNavHostFragment(
            fragmentManager,
            getFragmentTag(index),
            navGraphData,
            containerId
        )

        // Handle intent
        if (navHostFragment.navController.handleDeepLink(intent)) {
            // Navigating to a graph inside the bottom tab, the graph ID is set as a selected navigation item
            // and the graphs will automatically handles the deep link
            if (bottomNavigationView.selectedItemId != navHostFragment.navController.graph.id) {
                bottomNavigationView.selectedItemId = navHostFragment.navController.graph.id
            }
        }
    }
}

/**
 * Optional: on item reselected, pop back stack to the destination of the graph
 */
private fun setupItemReselected(
    bottomNavigationView: BottomNavigationView,
    graphIdToTagMap: SparseArray<Pair<String, Int?>>,
    fragmentManager: FragmentManager
) {
    // Reselecting pops that tab to its start destination, keeping it since inclusive is false.
    bottomNavigationView.setOnNavigationItemReselectedListener { item ->
        val (newlySelectedItemTag, startDestinationId) = graphIdToTagMap[item.itemId]!!
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag)
        val navController = (selectedFragment as NavHostFragment).navController
        // Pop the back stack to the start destination of the current navController graph
        navController.popBackStack(
            startDestinationId!!, false
        )
    }
}

private fun detachNavHostFragment(
    fragmentManager: FragmentManager,
    navHostFragment: NavHostFragment
) {
    fragmentManager.beginTransaction()
        .detach(navHostFragment)
        .commitNow()
}

private fun attachNavHostFragment(
    fragmentManager: FragmentManager,
    navHostFragment: NavHostFragment,
    isPrimaryNavFragment: Boolean
) {
    fragmentManager.beginTransaction()
        .attach(navHostFragment)
        .apply {
            if (isPrimaryNavFragment) {
                setPrimaryNavigationFragment(navHostFragment)
            }
        }
        .commitNow()
}


/**
 *  Finds or creates a [NavHostFragment].
 *  @param fragmentTag fragment tag
 *  @param navGraphData NavGraph data
 *  @param containerId container id
 */
private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    navGraphData: NavGraphData,
    containerId: Int
): NavHostFragment {
    // Reuses a host the FragmentManager restored after recreation, so graphs are not added twice.
    fragmentManager.findFragmentByTag(fragmentTag)?.let {
        return it as NavHostFragment
    }
    // commitNow makes the tagged host findable by tag immediately.
    val newFragment = NavHostFragment.create(navGraphData.graphId, navGraphData.arg)
    fragmentManager.beginTransaction()
        .add(containerId, newFragment, fragmentTag)
        .commitNow()
    return newFragment
}

/**
 * Matches entries by name; an empty stack returns false.
 */
private fun isOnBackStack(fragmentManager: FragmentManager, backStackName: String): Boolean {
    val backStackEntryCount = fragmentManager.backStackEntryCount
    for (index in 0 until backStackEntryCount) {
        if (fragmentManager.getBackStackEntryAt(index).name == backStackName) {
            return true
        }
    }
    return false
}

/**
 * Tags depend only on the index, e.g. index 2 gives "bottomNavigation#2"; reordering the list
 * changes which restored host a graph gets.
 */
private fun getFragmentTag(index: Int) = "bottomNavigation#$index"

fun NavController.navigateUpWithActivityHandling(fragment: Fragment) {
    // navigateUp returns false at the start destination; the activity finishes instead.
    if (!navigateUp()) {
        fragment.requireActivity().finish()
    }
}
