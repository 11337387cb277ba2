package pl.garrofen.feature.payments

import android.app.Application
import android.view.View
import app.presenter.BlikPresenter
import app.presenter.TransactionPresenter
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.AutopayGateway
import pl.garrofen.backendstub.BackendStandIn
import pl.teldator.autopay.sdk.Autopay
import pl.teldator.autopay.sdk.model.APTransactionData
import pl.teldator.autopay.sdk.model.enums.APErrorEnum
import pl.teldator.autopay.sdk.model.enums.APEventEnum
import pl.teldator.autopay.sdk.model.enums.APResultEnum
import pl.teldator.autopay.sdk.views.blik.APBlikView
import pl.teldator.autopay.sdk.views.transaction.APTransactionView

/**
 * sdk-blik, sdk-transaction, sdk-transaction-status: pre-transactions of order 5002 (204.00) with the gateway stand-in,
 * through the SDK's presenters, and the order's status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkTransactionTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIns() = startPaymentStandIns()
    }

    @Before
    fun seed() = BackendStandIn.shared().reset()

    private fun data(vararg params: Pair<String, String>) = APTransactionData("5002", BigDecimal("204.00"), mapOf(*params))

    @Test
    fun blikIsConfirmedAndPendingUntilTheBankAppConfirmsIt() {
        val blikView = showInActivity { APBlikView(it) }
        val answer = TransactionAnswer()
        BlikPresenter(orderConfig(), answer, data("GatewayID" to "509", "BlikCode" to "777123"), blikView).execute()

        assertEquals(APResultEnum.PENDING, answer.await().result!!.result)
        // Once the answer has come, the view's loader is hidden again.
        assertEquals(View.GONE, blikView.loader.visibility)
    }

    @Test
    fun aWrongBlikCodeIsNotConfirmed() {
        val answer = TransactionAnswer()
        BlikPresenter(orderConfig(), answer, data("GatewayID" to "509", "BlikCode" to "1234")).execute()

        assertEquals(APErrorEnum.NOT_CONFIRMED_ERROR, answer.await().error!!.error)
        // The gateway's reason comes through as the error message.
        assertEquals("INVALID_BLIK_CODE", answer.error!!.message)
    }

    @Test
    fun aBankTransferShowsTheBanksPageAndAsksTheStatusOnceThePayerIsBack() {
        val gateway = AutopayGateway.shared()
        val view = showInActivity { APTransactionView(it) }
        val answer = TransactionAnswer()
        TransactionPresenter(orderConfig(), answer, data("GatewayID" to "1702"), view).execute()
        // The view loads the bank's page asynchronously, and lastLoadedUrl stays null until it
        // does.
        awaitMain("the bank's page") { shadowOf(view).lastLoadedUrl != null }
        val page = shadowOf(view).lastLoadedUrl
        assertEquals(gateway.baseUrl + "pay/2", page)

        // Finishing the page and then starting the return URL with OrderID=5002 plays the payer
        // coming back, after which the status is asked.
        shadowOf(view).webViewClient.onPageFinished(view, page)
        shadowOf(view).webViewClient.onPageStarted(view, gateway.baseUrl + "return?OrderID=5002", null)

        assertEquals(APResultEnum.PENDING, answer.await().result!!.result)
        // Only CONTENT_LOADED is reported along the way.
        assertEquals(listOf(APEventEnum.CONTENT_LOADED), answer.events)
    }

    @Test
    fun withoutAViewToShowItInTheTransactionEndsInAnError() {
        val answer = TransactionAnswer()
        // With a null view the page cannot be shown, so the presenter answers with an error.
        TransactionPresenter(orderConfig(), answer, data("GatewayID" to "1702"), null).execute()

        assertEquals(APErrorEnum.EMPTY_VIEW_ERROR, answer.await().error!!.error)
    }

    @Test
    fun theStatusIsPendingUntilTheOrderIsPaid() {
        // A BLIK pre-transaction first, so order 5002 has a transaction whose status can be asked.
        TransactionAnswer().also { BlikPresenter(orderConfig(), it, data("GatewayID" to "509", "BlikCode" to "777123")).execute() }.await()
        val pending = TransactionAnswer().also { Autopay(orderConfig()).getTransactionStatus(it, "5002") }
        assertEquals(APResultEnum.PENDING, pending.await().result!!.result)

        // markPaid changes the order in the backend, and the next status query then reports
        // success.
        BackendStandIn.shared().markPaid(5002)
        val paid = TransactionAnswer().also { Autopay(orderConfig()).getTransactionStatus(it, "5002") }
        assertEquals(APResultEnum.SUCCESS, paid.await().result!!.result)
    }

    @Test
    fun anOrderWithoutTransactionsHasNoStatus() {
        // Order 5004 has no transaction, so the status query ends in an error rather than a
        // result.
        val answer = TransactionAnswer().also { Autopay(orderConfig()).getTransactionStatus(it, "5004") }

        assertEquals(APErrorEnum.EMPTY_TRANSACTION_ERROR, answer.await().error!!.error)
    }

    @Test
    fun aRequestSignedWithAnotherKeyIsRefusedByTheGateway() {
        // A token other than payment-2 signs the request with a key the gateway refuses. The error
        // message starts with INVALID_HASH.
        val answer = TransactionAnswer().also { Autopay(orderConfig(token = "payment-99")).getTransactionStatus(it, "5002") }

        assertEquals(APErrorEnum.GENERAL_ERROR, answer.await().error!!.error)
        assertTrue(answer.error!!.message.startsWith("INVALID_HASH"))
    }
}
