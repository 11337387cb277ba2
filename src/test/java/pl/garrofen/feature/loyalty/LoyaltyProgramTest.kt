/*
 * Tests the loyalty program screen in two ways. One uses a LoyaltyProgramViewModel built by
 * LoyaltyApp and reads its uiState, paged history and event flow. The other opens the real
 * activity from an AccountApp drawer under App and reads its views. The view-model tests wait for
 * a settled header before acting, collect eventsFlow with collected(), cancel the job once the
 * expected events have arrived, and then check the backend's store for the orders and points a
 * top-up left behind. The Stripe tests set Stripe.answersPaid and reset it in finally, so a
 * failing assertion cannot leave it set for later tests. Extension helpers chain the sign-in,
 * home, drawer and confirm-dialog steps.
 */
package pl.garrofen.feature.loyalty

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.stripe.android.Stripe
import java.math.BigDecimal
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pl.garrofen.R
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.fromDrawer
import pl.garrofen.feature.account.handOn
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.info.texts
import pl.garrofen.feature.info.waitUntil
import pl.garrofen.feature.informationclause.ui.InformationClauseFragmentArgs
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.loyaltyprogram.network.LoyaltyActivityType
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyActivity
import pl.garrofen.feature.loyaltyprogram.network.model.UiLoyaltyProgramHeader
import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramActivity
import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramFragmentDirections
import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramViewModel
import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramViewModel.LoyaltyProgramEvent
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.PaymentType
import pl.garrofen.feature.payments.startPaymentStandIns
import pl.garrofen.feature.summary.SummaryBackend
import pl.garrofen.feature.summary.dialog
import pl.garrofen.feature.summary.payOnlineBy

