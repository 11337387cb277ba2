/*
 * ViewPager adapter that holds menu page fragments in insertion order, with a parallel list of
 * styled titles. Fragments and titles are added together, so index i in both lists refers to the
 * same page. A page can be looked up by the day stored in its arguments.
 */
package pl.garrofen.feature.menu.ui.parent.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.binaryfork.spanny.Spanny
import pl.garrofen.feature.menu.ui.pager.MenuPagerFragment
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData

class MenuPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var fragmentList: ArrayList<MenuPagerFragment> =
        ArrayList<MenuPagerFragment>()
    private var fragmentTitleList: ArrayList<Spanny> = ArrayList<Spanny>()

    fun addFragment(fragment: MenuPagerFragment, title: Spanny) {
        fragmentList.add(fragment)
        fragmentTitleList.add(title)
    }

    /**
     * Scans the pages in order and returns null when no day matches. It throws if a fragment lacks
     * the day-data argument.
     */
    fun findFragmentByDay(day: String): MenuPagerFragment? {
        for (fragment in fragmentList) {
            val menuPageDayData: UiMenuPageDayData =
                fragment.requireArguments().getParcelable<UiMenuPageDayData>(
                    "MenuPagerFragment_menuPageDayData"
                )!!
            if (menuPageDayData.day == day) {
                return fragment
            }
        }
        return null
    }

    /**
     * Returns -1 if the fragment was never added.
     */
    fun position(fragment: MenuPagerFragment): Int {
        return fragmentList.indexOf(fragment)
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentTitleList[position]
    }
}
