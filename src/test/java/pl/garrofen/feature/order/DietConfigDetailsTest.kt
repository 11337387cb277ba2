/*
 * Configures Standard, 5 meals, 2000 kcal for the default 20 days, then captures the details the
 * configuration screen emits on a name tap. It turns them into navigation arguments through the
 * generated Directions class. Those arguments go into a SavedStateHandle, the way navigation hands
 * them to a fragment's view model, so the details view model is built from exactly what the screen
 * would receive.
 */
package pl.garrofen.feature.order

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationFragmentDirections
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfigurationdetails.ui.DietConfigurationDetailsViewModel
import pl.garrofen.feature.dietconfigurationdetails.ui.DietConfigurationDetailsViewModel.DietConfigurationDetailsEvent

/**
 * diet-config-details: tapping the configured diet's name opens its details (variant, calories, meals, days and
 * prices), handed over as the configuration screen navigates; the details open that variant's menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DietConfigDetailsTest {

    @Test
    fun theDetailsShowTheConfiguredDietAndOpenItsMenu() {
        val app = OrderApp()
        app.pickDiet(1L, "Standard", variantId = 11L, caloricId = 112L)
        val configuration = app.dietConfigurationViewModel()
        configuration.configuredFromFirstDay(20)
        // configuredFromFirstDay must finish first, so that the details carry the picked days and
        // computed prices.
        configuration.onDietNameClicked()
        val details = (configuration.eventFlow.await { it is DietConfigurationEvent.ShowDietConfigDetailsDialog }
            as DietConfigurationEvent.ShowDietConfigDetailsDialog).dietConfigDetails

        // The generated action packs the details into a Bundle under its argument key.
        val arguments = DietConfigurationFragmentDirections.actionDietConfigurationFragmentToDietConfigurationDetailsFragment(details).arguments
        // Each Bundle key is copied into a map, because SavedStateHandle is built from a map, not
        // a Bundle.
        val viewModel = DietConfigurationDetailsViewModel(SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }), app.preferences)
        val shown = viewModel.uiState.value.configDetails
        assertEquals(listOf("Standard", "5 posiłków", "2000 kcal"), listOf(shown.dietName, shown.dietVariantName, shown.selectedCaloricValue))
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), shown.selectedMeals)
        assertEquals(20, shown.numberOfDays)
        // 20 days at 58.50 (65.00 less 10 %) gives 1170.00.
        assertEquals(BigDecimal("1170.00"), shown.discountedPrice)
        // The undiscounted price is 65.00 × 20 = 1300.00.
        assertEquals(BigDecimal("1300.00"), shown.normalPrice)

        viewModel.navigateToMenuPreview()
        // await with no condition returns the flow's first value, so this must be the very next
        // event.
        assertEquals(DietConfigurationDetailsEvent.NavigateToMenuPreview(1L, 11L), viewModel.eventsFlow.await())
    }
}