/**
 * view-loyalty-points, top-up-points and loyalty-regulations: the loyalty program screen's view model shows the
 * balance with the top-up amounts and the points history, buys points online or by transfer (the payment stays
 * unpaid, so the points wait for it) and hands the regulations to the document screen. From the drawer, a top-up at the
 * Blue Media catering goes on to the Autopay payment screen, one with a new card at the Stripe catering is paid on
 * the Stripe payment screen, and one paid with a saved card adds its points to the balance once billing confirms it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyProgramTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = startPaymentStandIns()
    }

    private fun header(viewModel: LoyaltyProgramViewModel): UiLoyaltyProgramHeader {
        // The header can exist before its amounts are filled in or while a refresh runs, so the
        // test waits for both conditions. The !! below cannot fail after this wait.
        waitUntil { viewModel.uiState.value.headerItem?.predefinedAmountsList?.isNotEmpty() == true && !viewModel.uiState.value.isRefreshing }
        return viewModel.uiState.value.headerItem!!
    }

    /**
     * Observing forever makes the LiveData active so paging starts loading. The list handed back
     * is the first non-empty one seen, which may hold only a first page.
     */
    private fun history(viewModel: LoyaltyProgramViewModel): PagedList<UiLoyaltyActivity> {
        var list: PagedList<UiLoyaltyActivity>? = null
        val observer = Observer<PagedList<UiLoyaltyActivity>> { list = it }
        viewModel.pagedLoyaltyActivities.observeForever(observer)
        waitUntil { list?.isNotEmpty() == true }
        // The observer is removed before returning so it does not outlive the call.
        viewModel.pagedLoyaltyActivities.removeObserver(observer)
        return list!!
    }

    @Test
    fun theProgramShowsTheBalanceTheTopUpAmountsAndTheHistoryNewestFirst() {
        val viewModel = LoyaltyApp().loyaltyProgramViewModel()
        val header = header(viewModel)
        // A balance of 250 points, with an exchange rate of 100 points per currency unit.
        assertEquals(250, header.points)
        assertEquals(100, header.payByPointsExchangeRate)
        assertTrue(header.isRewardsButtonVisible && header.isReferralsButtonVisible)
        val amounts = header.predefinedAmountsList
        // stripTrailingZeros makes 50.00 read as "50". The three fixed amounts are followed by a 0
        // entry, which is the own-amount input.
        assertEquals(listOf("50", "100", "200", "0"), amounts.map { it.amount.stripTrailingZeros().toPlainString() })
        // Only the first amount starts selected; that is what lets buy be enabled without any
        // choice being made.
        assertEquals(listOf(true, false, false, false), amounts.map { it.isSelected })
        assertTrue(amounts.last().isInputType)
        // Online payment is offered and wire transfer is not.
        assertTrue(header.onlinePayment && !header.wirePayment)

        val history = history(viewModel)
        // Newest first: the order, then the agreement, then account creation.
        assertEquals(listOf(LoyaltyActivityType.NEW_ORDER, LoyaltyActivityType.MARKETING_AGREEMENT, LoyaltyActivityType.CREATE_ACCOUNT), history.map { it.type })
        // 170 + 30 + 50 = 250, which matches the confirmed balance above.
        assertEquals(listOf(170, 30, 50), history.map { it.points })
        assertTrue(history.all { it.isConfirmed })
    }

    @Test
    @Config(application = App::class)
    fun aHistoryOf43EntriesShows43Rows() {
        val account = AccountApp()
        // Forty entries on top of the three shown above give 43 rows.
        repeat(40) { n ->
            account.backend.store.insert("loyaltyActivities", "activityId", JsonObject().apply {
                addProperty("userId", LoyaltyApp.ANNA)
                addProperty("points", 10)
                addProperty("type", "ORDER")
                // Each description carries a different number, so no two rows render the same
                // text.
                addProperty("description", "Zamówienie ${6000 + n}")
                // Each entry is dated one day further back, from 6 to 45 days before the store's
                // today, so no two share a date.
                addProperty("dateAsString", "${account.backend.store.today().minusDays(6L + n)} 12:00:00")
            })
        }
        val screen = account.fromDrawer<LoyaltyProgramActivity>(R.id.loyaltyProgram)
        val rows = screen.wait<RecyclerView>(R.id.pageRecycler)
        // Waits until the adapter reports all 43 items and each one is laid out as a child. This
        // proves that every entry becomes its own row, not just that the adapter counts them.
        waitUntil { rows.adapter!!.itemCount >= 43 && rows.childCount == rows.adapter!!.itemCount }
        assertEquals(43, rows.childCount)
        // 43 distinct row texts prove no row repeats another.
        assertEquals(43, (0 until rows.childCount).map { texts(rows.getChildAt(it)) }.distinct().size)
    }

    @Test
    @Config(application = App::class)
    fun aDotTypedFirstInTheOwnAmountIsNoAmountYet() {
        val screen = AccountApp().fromDrawer<LoyaltyProgramActivity>(R.id.loyaltyProgram)
        val buy = screen.wait<View>(R.id.buyNowButton)
        // The preselected first amount enables buy once the screen has loaded.
        waitUntil { buy.isEnabled }
        val amounts = screen.wait<RecyclerView>(R.id.topUpAmountRecycler)
        waitUntil { amounts.childCount == 4 }
        // The fourth row holds the own-amount input. A lone "." is not a number, so buy must turn
        // off.
        amounts.getChildAt(3).findViewById<EditText>(R.id.amountInput)!!.setText(".")
        waitUntil { !buy.isEnabled }
    }

    @Test
    fun toppingUpOnlineOpensTheOperatorsPaymentPageAndThePointsWaitForThePayment() {
        val loyalty = LoyaltyApp()
        val viewModel = loyalty.loyaltyProgramViewModel()
        header(viewModel)
        val (events, job) = collected(viewModel.eventsFlow)
        // Selects the second fixed amount, 100.
        viewModel.onAmountClicked(viewModel.uiState.value.headerItem!!.predefinedAmountsList[1])

        // The first step only asks for confirmation and emits ConfirmPurchase. At 100 points per
        // unit, 100 becomes 10 000 points.
        viewModel.topUpLoyaltyPointsClicked()
        waitUntil { events.isNotEmpty() }
        assertEquals(LoyaltyProgramEvent.ConfirmPurchase(viewModel.formatCurrency(BigDecimal(100)), 10_000), events.single())
        // The confirmed step places the order and emits the second event.
        viewModel.topUpLoyaltyPoints()
        waitUntil { events.size == 2 }
        job.cancel()

        // The catering pays through Autopay (BLUE_MEDIA): its payment screen.
        val autoPay = events[1] as LoyaltyProgramEvent.NavigateToAutoPay
        assertEquals(OnlinePaymentOperator.BLUE_MEDIA, autoPay.orderResult.paymentOperator)
        // The newest stored order is the one the top-up just created.
        val orderId = loyalty.app.backend.store.all("orders").last().get("orderId").asLong
        assertEquals(orderId, autoPay.orderResult.orderId)
        // The payment is still unpaid, so the balance below stays at 250.
        assertEquals("NOT_PAID", loyalty.app.backend.store.get("orders", "orderId", orderId).get("paymentState").asString)
        assertEquals(250L, loyalty.user().get("loyaltyPoints").asLong)

        // A new view model reloads the history. Its newest entry is the top-up, 10 000 points, not
        // yet confirmed.
        val topUp = history(loyalty.loyaltyProgramViewModel()).first()
        assertEquals(LoyaltyActivityType.TOPUP_POINTS, topUp.type)
        assertEquals(10_000, topUp.points)
        assertFalse(topUp.isConfirmed)
    }

    @Test
    @Config(application = App::class)
    fun aTopUpAtTheBlueMediaCateringOpensTheAutopayScreen() {
        val loyalty = AccountApp().fromDrawer<LoyaltyProgramActivity>(R.id.loyaltyProgram)
        val buy = loyalty.wait<View>(R.id.buyNowButton)
        waitUntil { buy.isEnabled }
        // Buy first shows a confirmation dialog. Its positive button places the order and moves on
        // to the payment screen.
        buy.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        loyalty.awaitDestination(R.id.autoPayFragment)
    }

    /** Anna's home screen at the Kraków catering (STRIPE), signed in as a sign-in there stores it, from the launcher. */
    private fun AccountApp.homeAtTheStripeCatering(): HomeActivity {
        // Signs in at the other catering, then launches StartActivity and follows its hand-on to
        // the home screen.
        SummaryBackend(context, "garrofen-krakow").signIn()
        return follow(launch<StartActivity>(null).handOn())
    }

    /** The loyalty screen opened from [home]'s drawer. */
    private fun AccountApp.loyaltyFrom(home: HomeActivity): LoyaltyProgramActivity {
        // Triggers the drawer item directly through the menu rather than opening the drawer.
        home.findViewById<NavigationView>(R.id.slideNavView)!!.menu.performIdentifierAction(R.id.loyaltyProgram, 0)
        return follow(home.handOn())
    }

    /** The first amount (50,00) topped up, paid online by [option], and the purchase confirmed. */
    private fun LoyaltyProgramActivity.topUpPaidOnlineBy(option: String) {
        // Picks the online option by its label, then buys the preselected first amount and
        // confirms the dialog.
        payOnlineBy(option)
        tap(R.id.buyNowButton)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    @Config(application = App::class)
    fun aTopUpWithANewCardAtTheStripeCateringIsPaidOnTheStripeScreen() {
        val account = AccountApp()
        val loyalty = account.loyaltyFrom(account.homeAtTheStripeCatering())
        loyalty.topUpPaidOnlineBy("Add and save a card")
        loyalty.awaitDestination(R.id.stripePaymentFragment)

        // Set only after the Stripe screen is reached and before pay is tapped. finally resets it
        // whatever the assertion does.
        Stripe.answersPaid = true
        try {
            loyalty.wait<View>(R.id.buttonPay).performClick()
            assertEquals("Payment made", loyalty.dialog().first())
        } finally {
            Stripe.answersPaid = false
        }
    }

    @Test
    @Config(application = App::class)
    fun aTopUpPaidWithASavedCardAddsItsPointsToTheBalanceOnceBillingConfirmsIt() {
        val account = AccountApp()
        val home = account.homeAtTheStripeCatering()
        val loyalty = account.loyaltyFrom(home)
        // Set before the top-up because a saved card is charged without showing a payment screen.
        Stripe.answersPaid = true
        try {
            loyalty.topUpPaidOnlineBy("Mastercard **** 4444")
            // The payment succeeded: the screen closes.
            waitUntil { loyalty.isFinishing }
        } finally {
            Stripe.answersPaid = false
        }
        // Billing confirms the 50,00 PLN: its 5 000 points join Anna's 250.
        account.backend.markPaid(account.backend.store.all("orders").last().get("orderId").asLong)
        assertEquals("5\u00a0250 pts = 52,50 PLN", account.loyaltyFrom(home).wait<TextView>(R.id.pointsAndAmount).text.toString())
    }

    @Test
    fun toppingUpByTransferLeadsToTheConfirmationWithTheTransferData() {
        val viewModel = LoyaltyApp().loyaltyProgramViewModel()
        header(viewModel)
        val (events, job) = collected(viewModel.eventsFlow)
        // Selects the payment method with id 2, which the assertions below show to be wire
        // transfer.
        viewModel.onPaymentMethodClicked(2L)
        // Types an own amount, replacing the preselected one.
        viewModel.onTextChanged("75.50")

        // Calls the confirmed step directly, skipping ConfirmPurchase, so the single event is the
        // navigation.
        viewModel.topUpLoyaltyPoints()
        waitUntil { events.isNotEmpty() }
        job.cancel()
        val confirmation = (events.single() as LoyaltyProgramEvent.NavigateToConfirmation).uiOrderResult
        assertEquals(PaymentType.WIRE, confirmation.paymentType)
        // A wire confirmation must carry the transfer data to show.
        assertTrue(confirmation.wireData.isNotBlank())
    }

    @Test
    fun anAmountOutsideTheTopUpLimitsIsRefused() {
        val loyalty = LoyaltyApp()
        val viewModel = loyalty.loyaltyProgramViewModel()
        header(viewModel)
        val (events, job) = collected(viewModel.eventsFlow)
        // Counts the orders before the attempt, so the test can show that a refused amount stores
        // none.
        val orders = loyalty.app.backend.store.all("orders").size
        // 10 is outside the top-up limits, so the backend refuses it.
        viewModel.onTextChanged("10")

        viewModel.topUpLoyaltyPoints()
        waitUntil { events.isNotEmpty() }
        job.cancel()
        val error = (events.single() as LoyaltyProgramEvent.MakeApiError).cause as ApiException
        // The refusal arrives as a MakeApiError event whose ApiException names the reason.
        assertEquals("INVALID_TOPUP_AMOUNT", error.developerMessage)
        // The order count is unchanged.
        assertEquals(orders, loyalty.app.backend.store.all("orders").size)
    }

    @Test
    fun theRegulationsOpenInTheDocumentScreen() {
        val viewModel = LoyaltyApp().loyaltyProgramViewModel()
        val url = viewModel.getLoyaltyProgramRegulations()
        // getUrlInfo's result is passed on as the isPdf argument.
        val isPdf = UrlHelper.getUrlInfo(url)!!
        // Round-trips the URL through the navigation action's bundle, to check the document screen
        // receives the same values.
        val args = InformationClauseFragmentArgs.fromBundle(
            LoyaltyProgramFragmentDirections.actionLoyaltyProgramFragmentToInformationClauseFragment(url, isPdf).arguments,
        )
        assertEquals(url, args.url)
        assertFalse(args.isPdf)
        // Fetches the page with a plain OkHttp client and reads its body as a string.
        val page = OkHttpClient().newCall(Request.Builder().url(args.url).build()).execute().use { it.body!!.string() }
        // The page is the assertion's message, so a failure shows what was fetched.
        assertTrue(page, page.contains("Regulamin programu lojalnościowego"))
    }
}
