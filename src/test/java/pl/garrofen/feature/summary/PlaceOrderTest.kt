/*
 * Drives order placement two ways. Some tests build an OrderSummaryViewModel on a SummaryBackend,
 * call its methods, and check the events list and the backend's stored orders and users. The tests
 * configured with App run the real screens through AccountApp, from the launcher or a signed-in
 * home, by tapping views. A view model test sends the order, waits until orderDataFetchState has
 * left Progress, and calls resolveNavigation with the answer before it expects a navigation event.
 * Guest tests first fill in the contact data, the password and the required consents through
 * guestSummary.
 */
package pl.garrofen.feature.summary

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.long
import pl.garrofen.backendstub.objects
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.addresses.shown
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.order.UserData
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationFragment
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationViewModel
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.order.await
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent
import pl.garrofen.feature.ordersummary.ui.model.PaymentType
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceDataInputType
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.ordersummary.ui.model.UiPaymentMethod
import pl.garrofen.feature.payments.startPaymentStandIns
import pl.garrofen.feature.summary.SummaryBackend.Companion.await
import pl.garrofen.feature.summary.SummaryBackend.Companion.days
import pl.garrofen.feature.summary.SummaryBackend.Companion.pickupCart
import pl.garrofen.feature.summary.SummaryBackend.Companion.waitUntil
import pl.garrofen.utils.formatCurrency

