/*
 * Drives the order summary and confirmation view models against SummaryBackend. The summary's
 * events are gathered into a list, and each wait polls until the asynchronous price, order or
 * login answer arrives. The confirmation view model receives the sent order through a
 * SavedStateHandle under the key "UiOrderResult". Its event flow is then collected to see where it
 * navigates.
 */
package pl.garrofen.feature.summary

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.order.UserData
import pl.garrofen.feature.confirmation.ui.ConfirmationViewModel
import pl.garrofen.feature.confirmation.ui.ConfirmationViewModel.ConfirmationEvent
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent
import pl.garrofen.feature.ordersummary.ui.model.PaymentType
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.summary.SummaryBackend.Companion.await
import pl.garrofen.feature.summary.SummaryBackend.Companion.collect
import pl.garrofen.feature.summary.SummaryBackend.Companion.days
import pl.garrofen.feature.summary.SummaryBackend.Companion.pickupCart
import pl.garrofen.feature.summary.SummaryBackend.Companion.waitUntil

/**
 * order-confirmation: a guest who orders with a new account and pays by wire transfer sees the thank-you page with
 * the transfer data; finishing there signs the new account in and restarts the app, and the finished cart is gone;
 * paying from the thank-you page goes on to the catering's payment operator.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmationTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own backend. Only the
     * second test signs in.
     */
    private val app = SummaryBackend(ApplicationProvider.getApplicationContext())

    @Test
    fun finishingAGuestsOrderSignsTheNewAccountIn() {
        val events = mutableListOf<OrderSummaryEvent>()
        val guest = UserData("Ola", "Kowalska", "ola@example.com", "600100200", null, "", "")
        val summary = app.summaryViewModel(pickupCart(days(3), guest), events)
        // Waits until the single expense row shows a total above zero, meaning the price
        // calculation has answered, before anything is changed or sent.
        waitUntil { summary.orderSummaryItems.value!!.filterIsInstance<UiExpense>().single().totalOrderPrice.signum() > 0 }
        assertTrue(summary.isCreateAccountSelected())
        // Called with false and then with true, each time with the same password, so both password
        // inputs hold matching values for the new account.
        summary.onPasswordChanged(false, "Nowe123!")
        summary.onPasswordChanged(true, "Nowe123!")
        // Only the required agreements are ticked, each by passing a copy marked as selected.
        summary.orderSummaryItems.value!!.filterIsInstance<ConsentItem.UiAgreement>().filter { it.required }
            .forEach { summary.onAgreementCheckboxClicked(it.copy(isSelected = true)) }
        summary.selectPaymentMethodItem(OrderSummaryViewModel.WIRE_TRANSFER_ID)
        summary.sendOrder()
        waitUntil { events.any { it is OrderSummaryEvent.NavigateToConfirmationFragment } }
        val order = events.filterIsInstance<OrderSummaryEvent.NavigateToConfirmationFragment>().single().orderResult
        assertEquals(PaymentType.WIRE, order.paymentType)
        assertTrue(order.wireData.isNotBlank())
        // Sending the order does not sign the new account in, so no access token is stored yet.
        assertNull(app.preferences.accessToken)

        val confirmation = ConfirmationViewModel(
            RefreshFragments(), app.orderStore, SavedStateHandle(mapOf("UiOrderResult" to order)), MyDietRefreshStateStore(),
            app.facebookEvents, app.preferences, app.gson, app.analytics, app.loginProvider(), app.firebaseAnalytics,
        )
        // The finished cart is already gone from the order store before the confirmation does
        // anything.
        assertNull(app.orderStore.uiState.value.orderSummaryFragmentArgs)
        val confirmationEvents = mutableListOf<ConfirmationEvent>()
        collect(confirmation.eventFlow, confirmationEvents)

        // Ending signs the new account in, and the login state must settle as Success. After
        // onLoggedIn the model asks to restart at the start activity, and a token is now stored.
        confirmation.onEndButtonClicked()
        assertTrue(confirmation.loginState.await { it !is FetchState.Progress } is FetchState.Success)
        confirmation.onLoggedIn()
        waitUntil { ConfirmationEvent.NavigateToStartActivity in confirmationEvents }
        assertNotNull(app.preferences.accessToken)
    }

    @Test
    fun payingFromTheConfirmationOpensTheCateringsOperator() {
        // A signed-in user orders here, so no guest data or account creation is needed before
        // sending.
        app.signIn()
        val events = mutableListOf<OrderSummaryEvent>()
        val summary = app.summaryViewModel(pickupCart(days(3)), events)
        waitUntil { summary.orderSummaryItems.value!!.filterIsInstance<UiExpense>().single().totalOrderPrice.signum() > 0 }
        summary.selectPaymentMethodItem(OrderSummaryViewModel.WIRE_TRANSFER_ID)
        summary.sendOrder()
        // Here the sent order is read from the fetch state instead of from the navigation event.
        val order = (summary.orderDataFetchState.await { it !is FetchState.Progress } as FetchState.Success).result

        val confirmation = ConfirmationViewModel(
            RefreshFragments(), app.orderStore, SavedStateHandle(mapOf("UiOrderResult" to order)), MyDietRefreshStateStore(),
            app.facebookEvents, app.preferences, app.gson, app.analytics, app.loginProvider(), app.firebaseAnalytics,
        )
        val confirmationEvents = mutableListOf<ConfirmationEvent>()
        collect(confirmation.eventFlow, confirmationEvents)
        confirmation.onButtonOpenBrowserClicked()
        // The catering pays through Autopay (BLUE_MEDIA): its payment screen, no sign-in needed.
        waitUntil { ConfirmationEvent.NavigateToAutoPay in confirmationEvents }
    }
}
