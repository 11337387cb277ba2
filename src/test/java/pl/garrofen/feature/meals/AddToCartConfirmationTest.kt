/*
 * Covers the add-to-cart confirmation in three ways. A full UI run signs in, builds a diet with an
 * addition, picks it up at the centre, reads the confirmation, and goes on to the summary and then
 * back to shopping. A graph check confirms that every last step routes to the confirmation with
 * the diet id. A view model built directly over a cart lacking the requested diet shows what the
 * confirmation holds when the id matches nothing. Only the UI test runs on App with a tall screen,
 * which lets the whole confirmation lay out so its texts can be read.
 */
package pl.garrofen.feature.meals

import android.app.Application
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.addresses.shown
import pl.garrofen.feature.addtocartconfirmation.ui.AddToCartConfirmationViewModel
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionFragmentDirections
import pl.garrofen.feature.chooseadditions.ui.ChooseAdditionsFragmentDirections
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.order.ui.OrderFragment
import pl.garrofen.feature.selectdeliverymeals.ui.SelectDeliveryMealsFragmentDirections
import pl.garrofen.feature.summary.dietFromTheOrderTab
import pl.garrofen.feature.summary.keepShopping
import pl.garrofen.feature.summary.lastStep
import pl.garrofen.feature.summary.pickUpAtTheCentre
import pl.garrofen.feature.summary.takeAddition
import pl.garrofen.utils.formatCurrency

/**
 * add-to-cart-confirmation: the last step of a diet, of its meals, of its additions or of an à la carte order leads to
 * the confirmation carrying the diet's id; the confirmation shows that diet of the cart with its days, price and
 * additions, and leads to the order summary or back to shopping.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddToCartConfirmationTest {

    /**
     * This per-method Config replaces the class's plain Application with App and a 2400dp-high
     * screen.
     */
    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun aFinishedDietIsConfirmedAddedToTheCartAndGoesOnToTheSummaryOrBackToTheDiets() {
        val account = AccountApp()
        val home = account.follow<HomeActivity>(account.launch<StartActivity>(null).handOn())
        val order = account.dietFromTheOrderTab(home)
        order.takeAddition("Sok pomarańczowy")
        order.lastStep { pickUpAtTheCentre("Ola", "Kowalska", "ola@example.com", "600100200") }

        // Standard's 20 days at 53.10 with the juice at 6.50 a day.
        order.awaitDestination(R.id.addToCartConfirmationFragment)
        // Amounts are formatted with the app's preferences, so the expected strings match the
        // screen's currency format.
        fun money(amount: String) = BigDecimal(amount).formatCurrency(account.preferences)
        val shown = texts(order.window.decorView)
        // 20 days x 53.10 = 1062.00 for the diet and 20 x 6.50 = 130.00 for the juice; the message
        // lists everything shown if one is missing.
        assertTrue(shown.toString(), shown.containsAll(listOf("Standard - 5 posiłków - 1500 kcal", "20 days", money("1062.00"), "Sok pomarańczowy", money("130.00"))))
        order.tap(R.id.buttonGoToSummary)
        order.awaitDestination(R.id.orderSummaryFragment)

        // Back on the confirmation, shopping goes on: the order tab's diets, its cart holding the diet.
        order.onBackPressed()
        // Leaving the confirmation for more shopping returns to the order tab, whose cart counter
        // must reach 1.
        order.keepShopping()
        val tab = home.shown(OrderFragment::class.java).requireView()
        waitUntil { tab.findViewById<TextView>(R.id.numbersOfOrders)!!.text.toString() == "1" }
        // Both diets are offered again on the tab.
        assertTrue(texts(tab).containsAll(listOf("Standard", "Wege")))
    }

    @Test
    fun everyLastStepLeadsToTheConfirmation() {
        // Reads the new_order graph itself, so routes and arguments are checked without launching
        // any screen.
        val graph = inflateNavGraph(R.navigation.new_order)
        val confirmation = graph.findNode(R.id.addToCartConfirmationFragment)!!
        // The confirmation declares exactly one argument, orderDietId.
        assertEquals(setOf("orderDietId"), confirmation.arguments.keys)
        // For each last step, the action from that node must resolve to the confirmation and put 7
        // into orderDietId.
        listOf(
            R.id.selectDeliveryMealsFragment to SelectDeliveryMealsFragmentDirections.actionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment(7L),
            R.id.chooseAdditionsFragment to ChooseAdditionsFragmentDirections.actionChooseAdditionsFragmentToAddToCartConfirmationFragment(7L),
            R.id.alaCarteSelectionFragment to AlaCarteSelectionFragmentDirections.actionAlaCarteSelectionFragmentToAddToCartConfirmationFragment(7L),
        ).forEach { (from, directions) ->
            assertEquals(confirmation, graph.target(from, directions.actionId))
            assertEquals(7L, directions.arguments.getLong("orderDietId"))
        }
    }

    @Test
    fun aConfirmationOfADietNoLongerInTheCartShowsNoDiet() {
        val server = MealsBackend()
        // The argument asks for diet 9 while the cart holds only diet 1.
        val viewModel = AddToCartConfirmationViewModel(
            server.preferences, SavedStateHandle(mapOf(AddToCartConfirmationViewModel.ORDER_DIET_ID_ARG to 9L)),
            server.orderStoreWith(listOf(cartDiet(1L, listOf("2030-01-07")))),
        )
        // With no match the diet is null, the day count 0 and the additions empty, rather than an
        // error.
        assertNull(viewModel.addedDiet)
        assertEquals(0, viewModel.numberOfDays)
        assertEquals(emptyList<Any>(), viewModel.additions)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
