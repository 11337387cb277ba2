/*
 * Builds the ViewPager2 pages for the preview screen, one page per PickupPointsPreviewType entry.
 * Every page fragment is created from the same args.
 */
package pl.garrofen.feature.pickuppointspreview.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapFragment
import pl.garrofen.feature.pickuppointsmap.ui.model.PickupPointsMapArgs
import pl.garrofen.feature.pickuppointspreview.ui.list.PickupPointsPreviewListFragment
import pl.garrofen.feature.pickuppointspreview.ui.model.PickupPointsPreviewType

class PickupPointsPreviewPageAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val args: PickupPointsMapArgs
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        // The page count follows the enum's size, so adding an entry adds a page, and
        // createFragment then needs a matching branch.
        return PickupPointsPreviewType.entries.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions are matched against enum ordinals, so reordering the enum swaps the pages. For
        // example, with MAP first, position 0 is the map. Any position without a branch falls back
        // to the map fragment.
        return when(position) {
            PickupPointsPreviewType.MAP.ordinal -> PickupPointsMapFragment.newInstance(args)
            PickupPointsPreviewType.LIST.ordinal -> PickupPointsPreviewListFragment.newInstance(args)
            else -> PickupPointsMapFragment.newInstance(args)
        }
    }
}
