package pl.garrofen.feature.payments

import android.app.Application
import app.network.HttpClient
import app.network.util.CertificatePinning
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.AutopayGateway
import pl.teldator.autopay.sdk.model.APError
import pl.teldator.autopay.sdk.model.transaction.TransactionStatusRequest
import pl.teldator.autopay.sdk.model.transaction.TransactionStatusResponse
import pl.teldator.autopay.sdk.network.ResultCallback
import pl.teldator.autopay.sdk.task.KeysTask

/** sdk-secure-transport: SDK requests go over HTTPS only to a gateway whose key is pinned. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkSecureTransportTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIns() = startPaymentStandIns()
    }

    private class Outcome : ResultCallback<TransactionStatusResponse> {
        @Volatile var response: TransactionStatusResponse? = null
        @Volatile var sslError = false
        @Volatile var error: APError? = null
        override fun onSuccess(response: TransactionStatusResponse) { this.response = response }
        override fun onError(error: APError) { this.error = error }
        override fun onSSLError() { sslError = true }
    }

    private fun send(): Outcome = Outcome().also { outcome ->
        HttpClient(TransactionStatusResponse::class.java).send(TransactionStatusRequest(orderConfig(), "5002"), outcome)
        awaitMain("the request's outcome") { outcome.response != null || outcome.sslError || outcome.error != null }
    }

    @After
    fun forgetPins() {
        CertificatePinning.pins = ArrayList()
    }

    @Test
    fun aRequestGoesToTheGatewayOnceItsKeyIsPinned() {
        var loaded = false
        KeysTask(orderConfig()) { loaded = true }.execute()
        // KeysTask's callback only flags that loading finished. The pins it set are checked next.
        awaitMain("the keys") { loaded }

        assertEquals(listOf(AutopayGateway.shared().pin), CertificatePinning.pins)
        assertTrue(send().response != null)
    }

    @Test
    fun withoutPinsNothingIsSent() {
        // The request count before sending must not grow, so the SSL error is raised before
        // anything reaches the gateway.
        val asked = AutopayGateway.shared().requests.size
        CertificatePinning.pins = ArrayList()

        assertTrue(send().sslError)
        assertEquals(asked, AutopayGateway.shared().requests.size)
    }

    @Test
    fun aGatewayWhoseKeyIsNotPinnedIsNotTrusted() {
        CertificatePinning.pins = arrayListOf("47DEQpj8HBSa+/TImW+5JCeuQeRkm5NMpJWZG3hSuFU=")

        assertTrue(send().sslError)
    }
}
