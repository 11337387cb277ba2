package pl.garrofen.feature.meals

import android.app.Application
import androidx.lifecycle.SavedStateHandle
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
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeatureMain
import pl.garrofen.feature.addtocartconfirmation.ui.AddToCartConfirmationFragmentDirections
import pl.garrofen.feature.addtocartconfirmation.ui.AddToCartConfirmationViewModel
import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionFragmentDirections
import pl.garrofen.feature.chooseadditions.ui.ChooseAdditionsFragmentDirections
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.selectdeliverymeals.ui.SelectDeliveryMealsFragmentDirections

/**
 * add-to-cart-confirmation: the last step of a diet, of its meals, of its additions or of an à la carte order leads to
 * the confirmation carrying the diet's id; the confirmation shows that diet of the cart with its days, price and
 * additions, and leads to the order summary or back to shopping. In the main flavor the last step goes to the summary.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddToCartConfirmationTest {

    @Test
    fun theConfirmationShowsTheDietJustAddedAndLeadsToTheSummary() {
        val server = MealsBackend()
        val days = listOf("2030-01-07", "2030-01-08", "2030-01-09")
        val juice = server.chooseAdditionsViewModel(additionsArgs(days)).run {
            setAdditions()
            waitUntil { !items.value.isNullOrEmpty() }
            items.value!!.filterIsInstance<UiAddition>().first()
        }.copy(multiplier = 1, isChecked = true)
        val cart = listOf(cartDiet(1L, days.take(1)), cartDiet(7L, days, listOf(juice)))

        val directions = SelectDeliveryMealsFragmentDirections.actionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment(7L)
        val viewModel = AddToCartConfirmationViewModel(server.preferences, SavedStateHandle(directions.arguments.let { bundle -> bundle.keySet().associateWith { bundle.get(it) } }), server.orderStoreWith(cart))
        assertEquals(7L, viewModel.addedDiet!!.orderDietId)
        assertEquals(3, viewModel.numberOfDays)
        assertEquals(listOf("Sok pomarańczowy"), viewModel.additions.map { it.name })
        assertEquals(2, viewModel.dietsInShoppingCart)
        assertTrue(viewModel.formatCurrency(viewModel.addedDiet!!.discountPrice).startsWith("180,00"))

        viewModel.onGoToSummaryClicked()
        assertEquals(AddToCartConfirmationViewModel.Event.NavigateToOrderSummary, viewModel.eventFlow.await())
        viewModel.onContinueShoppingClicked()
        assertEquals(AddToCartConfirmationViewModel.Event.ContinueShopping, viewModel.eventFlow.await())
    }

    @Test
    fun everyLastStepLeadsToTheConfirmationAndTheConfirmationToTheSummary() {
        val feature: AddToCartConfirmationFeature = AddToCartConfirmationFeatureMain()
        assertEquals(LastOrderStepNavigationDestination.ORDER_SUMMARY, feature.navigationDestination)

        val graph = inflateNavGraph(R.navigation.new_order)
        val confirmation = graph.findNode(R.id.addToCartConfirmationFragment)!!
        assertEquals(setOf("orderDietId"), confirmation.arguments.keys)
        listOf(
            R.id.selectDeliveryMealsFragment to SelectDeliveryMealsFragmentDirections.actionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment(7L),
            R.id.chooseAdditionsFragment to ChooseAdditionsFragmentDirections.actionChooseAdditionsFragmentToAddToCartConfirmationFragment(7L),
            R.id.alaCarteSelectionFragment to AlaCarteSelectionFragmentDirections.actionAlaCarteSelectionFragmentToAddToCartConfirmationFragment(7L),
        ).forEach { (from, directions) ->
            assertEquals(confirmation, graph.target(from, directions.actionId))
            assertEquals(7L, directions.arguments.getLong("orderDietId"))
        }
        val toSummary = AddToCartConfirmationFragmentDirections.actionAddToCartConfirmationFragmentToOrderSummaryFragment()
        assertEquals(R.id.orderSummaryFragment, graph.target(R.id.addToCartConfirmationFragment, toSummary.actionId)?.id)
    }

    @Test
    fun aConfirmationOfADietNoLongerInTheCartShowsNoDiet() {
        val server = MealsBackend()
        val viewModel = AddToCartConfirmationViewModel(
            server.preferences, SavedStateHandle(mapOf(AddToCartConfirmationViewModel.ORDER_DIET_ID_ARG to 9L)),
            server.orderStoreWith(listOf(cartDiet(1L, listOf("2030-01-07")))),
        )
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
