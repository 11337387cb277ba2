/*
 * Tests the additions screen's view model and provider against the seeded backend, which
 * MealsBackend resets each time one is created. Each view-model test builds its model through
 * MealsBackend, starts loading with setAdditions and waits for items before reading anything.
 * State is read from items and uiState, and one-off outcomes from eventFlow through await. The
 * selection test passes in its own OrderStore so it can read what the view model hands on to the
 * summary.
 */
package pl.garrofen.feature.meals

import android.app.Application
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.chooseadditions.ChooseAdditionsProvider
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsEvent
import pl.garrofen.feature.chooseadditions.ui.model.CustomScheduleAdditionValidationResult
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.OrderSummaryStore

/**
 * choose-additions: extras are offered by category: a guest gets the company's public list, a signed-in customer her
 * own; the first category's tab is shown, a tab shows its own additions, each with its price, type and limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseAdditionsTest {

    @Test
    fun aGuestAndASignedInCustomerGetTheCategoriesAndTheirAdditions() {
        val server = MealsBackend()
        val days = listOf("2030-01-07", "2030-01-08")
        // Both passes share one server. After signIn, the stored tokens go out with the second
        // view model's requests, so the same checks run on the guest's list and on the customer's
        // own.
        for (signedIn in listOf(false, true)) {
            if (signedIn) server.signIn()
            val viewModel = server.chooseAdditionsViewModel(additionsArgs(days))
            viewModel.setAdditions()
            // Loading is asynchronous, and reading the lists before items fill would see nothing.
            waitUntil { !viewModel.items.value.isNullOrEmpty() }

            // The first state with the progress bar gone carries the loaded category tabs.
            val tabs = viewModel.uiState.await { !it.isProgressBarVisible }.additionsCategoriesList
            assertEquals(listOf("Napoje" to true, "Przekąski" to false), tabs.map { it.name to it.isSelected })
            // Other row kinds are filtered out, and only additions marked visible count; this is
            // how the selected tab shows up in items.
            fun shown() = viewModel.items.value!!.filterIsInstance<UiAddition>().filter { it.isVisible }
            assertEquals(listOf("Sok pomarańczowy", "Kawa cold brew"), shown().map { it.name })
            assertEquals(listOf(AdditionType.DIET, AdditionType.DIET_MULTIPLE), shown().map { it.additionType })

            viewModel.onAdditionCategoryClicked(tabs[1].categoryId)
            assertEquals(listOf("Baton proteinowy", "Hummus z warzywami"), shown().map { it.name })
            assertEquals(listOf(AdditionType.ORDER, AdditionType.CUSTOM_SCHEDULE), shown().map { it.additionType })
            // BigDecimal equality includes the scale, so the prices must come out as 8.0 and 12.0,
            // not 8.00.
            assertEquals(listOf(BigDecimal("8.0"), BigDecimal("12.0")), shown().map { it.price })
            assertEquals(listOf(5, 2), shown().map { it.maxMultiplier })
            // A scheduled addition starts with every day of the order at none.
            assertEquals(days.map { DayAndMultiplier(it, 0) }, shown()[1].customScheduleSelectedDays)
        }
    }

    @Test
    fun theChosenAdditionsGoWithTheDietOfTheCartAndAScheduledOneNeedsADay() {
        val server = MealsBackend()
        val days = listOf("2030-01-07", "2030-01-08")
        val cart = listOf(cartDiet(1L, days))
        val orderStore = OrderStore(OrderSummaryStore())
        val viewModel = server.chooseAdditionsViewModel(additionsArgs(days, cart).copy(orderPath = OrderPath.EDIT_ORDER), orderStore)
        viewModel.setAdditions()
        waitUntil { !viewModel.items.value.isNullOrEmpty() }
        // Looked up afresh on every call, so each check sees the current list rather than an
        // addition read before the last change.
        fun addition(name: String) = viewModel.items.value!!.filterIsInstance<UiAddition>().first { it.name == name }

        // Two coffees a day: ticking gives one, the counter stops at the limit of 3.
        viewModel.selectOrDeselectAddition(addition("Kawa cold brew"))
        // Ticking gives 1; three increments would reach 4 but stop at 3.
        repeat(3) { viewModel.incrementMultiplier(addition("Kawa cold brew")) }
        assertEquals(3, addition("Kawa cold brew").multiplier)
        // 3 − 1 = 2, the count the cart holds at the end.
        viewModel.decrementMultiplier(addition("Kawa cold brew"))
        // The hummus ticked without a day is refused.
        viewModel.selectOrDeselectAddition(addition("Hummus z warzywami"))
        // The hummus is ticked with every day still at 0, so moving on fails validation.
        viewModel.nextButtonClicked()
        val refused = viewModel.eventFlow.await { it is ChooseAdditionsEvent.ShowCloseOnlyPopupAttention }
        assertEquals(CustomScheduleAdditionValidationResult(false, "Hummus z warzywami"), (refused as ChooseAdditionsEvent.ShowCloseOnlyPopupAttention).validationResult)
        // The refusal hands nothing to the summary, so its arguments stay unset.
        assertEquals(null, orderStore.uiState.value.orderSummaryFragmentArgs)

        // One hummus on the first day: the additions go with the diet, and the edited diet goes back to the summary.
        viewModel.setCustomScheduleAdditionDaysAndMultipliers(addition("Hummus z warzywami").id to listOf(DayAndMultiplier(days[0], 1), DayAndMultiplier(days[1], 0)))
        viewModel.nextButtonClicked()
        assertEquals(ChooseAdditionsEvent.NavigateToOrderSummary, viewModel.eventFlow.await { it is ChooseAdditionsEvent.NavigateToOrderSummary })
        // The store's summary arguments now hold the cart's one diet, carrying the chosen
        // additions.
        val diet = orderStore.uiState.value.orderSummaryFragmentArgs!!.shoppingCart.single()
        assertEquals(listOf("Kawa cold brew" to 2, "Hummus z warzywami" to 1), diet.additions.map { it.name to it.multiplier })
        // The hummus schedule keeps 1 on the first day and 0 on the second, as set.
        assertEquals(listOf(1, 0), diet.additions[1].customScheduleSelectedDays.map { it.multiplier })
    }

    /**
     * Calls the provider and the repository directly inside runBlocking, with no view model.
     */
    @Test
    fun anUnknownCategoryIsNotFoundAndAnotherCateringsCompanyHasNoCategories() = runBlocking {
        val server = MealsBackend()
        // Category 99 is not found, so the provider returns its Error result carrying a not-found
        // exception.
        val missing = server.additionsProvider().getAdditionsByCategory(99L, additionsArgs(listOf("2030-01-07")))
            as ChooseAdditionsProvider.AdditionsByCategoryResult.Error
        assertTrue(missing.exception is ApiException.NotFoundException)

        // Only the stored company changes, and the repository built afterwards is answered as
        // company 2.
        server.preferences.companyStorage = server.preferences.companyStorage.copy(companyId = 2L)
        val otherCompany = server.additionsRepository().getAdditionsCategoriesList() as ApiResult.Error
        assertTrue(otherCompany.error is ApiException.NotFoundException)
        // The screen then offers the additions without categories.
        assertEquals(emptyList<Any>(), server.additionsProvider().getAdditionsCategoriesList())
    }

    /**
     * Brings the shared backend up once before any test in the class runs; each MealsBackend then
     * resets it to its seed.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }
}
