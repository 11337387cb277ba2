package pl.garrofen.feature.meals

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeatureMain
import pl.garrofen.feature.addtocartconfirmation.ui.AddToCartConfirmationFragmentDirections
import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionFragmentDirections
import pl.garrofen.feature.chooseadditions.ui.ChooseAdditionsFragmentDirections
import pl.garrofen.feature.selectdeliverymeals.ui.SelectDeliveryMealsFragmentDirections

/**
 * add-to-cart-confirmation: the last step of a diet, of its meals, of its additions or of an à la carte order leads to
 * the confirmation that the diet is in the cart (carrying the diet's id), and from there to the order summary; in the
 * main flavor the last step goes to the summary directly.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddToCartConfirmationTest {

    @Test
    fun everyLastStepLeadsToTheConfirmationAndTheConfirmationToTheSummary() {
        val feature: AddToCartConfirmationFeature = AddToCartConfirmationFeatureMain()
        assertEquals(LastOrderStepNavigationDestination.ORDER_SUMMARY, feature.navigationDestination)

        val graph = inflateNavGraph(R.navigation.new_order)
        val confirmation = graph.findNode(R.id.addToCartConfirmationFragment)!!
        assertEquals(setOf("orderDietId"), confirmation.arguments.keys)

        val fromMeals = SelectDeliveryMealsFragmentDirections.actionSelectDeliveryMealsFragmentToAddToCartConfirmationFragment(7L)
        val fromAdditions = ChooseAdditionsFragmentDirections.actionChooseAdditionsFragmentToAddToCartConfirmationFragment(7L)
        val fromAlaCarte = AlaCarteSelectionFragmentDirections.actionAlaCarteSelectionFragmentToAddToCartConfirmationFragment(7L)
        listOf(
            R.id.selectDeliveryMealsFragment to fromMeals,
            R.id.chooseAdditionsFragment to fromAdditions,
            R.id.alaCarteSelectionFragment to fromAlaCarte,
        ).forEach { (from, directions) ->
            assertEquals(confirmation, graph.target(from, directions.actionId))
            assertEquals(7L, directions.arguments.getLong("orderDietId"))
        }

        val toSummary = AddToCartConfirmationFragmentDirections.actionAddToCartConfirmationFragmentToOrderSummaryFragment()
        assertEquals(R.id.orderSummaryFragment, graph.target(R.id.addToCartConfirmationFragment, toSummary.actionId)?.id)
    }
}
