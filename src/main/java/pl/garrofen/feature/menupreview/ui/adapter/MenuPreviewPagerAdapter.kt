/*
 * A FragmentStatePagerAdapter that builds a MenuPreviewPagerFragment from the menu day at each
 * position and resumes only the current page.
 */
package pl.garrofen.feature.menupreview.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import pl.garrofen.feature.menupreview.network.model.NetworkMenuSchedule
import pl.garrofen.feature.menupreview.ui.MenuPreviewPagerFragment

/**
 * One page a published menu day, titled as its tab.
 */
class MenuPreviewPagerAdapter(
    fm: FragmentManager,
    private val menuSchedules: List<NetworkMenuSchedule>,
    private val titles: List<CharSequence>,
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = MenuPreviewPagerFragment.newInstance(menuSchedules[position])

    /**
     * Only the menu days decide the page count.
     */
    override fun getCount(): Int = menuSchedules.size

    /**
     * Titles share the pages' positions, so the list needs at least as many entries as there are
     * menu days.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
