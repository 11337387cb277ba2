package pl.garrofen.feature.selectdeliverymeals.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsPagerFragment
import pl.garrofen.feature.selectdeliverymeals.ui.model.MealTabData
import pl.garrofen.feature.selectdeliverymeals.ui.model.UiSelectMeal

/**
 * One page of meals per tab of the meal selection, titled as its tab.
 */
class SelectMealsPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages = mutableListOf<SelectMealsPagerFragment>()
    private val titles = mutableListOf<CharSequence>()

    fun addPage(menu: UiSelectMeal, title: CharSequence, dietVariantMeals: List<UiDietVariantMeal>) {
        pages.add(SelectMealsPagerFragment.newInstance(menu, dietVariantMeals))
        titles.add(title)
    }

    /**
     * The page showing the given tab, or null when there is none.
     */
    fun findPageByDay(day: MealTabData): SelectMealsPagerFragment? =
        pages.firstOrNull { it.tabData == day }

    /**
     * -1 for a page that was never added.
     */
    fun position(page: SelectMealsPagerFragment): Int = pages.indexOf(page)

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
