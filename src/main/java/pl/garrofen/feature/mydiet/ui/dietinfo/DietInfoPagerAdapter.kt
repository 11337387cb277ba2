package pl.garrofen.feature.mydiet.ui.dietinfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of ready-made fragments, used for the diet cards and the discount banners. Only the
 * visible page is resumed.
 */
class DietInfoPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
