package pl.garrofen.feature.summary

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.AutopayGateway
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.autopay.repository.AutoPayRepositoryImpl
import pl.garrofen.feature.autopay.ui.AutoPayPaymentMethod
import pl.garrofen.feature.autopay.ui.AutoPayViewModel
import pl.garrofen.feature.autopay.ui.model.UiPaymentResult
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.payments.TransactionAnswer
import pl.garrofen.feature.payments.showInActivity
import pl.garrofen.feature.payments.startPaymentStandIns
import pl.garrofen.feature.summary.SummaryBackend.Companion.await
import pl.teldator.autopay.sdk.Autopay
import pl.teldator.autopay.sdk.model.APConfig
import pl.teldator.autopay.sdk.model.enums.APEnvironmentEnum
import pl.teldator.autopay.sdk.model.enums.APResultEnum
import pl.teldator.autopay.sdk.views.transaction.APTransactionView

/**
 * pay-blue-media and pay-blue-media-transaction: Anna pays her unpaid order 5002 (204.00) through the Autopay
 * screens: the app hands the payer's gateway and its data to the backend's pre-transaction, and the SDK asks the
 * payment's status (BLIK) or shows the bank's page (transfer). Billing answers unpaid until a test marks it paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutopayPaymentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun standIns() = startPaymentStandIns()
    }

    private val app = SummaryBackend(ApplicationProvider.getApplicationContext()).also { it.signIn() }
    private val viewModel = AutoPayViewModel(
        app.facebookEvents, app.preferences, AutoPayRepositoryImpl(app.service(), app.sessionManager).also { it.gson = app.gson },
    )

    /** The SDK's configuration as the Autopay screens build it from the order's payment data. */
    private val config = APConfig("payment-2", "1", "garrofen", APEnvironmentEnum.SANDBOX)

    private fun pay(method: AutoPayPaymentMethod, vararg params: Pair<String, String>): FetchState<UiPaymentResult> {
        viewModel.setPaymentData(5002L, method, mapOf(*params, "CustomerEmail" to "anna@example.com"))
        return viewModel.paymentDataFetchState.await { it !is FetchState.Progress }
    }

    @Test
    fun aBlikPaymentIsPendingUntilTheBankConfirmsIt() {
        val answer = pay(AutoPayPaymentMethod.BLIK, "GatewayID" to "509", "BlikCode" to "777123") as FetchState.Success
        assertNull(answer.result.url)

        val status = TransactionAnswer().also { Autopay(config).getTransactionStatus(it, "5002") }.await()
        assertEquals(APResultEnum.PENDING, status.result!!.result)

        app.backend.markPaid(5002L)
        val paid = TransactionAnswer().also { Autopay(config).getTransactionStatus(it, "5002") }.await()
        assertEquals(APResultEnum.SUCCESS, paid.result!!.result)
    }

    @Test
    fun aWrongBlikCodeIsRefused() {
        val answer = pay(AutoPayPaymentMethod.BLIK, "GatewayID" to "509", "BlikCode" to "12") as FetchState.Error
        assertEquals("400", (answer.cause as ApiException).code)
    }

    @Test
    fun aBankTransferGoesOnToTheBanksPage() {
        val answer = pay(AutoPayPaymentMethod.BANK, "GatewayID" to "1702") as FetchState.Success
        val page = answer.result.url!!
        assertTrue(page.startsWith(AutopayGateway.shared().baseUrl))

        // The transaction screen shows the page in the SDK's view; the payer comes back to the return address.
        val view = showInActivity { APTransactionView(it) }
        val result = TransactionAnswer()
        Autopay.continueTransaction(result, page, view)
        pl.garrofen.feature.payments.awaitMain("the bank's page") { shadowOf(view).lastLoadedUrl != null }
        shadowOf(view).webViewClient.onPageFinished(view, page)
        shadowOf(view).webViewClient.onPageStarted(view, AutopayGateway.shared().baseUrl + "return?OrderID=5002", null)
        result.await()
        // The screen then asks the payment's status by the order's id.
        val status = TransactionAnswer().also { Autopay(config).getTransactionStatus(it, "5002") }.await()
        assertEquals(APResultEnum.PENDING, status.result!!.result)
    }
}
