package pl.garrofen.feature.meals

import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil

/**
 * a-la-carte-dish-details: a dish of the day page's grid opens its details: its meal, its name with its tags' icons,
 * its ingredients and allergens, and each portion size's nutrition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h2400dp")
class AlaCarteDishDetailsTest {

    @Test
    fun aDishOfTheGridOpensItsDetails() {
        val account = AccountApp()
        val order = account.alaCarteFromTheOrderTab(account.signIn())
        order.tapListControl(R.id.buttonGridView)
        waitUntil { order.dayRows().any { it.findViewById<View>(R.id.parentLayout) != null } }
        order.dayRow("Curry z ciecierzycą").findViewById<View>(R.id.parentLayout)!!.performClick()
        val details = order.findViewById<ViewGroup>(R.id.popupFragmentContainer)!!
        waitUntil { details.childCount > 0 }

        val shown = texts(details)
        assertEquals("Obiad", shown[0])
        val name = details.findViewById<TextView>(R.id.name)!!.text as Spanned
        assertTrue(name.startsWith("Curry z ciecierzycą"))
        // Eaten hot, gluten-free, dairy-free, vegetarian, vegan, spicy, lactose-free.
        assertEquals(7, name.getSpans(0, name.length, DynamicDrawableSpan::class.java).size)
        assertTrue(shown[2].startsWith("Ingredients: ciecierzyca, mleko kokosowe, ryż, szpinak\nAllergens: seler"))
        // The large portion is one and a half of the standard one.
        assertTrue(shown.any { it.contains("Calories: 560.0 kcal") } && shown.any { it.contains("Calories: 840.0 kcal") })
    }
}
