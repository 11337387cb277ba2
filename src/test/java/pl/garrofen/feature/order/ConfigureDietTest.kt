package pl.garrofen.feature.order

import android.app.Application
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigNextStepButtonContext
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent

/**
 * configure-diet: a guest configuring Standard, 5 meals, 2000 kcal sees the variants, calorie levels and meals, the
 * default 20-day period picking its days from the tapped start day, the exclusion groups, and the price the app
 * computes from the backend's day price and discount tiers; the next step puts the diet in the cart with its deliveries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigureDietTest {

    @Test
    fun aGuestConfiguresADietAndSeesItsPrice() {
        val app = OrderApp()
        app.pickDiet(1L, "Standard", variantId = 11L, caloricId = 112L)
        val viewModel = app.dietConfigurationViewModel()
        val state = viewModel.configuredFromFirstDay(20)

        assertEquals(listOf("5 posiłków", "3 posiłki"), state.uiDietConfigurationVariantsList.map { it.name })
        val five = state.uiDietConfigurationVariantsList[0]
        assertEquals("2000 kcal", five.valueOfCaloric.single { it.isSelected }.displayName)
        assertEquals(listOf("Śniadanie", "Obiad", "Kolacja"), five.dietVariantMeals.filter { it.isChecked }.map { it.name })
        assertEquals("20 days", state.calendarConfiguration!!.orderPeriodList.single { it.isSelected }.orderPeriodName)
        assertEquals(listOf("gluten", "jaja", "mleko", "orzechy", "seler"), state.exclusionsList.map { it.name })

        // 20 days fall in the 20+ tier: 65.00 a day less 10 %.
        assertEquals("58,50 PLN", state.pricePerDay)
        assertEquals(viewModel.formatCurrency(BigDecimal("1170.00")), state.discountedPrice)

        // The next step puts the diet with its 20 deliveries in the cart the following screen reads.
        viewModel.onNextStepClicked(DietConfigNextStepButtonContext.NEXT_STEP)
        val next = viewModel.eventFlow.await {
            it is DietConfigurationEvent.NavigateToChooseAdditions || it is DietConfigurationEvent.NavigateToOrderSummary ||
                it is DietConfigurationEvent.MakeError || it is DietConfigurationEvent.ShowCloseOnlyPopup
        }
        assertEquals(DietConfigurationEvent.NavigateToChooseAdditions, next)
        val diet = app.orderStore.uiState.value.chooseAdditionsFragmentArgs!!.shoppingCart.single()
        assertEquals(listOf(1L, 11L, 112L, 20L), listOf(diet.dietId, diet.dietVariantId, diet.dietCaloricVariantId, diet.numberOfDays))
        assertEquals(20, diet.deliveryDayData.size)
        // Its diet price is the day price times the 20 days, as for the other pricing models.
        assertEquals(BigDecimal("1300.00"), diet.dietPrice)
    }
}
