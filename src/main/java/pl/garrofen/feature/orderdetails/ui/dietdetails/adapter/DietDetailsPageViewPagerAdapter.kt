/*
 * Feeds ViewPager2 from a list of prebuilt DietDetailsPageFragment instances. Pages must be added
 * with addFragment before the pager asks for them, and createFragment returns the stored instance
 * at that index.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pl.garrofen.feature.orderdetails.ui.dietdetails.dietdetailspage.DietDetailsPageFragment

class DietDetailsPageViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var fragmentList = ArrayList<DietDetailsPageFragment>()

    fun addFragment(fragment: DietDetailsPageFragment) {
        fragmentList.add(fragment)
    }

    /**
     * Returns -1 for a fragment that was never added.
     */
    fun position(fragment: DietDetailsPageFragment) = fragmentList.indexOf(fragment)

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