/**
 * choose-payment-method, place-order, place-order-as-guest and request-invoice: the order goes out with the chosen
 * payment, the backend keeps it unpaid, and the summary goes on to the confirmation or to the Autopay payment; a
 * guest's order makes the account (with the invoice's company when asked for one) and signs the guest in; from the
 * launcher, a guest paying online goes on to the Autopay payment screen, an ordered addition is stored with its
 * diet, the order's details show the delivery cost and discount it was placed with, and ordering it again takes over
 * each diet's period and additions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceOrderTest {
    companion object {
        @BeforeClass @JvmStatic
        fun standIns() = startPaymentStandIns()
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets its own SummaryBackend
     * and an empty events list.
     */
    private val app = SummaryBackend(ApplicationProvider.getApplicationContext())
    /**
     * The summary view models made by app report their events into this list, and tests poll it
     * with waitUntil.
     */
    private val events = mutableListOf<OrderSummaryEvent>()

    /**
     * Prices count as shown once the single UiExpense item has a positive totalOrderPrice.
     * single() fails if the list holds no UiExpense or several, and !! fails while the list is
     * still null.
     */
    private fun OrderSummaryViewModel.pricesShown() =
        waitUntil { orderSummaryItems.value!!.filterIsInstance<UiExpense>().single().totalOrderPrice.signum() > 0 }

    /** Sends the order signed in and renders the answer as the screen does. */
    private fun OrderSummaryViewModel.placeSignedIn(): UiOrderResult {
        // sendOrder only starts the request. Its answer arrives through orderDataFetchState, so
        // the next line waits until that state is no longer Progress.
        sendOrder()
        // The cast to Success makes a failed send fail the test instead of returning a result.
        val result = (orderDataFetchState.await { it !is FetchState.Progress } as FetchState.Success).result
        // resolveNavigation is called only after the fetch has settled, as on the screen, and the
        // navigation events the callers wait for follow from it.
        resolveNavigation(result)
        return result
    }

    @Test
    fun aSignedInOrderPaidOnlineGoesOnToTheAutopayPayment() {
        app.signIn()
        val viewModel = app.summaryViewModel(pickupCart(days(5)), events)
        viewModel.pricesShown()
        // The online payment with itemId 0 must be the one checked by default, so this order goes
        // out paid online without a choice being made.
        assertTrue(viewModel.orderSummaryItems.value!!.filterIsInstance<UiPaymentMethod>().single { it.isChecked }.itemId == 0L)

        val result = viewModel.placeSignedIn()
        // The event may come after resolveNavigation returns, hence the wait.
        waitUntil { events.any { it is OrderSummaryEvent.NavigateToAutoPay } }
        assertEquals(PaymentType.ONLINE, result.paymentType)
        assertEquals(OnlinePaymentOperator.BLUE_MEDIA, result.paymentOperator)
        // The order is looked up in the backend by the orderId the answer carried, and !! fails
        // the test if no such order was stored.
        val order = app.stored("orders", "orderId", result.orderId)!!
        assertEquals("NOT_PAID", order["paymentState"].asString)
        // The stored price must equal the summary's price after discounts, not the undiscounted
        // totalOrderPrice.
        assertEquals(viewModel.orderSummaryItems.value!!.filterIsInstance<UiExpense>().single().discountedTotalOrderPrice, order["price"].asBigDecimal)
    }

    @Test
    fun aWireTransferOrderEndsOnTheConfirmationWithTheTransferData() {
        app.signIn()
        val viewModel = app.summaryViewModel(pickupCart(days(5)), events)
        viewModel.pricesShown()

        // Wire transfer is selected before sending, so the answer must come back as WIRE and lead
        // to the confirmation instead of the payment screen.
        viewModel.selectPaymentMethodItem(OrderSummaryViewModel.WIRE_TRANSFER_ID)
        val result = viewModel.placeSignedIn()
        waitUntil { events.any { it is OrderSummaryEvent.NavigateToConfirmationFragment } }
        assertEquals(PaymentType.WIRE, result.paymentType)
        // wireData only has to contain this fragment of the transfer details.
        assertTrue(result.wireData.contains("PL61 1090"))
        assertEquals("WIRE", app.stored("orders", "orderId", result.orderId)!!["paymentType"].asString)
    }

    /** A guest's summary with the contact data typed on the pickup point form, the account asked for. */
    private fun guestSummary(email: String): OrderSummaryViewModel {
        // The guest's data goes into the cart itself, with nobody signed in, so the summary treats
        // the order as a guest's.
        val guest = UserData("Ola", "Kowalska", email, "600100200", null, "", "")
        val viewModel = app.summaryViewModel(pickupCart(days(5), guest), events)
        viewModel.pricesShown()
        // The catering ticks "create an account" by default.
        assertTrue(viewModel.isCreateAccountSelected())
        // The same password goes in under both flag values, so the two password inputs agree.
        viewModel.onPasswordChanged(false, "Nowe123!")
        viewModel.onPasswordChanged(true, "Nowe123!")
        // Only the required agreements are ticked, each through a copy with isSelected set. That
        // is enough for validateAgreements to pass while optional consents stay off.
        viewModel.orderSummaryItems.value!!.filterIsInstance<ConsentItem.UiAgreement>().filter { it.required }
            .forEach { viewModel.onAgreementCheckboxClicked(it.copy(isSelected = true)) }
        assertTrue(viewModel.validateAgreements())
        return viewModel
    }

    @Test
    fun aGuestsOrderMakesTheAccountAndSignsInBeforeThePayment() {
        val viewModel = guestSummary("ola@example.com")
        // No account has this email yet, so the check must answer false, and runBlocking holds the
        // test until it does.
        assertFalse(kotlinx.coroutines.runBlocking { viewModel.validateUserAccountExists() })

        // A guest's order is sent without placeSignedIn. The test waits only for the AutoPay
        // event, and by then the new account must exist and hold an access token.
        viewModel.sendOrder()
        waitUntil { events.any { it is OrderSummaryEvent.NavigateToAutoPay } }
        assertNotNull(app.preferences.accessToken)
        // single() also proves that exactly one user with this email was created.
        val user = app.backend.store.all("users").single { it["email"]?.asString == "ola@example.com" }
        val order = app.backend.store.all("orders").last()
        // The last stored order must belong to the newly made user.
        assertEquals(user["userId"].asLong, order["userId"].asLong)
        assertEquals("NOT_PAID", order["paymentState"].asString)
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun aGuestPayingOnlineGoesOnFromTheSummaryToTheAutopayScreen() {
        val account = AccountApp()
        // Launching with null starts from the launcher with nobody signed in.
        val order = account.dietFromTheOrderTab(account.launch<StartActivity>(null))
        order.lastStepToSummary { pickUpAtTheCentre("Ola", "Kowalska", "ola@example.com", "600100200") }
        order.createAccount("Nowe123!")
        // The marketing consent ticked: the send bar promises its points too.
        val points = order.findViewById<View>(R.id.sendOrderLayout)!!.findViewById<TextView>(R.id.loyaltyPoints)!!
        val before = points.text.toString()
        val consents = order.findViewById<RecyclerView>(R.id.consentsRecyclerView)!!
        (0 until consents.childCount).map(consents::getChildAt).single { texts(it).any { text -> text.startsWith("Chcę otrzymywać") } }
            .findViewById<View>(R.id.checkBox)!!.performClick()
        waitUntil { points.text.toString() != before }
        // Every digit in the text is joined into one number, so "+1 250 pts" gives 1250.
        val promised = points.text.toString().filter(Char::isDigit).toLong()

        order.tap(R.id.buttonSendOrder)
        order.awaitDestination(R.id.autoPayFragment)
        val user = account.backend.store.all("users").single { it["email"]?.asString == "ola@example.com" }
        assertEquals(user["userId"].asLong, account.backend.store.all("orders").last()["userId"].asLong)
        assertNotNull(account.preferences.accessToken)
        // The new account's, the consent's and the order's points are in its history, as many as the summary promised
        // (the order's without the thermal bag's deposit).
        val history = account.backend.store.all("loyaltyActivities").filter { it["userId"].asLong == user["userId"].asLong }
        // The history must hold exactly these three kinds in this order, and their points must add
        // up to what the send bar promised.
        assertEquals(listOf("CREATE_ACCOUNT", "MARKETING_AGREEMENT", "ORDER"), history.map { it["type"].asString })
        assertEquals(promised, history.sumOf { it["points"].asLong })
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun anAdditionOrderedWithADietIsStoredWithIt() {
        val account = AccountApp()
        val order = account.dietFromTheOrderTab(account.signIn())
        // The addition is taken before the last step, so it goes into the order together with the
        // diet.
        order.takeAddition("Sok pomarańczowy")
        order.lastStepToSummary { deliverTo("ul. Prosta 12/4, 00-850 Warszawa") }
        order.dietFor("Piotr")

        order.tap(R.id.buttonSendOrder)
        order.awaitDestination(R.id.autoPayFragment)
        // The stored order must hold exactly one diet with exactly one addition, or single()
        // fails.
        val addition = account.backend.store.all("orders").last().objects("orderDiets").single().objects("additions").single()
        // The id and the multiplier are compared as a pair, so a failure shows both together.
        assertEquals(701L to 1L, addition.long("additionId") to addition.long("multiplier"))
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun anOrdersDetailsShowTheDeliveryCostAndDiscountItWasPlacedWith() {
        val account = AccountApp()
        // Deliveries in Warsaw cost 5,00 a day here.
        account.backend.store.get("deliveryAreas", "deliveryAreaId", 1).addProperty("deliveryCost", 5.0)
        // The home activity is kept, so the orders tab can be opened from it after the order is
        // sent.
        val home = account.follow<HomeActivity>(account.signIn().handOn())
        val order = account.dietFromTheOrderTab(home)
        order.lastStepToSummary { deliverTo("ul. Prosta 12/4, 00-850 Warszawa") }
        order.dietFor("Piotr")
        val before = order.priceToPay()
        // The price must change before the order is sent, which shows the code was accepted.
        order.wait<EditText>(R.id.discountCodeEditText).setText("LATO10")
        order.tap(R.id.addDiscountCodeButton)
        waitUntil { order.priceToPay() != before }
        order.tap(R.id.buttonSendOrder)
        order.awaitDestination(R.id.autoPayFragment)

        // The 20 days' deliveries at 5,00, and LATO10's 10 % off.
        val details = account.orderDetailsFromTheOrdersTab(home)
        // The details screen fills in its figures later, and the wait ends once the "Order value:"
        // label is on screen.
        waitUntil { texts(details.window.decorView).contains("Order value:") }
        val rows = texts(details.window.decorView)
        // Each figure is the text right after its label in the screen's text list. If a label were
        // missing, indexOf would give -1, the first text would be compared instead, and the
        // assertion would fail.
        assertEquals(BigDecimal("100.00").formatCurrency(account.preferences), rows[rows.indexOf("Delivery cost:") + 1])
        assertEquals("10%", rows[rows.indexOf("Discount:") + 1])
        // The diet at the day price it was placed at: the 20-day tier's, 10 % off the 1500 kcal level's 59,00.
        assertTrue(rows.contains("20 days x " + BigDecimal("53.10").formatCurrency(account.preferences)))
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun orderingAgainTakesOverEachDietsPeriodAndAdditions() {
        val account = AccountApp()
        val home = account.follow<HomeActivity>(account.signIn().handOn())
        // The first diet gets a fixed period of 10 days, which the reorder must bring back.
        val first = account.dietFromTheOrderTab(home, period = "Fixed period" to "10 days")
        first.takeAddition("Sok pomarańczowy")
        first.lastStep { deliverTo("ul. Prosta 12/4, 00-850 Warszawa") }
        // The first diet stays in the cart while a second one is configured from the Order tab.
        first.keepShopping()
        val order = account.dietFromTheOrderTab(home)
        order.takeAddition("Kawa cold brew")
        // The cart's address is known: the additions go on to the confirmation.
        order.wait<View>(R.id.buttonNext).performClick()
        order.confirmationToSummary()
        // Each diet needs its owner, so the second call picks the owner for the diet at index 1.
        order.dietFor("Piotr")
        order.dietFor("Piotr", diet = 1)
        order.tap(R.id.buttonSendOrder)
        order.awaitDestination(R.id.autoPayFragment)

        // Ordered again, both diets come back with their additions, and the first one is edited in its 10 days.
        val details = account.orderDetailsFromTheOrdersTab(home)
        // The reorder button is found by its string resource's text.
        details.tapButton(details.getString(R.string.orderreorder))
        val again = account.follow<OrderActivity>(details.handOn())
        again.awaitDestination(R.id.orderSummaryFragment)
        waitUntil { texts(again.window.decorView).containsAll(listOf("Sok pomarańczowy", "Kawa cold brew")) }
        again.wait<View>(R.id.editDiet).performClick()
        again.awaitDestination(R.id.dietConfigurationFragment)
        val configuration = ViewModelProvider(again.shown(DietConfigurationFragment::class.java))[DietConfigurationViewModel::class.java]
        // singleOrNull yields null while no period or more than one is selected, so the wait lasts
        // until "10 days" is the only selected period.
        configuration.uiState.await { it.calendarConfiguration?.orderPeriodList?.singleOrNull { period -> period.isSelected }?.orderPeriodName == "10 days" }
    }

    @Test
    fun aGuestWithAnExistingAccountIsStoppedBeforeOrdering() {
        // This email already has an account, so the check must answer true. The test ends there,
        // before any order is sent.
        val viewModel = guestSummary("anna@example.com")
        assertTrue(kotlinx.coroutines.runBlocking { viewModel.validateUserAccountExists() })
    }

    @Test
    fun anInvoiceGoesOutWithTheCompanysData() {
        val viewModel = guestSummary("firma@example.com")
        // The invoice is asked for before its fields are filled: company name, tax number, city,
        // postal code and address.
        viewModel.onInvoiceCheckboxClicked()
        mapOf(
            UiInvoiceDataInputType.COMPANY_NAME to "Firma Sp. z o.o.", UiInvoiceDataInputType.NIP_NUMBER to "5260250274",
            UiInvoiceDataInputType.CITY to "Warszawa", UiInvoiceDataInputType.POST_CODE to "00-120",
            UiInvoiceDataInputType.ADDRESS to "ul. Złota 44",
        ).forEach { (field, text) -> viewModel.updateInvoiceFormField(field, text) }
        assertTrue(viewModel.validateInvoiceData())

        // The guest's order creates the account, and the invoice data must be stored on that new
        // user.
        viewModel.sendOrder()
        waitUntil { events.any { it is OrderSummaryEvent.NavigateToAutoPay } }
        val user = app.backend.store.all("users").single { it["email"]?.asString == "firma@example.com" }
        assertTrue(user["needsInvoice"].asBoolean)
        assertEquals("5260250274", user["nip"].asString)
        assertEquals("Firma Sp. z o.o.", user["companyName"].asString)
    }
}
