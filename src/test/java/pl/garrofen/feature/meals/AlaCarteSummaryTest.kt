/*
 * Picks two standard portions of one dish and a juice, opens the summary dialog and removes one of
 * each there. It then checks that the dialog's rows and total, the order's total and the day
 * page's counters all follow.
 */
package pl.garrofen.feature.meals

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pl.garrofen.R
import pl.garrofen.base.app.App
import pl.garrofen.base.ui.view.CounterView
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.account.tapLink
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil

/**
 * a-la-carte-summary: the summary of what is picked lists it by day with the total; a portion of a dish and an addition
 * removed there are taken off the order, and the totals follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h2400dp")
class AlaCarteSummaryTest {

    @Test
    fun aPortionAndAnAdditionRemovedInTheSummaryAreTakenOffTheOrder() {
        val account = AccountApp()
        val order = account.alaCarteFromTheOrderTab(account.signIn())
        repeat(2) { order.addPortion("Kurczak z kaszą i brokułem", "Standardowa") }
        order.addAddition("Sok pomarańczowy")
        order.tap(R.id.summaryButton)
        // The summary opens as a dialog, and its window's decor view is the root for every lookup
        // that follows.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val summary = ShadowDialog.getLatestDialog().window!!.decorView
        val days = summary.findViewById<ViewGroup>(R.id.selectedMealsContainer)!!
        // Collects each child's texts but leaves out the container's first child, so only the pick
        // rows are compared.
        fun rows() = (0 until days.childCount).map { texts(days.getChildAt(it)) }.drop(1)
        fun total() = summary.findViewById<TextView>(R.id.discountedPrice)!!.text.toString()
        // Taps the link inside the first pick row whose dish text starts with the given prefix.
        fun remove(pick: String) = (0 until days.childCount).mapNotNull { days.getChildAt(it).findViewById<TextView>(R.id.dishText) }
            .first { it.text.startsWith(pick) }.tapLink()
        // The first day, at 2 x 27.00 and 6.50.
        assertEquals(listOf(listOf("2 x Kurczak z kaszą i brokułem - Standardowa ---", "54,00 PLN"), listOf("1 x Sok pomarańczowy ---", "6,50 PLN")), rows())
        // 27,00 × 2 = 54,00, plus 6,50 for the juice, gives 60,50.
        assertEquals("60,50 PLN", total())

        // Removing from the two-portion row takes off one portion, not the whole row: 60,50 −
        // 27,00 = 33,50, and the row then reads 1 x.
        remove("2 x Kurczak")
        // The total changes only after the tap, so the test waits for it rather than asserting at
        // once.
        waitUntil { total() == "33,50 PLN" }
        remove("1 x Sok")
        waitUntil { total() == "27,00 PLN" }
        assertEquals(listOf(listOf("1 x Kurczak z kaszą i brokułem - Standardowa ---", "27,00 PLN")), rows())
        // The order and its day page follow.
        assertEquals("27,00 PLN", order.alaCarteTotal())
        fun count(row: View) = row.findViewById<CounterView>(R.id.mealCounterView)!!.getNumber()
        // The juice counter on the day page drops back to zero, and the dish's first portion-size
        // row keeps one portion.
        waitUntil { count(order.dayRow("Sok pomarańczowy")) == 0 }
        assertEquals(1, count(order.dayRow("Kurczak z kaszą i brokułem").findViewById<RecyclerView>(R.id.portionSizesList)!!.getChildAt(0)))
    }
}
