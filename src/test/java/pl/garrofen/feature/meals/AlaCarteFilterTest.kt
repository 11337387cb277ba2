/*
 * Covers the à la carte filter sheet, which opens as a dialog found through ShadowDialog after a
 * list-control tap. One test ticks the vegan tag, saves, and checks the day page narrows to the
 * one vegan dish. The other ticks the chef-special box, clears the sheet, and checks that the box
 * is unticked.
 */
package pl.garrofen.feature.meals

import android.view.View
import android.widget.CheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pl.garrofen.R
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.info.settle
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil

/**
 * a-la-carte-filter: a dietary tag ticked and saved on the filter sheet keeps on the day page only the dishes having it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h2400dp")
class AlaCarteFilterTest {

    /**
     * All five dishes are shown before any filter is set.
     */
    @Test
    fun aTagSavedOnTheFilterSheetKeepsOnlyTheDishesHavingIt() {
        val account = AccountApp()
        val order = account.alaCarteFromTheOrderTab(account.signIn())
        val dishes = listOf("Kurczak z kaszą i brokułem", "Curry z ciecierzycą", "Zupa krem z dyni", "Owsianka z malinami", "Sałatka z kozim serem")
        // Keeps the dishes list's order and tests only presence, so the comparisons ignore
        // on-screen order; prefix matching lets rows carry extra text.
        fun shown() = dishes.filter { dish -> order.dayRows().any { row -> texts(row).any { it.startsWith(dish) } } }
        assertEquals(dishes, shown())

        order.tapListControl(R.id.buttonFilter)
        // The sheet is the latest dialog; waiting for its vegan checkbox means its content has
        // been laid out.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.checkboxVegan) != null }
        val filters = ShadowDialog.getLatestDialog()
        filters.findViewById<View>(R.id.checkboxVegan)!!.performClick()
        filters.findViewById<View>(R.id.saveButton)!!.performClick()
        // The list refreshes after saving, so the wait holds until the chicken dish, which is not
        // vegan, is gone.
        waitUntil { "Kurczak z kaszą i brokułem" !in shown() }
        // Curry is the only one of the five with the vegan tag.
        assertEquals(listOf("Curry z ciecierzycą"), shown())
    }

    @Test
    fun theClearButtonUnticksTheChefSpecial() {
        val account = AccountApp()
        val order = account.alaCarteFromTheOrderTab(account.signIn())
        order.tapListControl(R.id.buttonFilter)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.checkboxChefSpecial) != null }
        val filters = ShadowDialog.getLatestDialog()
        // The checkbox reference is kept so its state can be read after clearing.
        val chefSpecial = filters.findViewById<CheckBox>(R.id.checkboxChefSpecial)!!
        chefSpecial.performClick()
        filters.findViewById<View>(R.id.clearButton)!!.performClick()
        // settle() lets pending work run before the checkbox state is read.
        settle()
        assertFalse(chefSpecial.isChecked)
    }
}
