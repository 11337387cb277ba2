/*
 * Tests Stripe card payments at a second catering, which is passed to SummaryBackend by its name.
 * Some tests build StripePaymentViewModel or StripePaymentMethodsViewModel directly, over
 * repositories on the backend's service, and collect their events into a list before they act or
 * read their uiState. The others run the launcher through AccountApp, send an order paid online by
 * a named option, and check the destination, dialog or toast it ends in. Stripe.answersPaid is
 * shared static state, so each test that sets it resets it in a finally block.
 */
package pl.garrofen.feature.summary

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.stripe.android.Stripe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pl.garrofen.R
import pl.garrofen.base.app.App
import pl.garrofen.feature.account.AccountApp
import pl.garrofen.feature.account.awaitDestination
import pl.garrofen.feature.account.tap
import pl.garrofen.feature.addresses.wait
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOptions
import pl.garrofen.feature.stripepayment.model.StripeData
import pl.garrofen.feature.stripepayment.network.repository.StripePaymentRepositoryImpl
import pl.garrofen.feature.stripepayment.ui.StripePaymentProvider
import pl.garrofen.feature.stripepayment.ui.StripePaymentViewModel
import pl.garrofen.feature.stripepayment.ui.StripePaymentViewModel.StripePaymentEvent
import pl.garrofen.feature.stripepaymentmethods.repository.StripePaymentMethodsRepositoryImpl
import pl.garrofen.feature.stripepaymentmethods.ui.StripePaymentMethodsProvider
import pl.garrofen.feature.stripepaymentmethods.ui.StripePaymentMethodsViewModel
import pl.garrofen.feature.summary.SummaryBackend.Companion.await
import pl.garrofen.feature.summary.SummaryBackend.Companion.collect
import pl.garrofen.feature.summary.SummaryBackend.Companion.days
import pl.garrofen.feature.summary.SummaryBackend.Companion.pickupCart
import pl.garrofen.feature.summary.SummaryBackend.Companion.waitUntil

