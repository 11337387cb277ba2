package pl.garrofen.feature.meals

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import pl.garrofen.R
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.objects
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsPagerFragment

/*
 * The meal selection of a new order as a user sees it: the pager's page of the day shown (its neighbours' pages are
 * kept but not resumed), its dishes, and what the backend stand-in stored of the order placed.
 */

/** The meals of the day the meal selection shows, once loaded. */
fun OrderActivity.dayOfMeals(): RecyclerView {
    fun page(fragments: List<Fragment>): Fragment? = fragments.firstNotNullOfOrNull { fragment ->
        fragment.takeIf { it is SelectMealsPagerFragment && it.isResumed } ?: page(fragment.childFragmentManager.fragments)
    }
    fun meals() = page(supportFragmentManager.fragments)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
    waitUntil { (meals()?.childCount ?: 0) > 1 }
    return meals()!!
}

/** The row of the dish [name] in this list of dishes, once shown. */
fun RecyclerView.dish(name: String): View {
    fun row() = (0 until childCount).map(::getChildAt).firstOrNull { row -> texts(row).any { it.startsWith(name) } }
    waitUntil { row() != null }
    return row()!!
}

/** The dishes this list shows, by name (without the tag icons' placeholders). */
fun RecyclerView.dishNames(): List<String> = (0 until childCount).map(::getChildAt)
    .mapNotNull { row -> row.findViewById<View>(R.id.name)?.let { texts(it).firstOrNull()?.substringBefore(" .") } }

/** The diet of the order the user places next, once the backend stand-in stores it. */
fun AccountApp.placedDiet(placeOrder: () -> Unit): JsonObject {
    val before = backend.store.all("orders").size
    placeOrder()
    waitUntil { backend.store.all("orders").size > before }
    return backend.store.all("orders").last().objects("orderDiets").single()
}

/**
 * The dish the diet keeps picked for supper (meal 3) on each of its days: the stand-in's dish schedule ids name their
 * dish (epochDay * 100000 + dishId * 10 + 9, see MealsHandlers).
 */
fun JsonObject.supperDishes(): Map<String, Long> = objects("selectedMeals").filter { it.long("mealId") == 3L }
    .associate { it["date"].asString to it.long("dishScheduleId") % 100000 / 10 }
