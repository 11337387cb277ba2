package pl.garrofen.feature.summary

import android.app.Application
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.shows
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent
import pl.garrofen.feature.ordersummary.ui.bottomsheet.OrderSummaryBottomSheetViewModel
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeposits
import pl.garrofen.feature.ordersummary.ui.model.UiPayByLoyaltyPoints
import pl.garrofen.feature.ordersummary.ui.model.UiPromoCodeResult
import pl.garrofen.feature.summary.SummaryBackend.Companion.await
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.payments.startPaymentStandIns
import pl.garrofen.feature.summary.SummaryBackend.Companion.days
import pl.garrofen.feature.summary.SummaryBackend.Companion.pickupCart
import pl.garrofen.feature.summary.SummaryBackend.Companion.waitUntil
import pl.garrofen.utils.formatCurrency

/**
 * review-order-summary, order-summary-breakdown, apply-promo-code and pay-with-points: the summary shows the cart's
 * diet, the pickup point and the prices the backend computes for it; the breakdown sheet shows the same figures; a
 * promo code and the customer's loyalty points lower what is to pay; the refundable deposits follow the catering's
 * rules for new and existing customers. From the launcher, the points ticked before the diet's owner is chosen still pay
 * part of the order sent, and a guest's test order is charged its test price and the exclusion groups chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderSummaryTest {
    companion object {
        @BeforeClass @JvmStatic
        fun standIns() = startPaymentStandIns()
    }

    private val app = SummaryBackend(ApplicationProvider.getApplicationContext())
    private val events = mutableListOf<OrderSummaryEvent>()

    private fun OrderSummaryViewModel.expense() = orderSummaryItems.value!!.filterIsInstance<UiExpense>().single()

    @Test
    fun theSummaryShowsTheCartPricedByTheBackend() {
        app.signIn()
        val viewModel = app.summaryViewModel(pickupCart(days(5)), events)
        waitUntil { viewModel.expense().totalOrderPrice.signum() > 0 }

        val diet = viewModel.orderSummaryItems.value!!.filterIsInstance<UiOrderInfo>().single()
        assertEquals("Standard", diet.dietName)
        assertEquals(BigDecimal("65.00"), diet.pricePerDay)
        assertEquals("Punkt Centrum", viewModel.orderSummaryItems.value!!.filterIsInstance<UiSelectedPickupPoint>().single().name)
        val prices = viewModel.expense()
        assertEquals(BigDecimal("325.00"), prices.orderDietsCost)
        assertTrue(events.none { it is OrderSummaryEvent.MakeError })
    }

    @Test
    fun theBreakdownSheetShowsTheSummarysFigures() {
        app.signIn()
        val viewModel = app.summaryViewModel(pickupCart(days(5)), events)
        waitUntil { viewModel.expense().totalOrderPrice.signum() > 0 }

        viewModel.onSendOrderLayoutCLicked()
        waitUntil { OrderSummaryEvent.ShowSummaryBottomSheet in events }
        val sheet = OrderSummaryBottomSheetViewModel(app.preferences, app.orderSummaryStore).storeState.value.summaryBottomSheetData!!
        assertEquals(BigDecimal("325.00"), sheet.orderValue)
        assertEquals(viewModel.expense().discountedTotalOrderPrice, sheet.paymentDue)
    }

    /** Enters [code] and renders the check's answer as the screen does; the answer. */
    private fun OrderSummaryViewModel.enterPromoCode(code: String): FetchState<UiPromoCodeResult> {
        resolvePromoCode(code)
        val state = promoCodeFetchState.await { it !is FetchState.Progress }
        if (state is FetchState.Success) {
            promoCodeFetched = true
            setPromoCodeResult(state.result)
        } else {
            handlePromoCodeError()
        }
        setShouldFetchPricesFromApi(true)
        return state
    }

    @Test
    fun aPromoCodeTakesItsPercentOffTheDiets() {
        app.signIn()
        val viewModel = app.summaryViewModel(pickupCart(days(5)), events)
        waitUntil { viewModel.expense().totalOrderPrice.signum() > 0 }
        val before = viewModel.expense().discountedTotalOrderPrice

        assertTrue(viewModel.enterPromoCode("lato10") is FetchState.Success)
        waitUntil { viewModel.expense().discountedTotalOrderPrice < before }
        assertEquals(BigDecimal("292.50"), viewModel.expense().discountedTotalOrderPriceWithoutDeposits)
        assertEquals(BigDecimal.TEN.setScale(2), viewModel.orderSummaryItems.value!!.filterIsInstance<UiDiscountCode>().single().discount?.setScale(2))
    }

    @Test
    fun anUnknownPromoCodeIsRefusedAndThePriceStays() {
        app.signIn()
        val viewModel = app.summaryViewModel(pickupCart(days(5)), events)
        waitUntil { viewModel.expense().totalOrderPrice.signum() > 0 }
        val before = viewModel.expense().discountedTotalOrderPrice

        val answer = viewModel.enterPromoCode("ZIMA99") as FetchState.Error
        assertEquals("404", (answer.cause as ApiException).code)
        waitUntil { !viewModel.uiState.value.isProgressBarVisible }
        assertEquals(before, viewModel.expense().discountedTotalOrderPrice)
        assertEquals(null, viewModel.orderSummaryItems.value!!.filterIsInstance<UiDiscountCode>().single().discount)
    }

    @Test
    fun pointsPayPartOfTheOrder() {
        app.signIn()
        val viewModel = app.summaryViewModel(pickupCart(days(5)), events)
        waitUntil { viewModel.expense().totalOrderPrice.signum() > 0 }
        val before = viewModel.expense().discountedTotalOrderPrice
        val points = viewModel.orderSummaryItems.value!!.filterIsInstance<UiPayByLoyaltyPoints>().single()
        assertEquals(250, points.points)

        viewModel.payByPointsCheckedChanged(points, true)
        // 250 points at 100 a unit of money: 2.50 off.
        waitUntil { viewModel.expense().discountedTotalOrderPrice == before - BigDecimal("2.50") }
        assertEquals(250, viewModel.orderSummaryItems.value!!.filterIsInstance<UiPayByLoyaltyPoints>().single().pointsToUseOnOrder)
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun pointsTickedBeforeTheDietsOwnerIsChosenPayPartOfTheOrderSent() {
        val account = AccountApp()
        val order = account.dietFromTheOrderTab(account.signIn())
        order.lastStepToSummary { deliverTo("ul. Prosta 12/4, 00-850 Warszawa") }
        val before = order.priceToPay()
        order.tap(R.id.payByPointsCheckBox)
        waitUntil { order.priceToPay() != before }
        val withPoints = order.priceToPay()

        // The owner is chosen on a screen of its own; back on the summary the tick and the price still agree.
        order.dietFor("Piotr")
        assertTrue(order.findViewById<CheckBox>(R.id.payByPointsCheckBox)!!.isChecked)
        assertEquals(withPoints, order.priceToPay())

        order.tap(R.id.buttonSendOrder)
        order.awaitDestination(R.id.autoPayFragment)
        // Stored at the price shown, with Anna's 250 points spent on it: what she has left is what the order earns,
        // a point a whole złoty of its price.
        val price = account.backend.store.all("orders").last()["price"].asBigDecimal
        assertEquals(withPoints, price.formatCurrency(account.preferences))
        assertEquals(price.toLong(), account.user("anna@example.com")["loyaltyPoints"].asLong)
        // Both changes are in her history, so it still adds up to the balance.
        val history = account.backend.store.all("loyaltyActivities").filter { it["userId"].asLong == 101L }
        assertEquals(listOf("ORDER_DISCOUNT" to -250L, "ORDER" to price.toLong()), history.takeLast(2).map { it["type"].asString to it["points"].asLong })
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun aGuestsTestOrderIsChargedItsTestPriceAndTheExclusionGroupsChosen() {
        val account = AccountApp()
        // The catering lets guests choose exclusion groups (5,00 a day each).
        account.backend.store.data.getAsJsonObject("company").addProperty("exclusionsOnWWWEnabled", true)
        val order = account.dietFromTheOrderTab(account.launch<StartActivity>(null), period = "Test order" to "3 test days", exclusion = "orzechy")
        order.lastStepToSummary { pickUpAtTheCentre("Ola", "Kowalska", "ola@example.com", "600100200") }
        // 3 test days at 47,20 (80 % of 1500 kcal's 59,00), orzechy at 5,00 a day and the thermal bag a new customer takes.
        val price = BigDecimal("176.60")
        assertEquals(price.formatCurrency(account.preferences), order.priceToPay())
        assertTrue(order.shows("3 days, 5,00 PLN per day"))

        order.createAccount("Nowe123!")
        order.tap(R.id.buttonSendOrder)
        order.awaitDestination(R.id.autoPayFragment)
        assertEquals(price, account.backend.store.all("orders").last()["price"].asBigDecimal)
    }

    private fun OrderSummaryViewModel.bag() =
        orderSummaryItems.value!!.filterIsInstance<UiOrderDeposits>().single().orderDepositsItems.single { it.refundableDepositId == 1L }

    @Test
    fun theThermalBagIsMandatoryForANewCustomerAndOptionalForAnExistingOne() {
        val guest = app.summaryViewModel(pickupCart(days(5)), events)
        waitUntil { guest.expense().totalOrderPrice.signum() > 0 }
        assertTrue(guest.bag().mandatory && guest.bag().isSelected)
        assertEquals(BigDecimal("20.00"), guest.expense().refundableDepositsPrice.setScale(2))

        app.signIn()
        val customer = app.summaryViewModel(pickupCart(days(5)), events)
        waitUntil { customer.expense().totalOrderPrice.signum() > 0 }
        assertTrue(!customer.bag().mandatory && !customer.bag().isSelected)
        val withoutBag = customer.expense().discountedTotalOrderPrice
        customer.onDepositItemClicked(customer.bag().copy(isSelected = true))
        waitUntil { customer.expense().discountedTotalOrderPrice == withoutBag + BigDecimal("20.00") }
    }
}