/**
 * pay-stripe and manage-saved-cards, at the Kraków catering (Stripe, cards can be saved): an order paid with a new
 * card goes on to the Stripe payment, which gets the payment's keys from the backend; the customer's saved cards are
 * offered in the summary, listed in the drawer's payment methods, and one can be deleted. From the launcher, a payment
 * made on the Stripe screen ends in the dialog that tells so, one made with a saved card in the thank-you page's
 * toast, and a one-time payment's thank-you page asks for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StripePaymentTest {
    /**
     * The session starts as the instance is made, and JUnit makes a fresh instance for each test,
     * so every test begins signed in at this catering.
     */
    private val app = SummaryBackend(ApplicationProvider.getApplicationContext(), "garrofen-krakow").also { it.signIn() }

    /**
     * The data is put into the SavedStateHandle under the key StripeData, as a navigation argument
     * would be. The repository is given the backend's gson before use.
     */
    private fun stripeViewModel(data: StripeData) = StripePaymentViewModel(
        StripePaymentProvider(StripePaymentRepositoryImpl(app.service(), app.sessionManager).also { it.gson = app.gson }),
        app.preferences, FirebaseCrashlytics.getInstance(), app.firebaseAnalytics, app.facebookEvents, app.analytics,
        SavedStateHandle(mapOf("StripeData" to data)),
    )

    private fun cardsViewModel() = StripePaymentMethodsViewModel(
        StripePaymentMethodsProvider(app.repository(), StripePaymentMethodsRepositoryImpl(app.service(), app.sessionManager).also { it.gson = app.gson }),
        app.preferences, app.facebookEvents, app.analytics,
    )

    /** Anna's diet ordered from the launcher's Order tab and sent, paid online by [option]. */
    private fun orderSentFromTheLauncherPaidOnlineBy(option: String): OrderActivity {
        val account = AccountApp()
        // Anna signed in at the Kraków catering, as a sign-in there stores it.
        app.signIn()
        val order = account.dietFromTheOrderTab(account.launch<StartActivity>(null))
        order.lastStepToSummary { deliverTo("ul. Prosta 12/4, 00-850 Warszawa") }
        order.dietFor("Anna")
        order.payOnlineBy(option)
        // This returns right after the tap, and callers wait for the destination the option leads
        // to.
        order.tap(R.id.buttonSendOrder)
        return order
    }

    @Test
    fun anOrderPaidWithANewCardGoesOnToTheStripePayment() {
        val events = mutableListOf<OrderSummaryEvent>()
        val summary = app.summaryViewModel(pickupCart(days(5)), events)
        waitUntil { summary.orderSummaryItems.value!!.filterIsInstance<UiExpense>().single().totalOrderPrice.signum() > 0 }
        val options = summary.orderSummaryItems.value!!.filterIsInstance<UiOnlinePaymentOptions>().single().stripePaymentCards
        // Only the saved cards are compared, in the order listed. The options also hold entries
        // that are not saved cards.
        assertEquals(listOf("pm_1001", "pm_1002"), options.filter { it.isSavedCard }.map { it.paymentMethodId })
        // Exactly one option must pay by a new card that is not saved, or single() fails.
        summary.onOnlinePaymentSpinnerItemSelected(options.single { it.paymentOption == OnlinePaymentOption.MULTIPLE_CARD_PAYMENT && !it.isSavedCard })

        summary.sendOrder()
        // The same sending steps as on the screen: wait for the fetch to settle, cast it to
        // Success, then resolveNavigation to reach the Stripe payment.
        val order = (summary.orderDataFetchState.await { it !is FetchState.Progress } as FetchState.Success).result
        summary.resolveNavigation(order)
        waitUntil { events.any { it is OrderSummaryEvent.NavigateToStripePayment } }

        // The Stripe screen's data as the summary hands it on.
        val payment = stripeViewModel(StripeData(order.orderId, order.price!!, order.environmentEnum!!, order.email,
            order.firstName, order.lastName, order.phone, order.createUser))
        // Events are collected into this list before onPayClicked, so the one it emits is not
        // missed.
        val paymentEvents = mutableListOf<StripePaymentEvent>()
        collect(payment.eventsFlow, paymentEvents)
        payment.onPayClicked()
        waitUntil { paymentEvents.isNotEmpty() }
        // The only event must be ConfirmPayment, carrying the catering's public key and a client
        // secret from the backend.
        val confirm = paymentEvents.single() as StripePaymentEvent.ConfirmPayment
        assertEquals("pk_test_garrofen-krakow", confirm.publicKey)
        assertTrue(confirm.clientSecret.startsWith("pi_"))
        // Getting the payment's keys leaves the stored order unpaid.
        assertEquals("NOT_PAID", app.stored("orders", "orderId", order.orderId)!!["paymentState"].asString)
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun aStripePaymentMadeEndsInItsDialog() {
        val order = orderSentFromTheLauncherPaidOnlineBy("Add and save a card")
        order.awaitDestination(R.id.stripePaymentFragment)

        // The flag is set only around the click and reset in finally, so a failed assertion cannot
        // leave it true for later tests.
        Stripe.answersPaid = true
        try {
            order.wait<View>(R.id.buttonPay).performClick()
            // dialog() gives the shown dialog's title and message.
            assertEquals(listOf("Payment made", "Thank you, your payment for the order has been made."), order.dialog())
        } finally {
            Stripe.answersPaid = false
        }
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun anOrderPaidWithASavedCardIsConfirmedOnTheThankYouPage() {
        // The flag is set before the order is sent, because this flow reaches the confirmation
        // with no Stripe screen to click on.
        Stripe.answersPaid = true
        try {
            orderSentFromTheLauncherPaidOnlineBy("Mastercard **** 4444").awaitDestination(R.id.confirmationFragment)
            // The thank-you page's toasts: the points the order earns, then the payment's.
            waitUntil { ShadowToast.showedToast("The payment succeeded.") }
        } finally {
            Stripe.answersPaid = false
        }
    }

    @Test
    @Config(application = App::class, qualifiers = "w411dp-h2400dp")
    fun aOneTimePaymentWaitsOnTheThankYouPageForItsPayment() {
        val order = orderSentFromTheLauncherPaidOnlineBy("One-time payment")
        // A one-time payment also ends on the confirmation, which then offers the way to pay.
        order.awaitDestination(R.id.confirmationFragment)
        assertEquals("Go to payment", order.wait<TextView>(R.id.buttonOpenBrowser).text.toString())
        assertEquals("Pay for your order online to confirm it.", order.wait<TextView>(R.id.onlinePaymentInfoText).text.toString())
    }

    @Test
    fun aPaidOrderHasNothingLeftToPay() {
        // Order 5003 is Ewa's, already paid.
        val payment = stripeViewModel(StripeData(5003L, java.math.BigDecimal.TEN, pl.teldator.autopay.sdk.model.enums.APEnvironmentEnum.SANDBOX,
            "", "", "", "", false))
        val paymentEvents = mutableListOf<StripePaymentEvent>()
        // Events are collected before paying, as in the test above.
        collect(payment.eventsFlow, paymentEvents)
        payment.onPayClicked()
        waitUntil { paymentEvents.isNotEmpty() }
        // The backend refuses an order that is already paid with a 400 error, which arrives as
        // MakeApiError, and loading must be off afterwards.
        assertEquals("400", (paymentEvents.single() as StripePaymentEvent.MakeApiError).error.code)
        assertTrue(!payment.isLoading.value)
    }

    @Test
    fun savedCardsAreListedAndOneCanBeDeleted() {
        val viewModel = cardsViewModel()
        // The cards load with no call from the test, and the wait ends when loading finishes.
        waitUntil { !viewModel.uiState.value.isLoading }
        val cards = viewModel.uiState.value.paymentMethods
        assertEquals(listOf("Visa **** 4242", "Mastercard **** 4444"), cards.map { it.paymentCard })

        viewModel.deletePaymentMethod(cards.first())
        // Both conditions are waited on, because the list could be read while the deletion is
        // still loading.
        waitUntil { !viewModel.uiState.value.isLoading && viewModel.uiState.value.paymentMethods.size == 1 }
        assertEquals(listOf("pm_1002"), viewModel.uiState.value.paymentMethods.map { it.paymentMethodId })
        // firstOrNull gives null once the deleted card is gone from the backend's store.
        assertEquals(null, app.backend.store.all("stripePaymentMethods").firstOrNull { it["paymentMethodId"].asString == "pm_1001" })
    }
}
