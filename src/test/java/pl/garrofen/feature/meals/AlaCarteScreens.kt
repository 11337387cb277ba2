package pl.garrofen.feature.meals

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import pl.garrofen.R
import pl.garrofen.base.ui.view.CounterView
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.summary.selectOnTheOrderTab

/*
 * The à la carte screen as a user reaches it: "À la carte" selected on the order tab of the home screen the launcher
 * hands on to, its delivery days as tabs over pages of dishes (each with its portion sizes) and additions.
 */

/** À la carte selected on the order tab of the home screen [start] hands on to, its first day's dishes shown. */
fun AccountApp.alaCarteFromTheOrderTab(start: StartActivity): OrderActivity {
    val order = selectOnTheOrderTab(follow(start.handOn()), "À la carte")
    order.awaitDestination(R.id.alaCarteSelectionFragment)
    waitUntil { order.dayRows().isNotEmpty() }
    return order
}

/** The rows of the day page shown: the list controls, the categories, their dishes and additions. */
fun OrderActivity.dayRows(): List<View> {
    val pager = findViewById<ViewPager>(R.id.viewPager) ?: return emptyList()
    val pages = pager.adapter ?: return emptyList()
    val page = pages.instantiateItem(pager, pager.currentItem) as Fragment
    pages.finishUpdate(pager)
    val rows = page.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
    return (0 until rows.childCount).map(rows::getChildAt)
}

/** The row of the day page shown whose dish or addition is [name] (its tags' icons follow the name). */
fun OrderActivity.dayRow(name: String): View {
    waitUntil { dayRows().any { row -> texts(row).any { it.startsWith(name) } } }
    return dayRows().first { row -> texts(row).any { it.startsWith(name) } }
}

/** Taps the day page's list control [control] (grid or list view, filters). */
fun OrderActivity.tapListControl(control: Int) = dayRows().first { it.findViewById<View>(control) != null }.findViewById<View>(control)!!.performClick()

/** One more portion [portion] (or the only one) of the dish [dish] on the day page shown, once the page shows it. */
fun OrderActivity.addPortion(dish: String, portion: String? = null) {
    fun size(): View {
        val sizes = dayRow(dish).findViewById<RecyclerView>(R.id.portionSizesList)!!
        return (0 until sizes.childCount).map(sizes::getChildAt).first { portion == null || texts(it).contains(portion) }
    }
    countUp { size() }
}

/** One more of the addition [name] on the day page shown, once the page shows it. */
fun OrderActivity.addAddition(name: String) = countUp { dayRow(name) }

private fun countUp(row: () -> View) {
    val count = row().findViewById<CounterView>(R.id.mealCounterView)!!.getNumber()
    row().findViewById<View>(R.id.increment)!!.performClick()
    waitUntil { row().findViewById<CounterView>(R.id.mealCounterView)!!.getNumber() == count + 1 }
}

/** The price of what is picked, as the screen shows it under the days. */
fun OrderActivity.alaCarteTotal(): String = findViewById<TextView>(R.id.totalPrice)!!.text.toString()
