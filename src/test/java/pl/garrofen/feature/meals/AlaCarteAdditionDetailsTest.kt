/*
 * Covers the à la carte addition details. One test signs in, opens the à la carte order, taps an
 * addition's name on the day page, and reads the popup's texts. The other builds a
 * UiAlaCarteAddition directly to show an unbounded count when there is no maximum, and builds the
 * details view model with no argument to show that it fails.
 */
package pl.garrofen.feature.meals

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition
import pl.garrofen.feature.alacarte.selection.ui.additiondetails.AlaCarteAdditionDetailsViewModel
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil

/**
 * a-la-carte-addition-details: an addition's name on the day page opens its details: its name, description and price.
 * Its count is limited by its maximum quantity, or not at all without one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w411dp-h2400dp")
class AlaCarteAdditionDetailsTest {

    @Test
    fun anAdditionsNameOpensItsDetails() {
        val account = AccountApp()
        val order = account.alaCarteFromTheOrderTab(account.signIn())
        // Clicking the name view itself, not the row, opens the details.
        order.dayRow("Sok pomarańczowy").findViewById<View>(R.id.additionName)!!.performClick()
        val details = order.findViewById<ViewGroup>(R.id.popupFragmentContainer)!!
        // The details appear as a child of the popup container after the click, so the texts are
        // read only once it has one.
        waitUntil { details.childCount > 0 }
        // Name, description and price in that order, with the price in the app's currency format.
        assertEquals(listOf("Sok pomarańczowy", "Świeżo wyciskany, 250 ml.", "6,50 PLN"), texts(details))
    }

    @Test
    fun anAdditionWithoutAMaximumHasNoCountLimitAndAScreenWithoutItsArgumentFails() {
        // Built with no maximum quantity.
        val unlimited = UiAlaCarteAddition(
            9L, "Woda", null, null, java.math.BigDecimal.ONE, "1 zł", AdditionType.ORDER,
            true, true, true, true, true, true, false, null, 0,
        )
        // No maximum means a maxCount of Int.MAX_VALUE, so counting has no upper limit.
        assertEquals(Int.MAX_VALUE, unlimited.maxCount)
        // A view model with an empty SavedStateHandle has no addition to show and throws on
        // construction; the exact exception class is compared, not a subclass.
        val failure = runCatching { AlaCarteAdditionDetailsViewModel(SavedStateHandle()) }.exceptionOrNull()
        assertEquals(IllegalStateException::class.java, failure?.javaClass)
    }
}
