package pl.garrofen.feature.order

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.order.ui.OrderViewModel.OrderEvent
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination

/**
 * browse-diets: a guest's order tab lists the catering's diet categories and its diets, each with its lowest day
 * price; tapping a diet starts its order on the variant screen, the diet handed on in the order store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseDietsTest {

    @Test
    fun aGuestBrowsesTheDietsAndStartsAnOrder() {
        val app = OrderApp()
        val viewModel = app.orderViewModel()
        val state = viewModel.uiState.await { !it.isProgressBarVisible && it.dietsList.isNotEmpty() }

        assertEquals(listOf("All diets"), state.dietCategories.filter { it.isSelected }.map { it.name })
        assertEquals(listOf("Standard", "Wege", "À la carte"), state.dietsList.map { it.name })
        assertEquals("from 45.00 zł/day", state.dietsList[0].price)
        assertEquals(null, state.lastOrder)

        val standard = state.dietsList[0]
        viewModel.onDietClicked(standard.dietId, standard.name, standard.image, standard.description, standard.menuType)
        val event = viewModel.eventFlow.await { it is OrderEvent.NavigateToChooseCaloric } as OrderEvent.NavigateToChooseCaloric
        assertEquals(DietVariantNavigationDestination.CHOOSE_DIET_VARIANT, event.destination)
        assertEquals("Standard", app.orderStore.uiState.value.dietConfigurationFragmentArgs!!.dietName)
    }
}
