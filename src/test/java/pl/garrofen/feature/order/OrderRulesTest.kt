package pl.garrofen.feature.order

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.ui.ChooseCaloricViewModel.ChooseCaloricEvent
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigNextStepButtonContext
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.info.waitUntil

/** The rules and error paths the ordering jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderRulesTest {

    @Test
    fun aDietTheCateringDoesNotHaveShowsTheErrorView() {
        val app = OrderApp()
        // 99L is a diet id the seeded catering does not offer; the name plays no part.
        app.pickDiet(99L, "?")
        val viewModel = app.chooseCaloricViewModel()
        waitUntil { viewModel.uiState.value.isErrorViewVisible }
        val error = (viewModel.eventFlow.await { it is ChooseCaloricEvent.MakeError } as ChooseCaloricEvent.MakeError).message
        // The not-found answer for the unknown diet must reach the screen as this ApiException
        // subtype.
        assertTrue(error is ApiException.NotFoundException)
        // On the error path, no items are left to render.
        assertTrue(viewModel.uiState.value.uiItems.isEmpty())
    }

    @Test
    fun theDayPriceFollowsTheDiscountTierOfTheChosenPeriod() {
        val app = OrderApp()
        app.pickDiet(1L, "Standard", variantId = 11L, caloricId = 112L)
        val viewModel = app.dietConfigurationViewModel()
        val periods = viewModel.configuredFromFirstDay(20).calendarConfiguration!!.orderPeriodList
        // The default period is the 20-day one, hence 20 above.
        assertEquals(listOf(5, 10, 20), periods.map { it.numberOfDays })

        // After choosing the 10-day period, configuredFromFirstDay taps the earliest start day
        // again and waits for 10 dates.
        viewModel.orderPeriodSelected(periods[1].itemId)
        val ten = viewModel.configuredFromFirstDay(10)
        // 65.00 less 5 % is 61.75 a day, and 61.75 × 10 = 617.50.
        assertEquals("61,75 PLN" to "617,50 PLN", ten.pricePerDay to ten.discountedPrice)
        viewModel.orderPeriodSelected(periods[0].itemId)
        val five = viewModel.configuredFromFirstDay(5)
        // The 5-day period gets no discount: 65.00 × 5 = 325.00.
        assertEquals("65,00 PLN" to "325,00 PLN", five.pricePerDay to five.discountedPrice)
    }

    @Test
    fun aSignedInUserConfiguresThroughTheSessionEndpoints() {
        // Signed in, calls carry the bearer token, and the configuration data comes from the
        // session endpoints.
        val app = OrderApp(signedIn = true)
        app.pickDiet(1L, "Standard", variantId = 12L, caloricId = 121L)
        // 40.50 × 20 days gives the 810.00 total.
        val state = app.dietConfigurationViewModel().configuredFromFirstDay(20)
        // 3 meals, 1200 kcal: 45.00 a day less 10 %.
        assertEquals("40,50 PLN" to "810,00 PLN", state.pricePerDay to state.discountedPrice)
    }

    @Test
    fun aSignedInUsersOrderTabOffersTheirLastOrder() {
        // Only a signed-in user has a last order; a guest's is null.
        val viewModel = OrderApp(signedIn = true).orderViewModel()
        val lastOrder = viewModel.uiState.await { !it.isProgressBarVisible && it.dietsList.isNotEmpty() }.lastOrder
        assertEquals(5004L, lastOrder!!.orderId)
        // Exactly one diet is expected, joined as name, variant and calories.
        assertEquals(listOf("Standard 3 posiłki 1500 kcal"), lastOrder.dietList.map { "${it.dietName} ${it.dietVariantName} ${it.caloriesDisplayName}" })
        assertEquals(DeliveryMethod.DELIVERY, lastOrder.deliveryMethod)
    }

    @Test
    fun theNextStepNeedsThePeriodsDaysPicked() {
        val app = OrderApp()
        app.pickDiet(1L, "Standard", variantId = 11L, caloricId = 112L)
        val viewModel = app.dietConfigurationViewModel()
        // Waits for loading but taps no start day, so no dates are selected.
        viewModel.uiState.await { !it.isProgressBarVisible && it.calendarConfiguration?.firstOrderDayAvailableDates?.isNotEmpty() == true }
        viewModel.onNextStepClicked(DietConfigNextStepButtonContext.NEXT_STEP)
        val popup = viewModel.eventFlow.await { it is DietConfigurationEvent.ShowCloseOnlyPopup } as DietConfigurationEvent.ShowCloseOnlyPopup
        // The validator reports the 20 days the default period needs.
        assertEquals(CalendarValidationResult.MinOrderDaysNotValid(20), popup.validationResult)
        // A failed check puts nothing into the cart, so these args stay unset.
        assertEquals(null, app.orderStore.uiState.value.chooseAdditionsFragmentArgs)
    }
}
