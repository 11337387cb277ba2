package pl.garrofen.feature.payments

import android.app.Application
import app.presenter.RegulationsPresenter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.AutopayGateway
import pl.teldator.autopay.sdk.callbacks.APRegulationsCallback
import pl.teldator.autopay.sdk.model.APError
import pl.teldator.autopay.sdk.model.gateway.items.APGateway
import pl.teldator.autopay.sdk.model.regulations.items.APRegulation

/** sdk-regulations: a gateway's regulations in a language, through RegulationsPresenter and its cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkRegulationsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIns() = startPaymentStandIns()
    }

    private val card = APGateway(1500, "Karta płatnicza", APGateway.APGatewayTypeEnum.CARD, null)

    private fun regulations(language: String): List<APRegulation> {
        // Set only by the callback, so null here means no answer has come yet.
        var regulations: List<APRegulation>? = null
        RegulationsPresenter(orderConfig(), object : APRegulationsCallback {
            override fun onDataReceived(received: List<APRegulation>) { regulations = received }
            override fun onError(error: APError) = throw AssertionError(error.toString())
        }, card, language).execute()
        awaitMain("the regulations") { regulations != null }
        return regulations!!
    }

    @Test
    fun regulationsMissingInALanguageComeInTheDefaultOneAndAreKept() {
        // Asking in German still yields regulations 31 and 32, the ones the test name calls the
        // default-language ones.
        assertEquals(listOf(31L, 32L), regulations("de").map { it.regulationId })

        // Counted after the first load, so any new regulationsGet request would raise the count.
        val asked = AutopayGateway.shared().requests.count { it == "regulationsGet" }
        assertEquals(listOf(31L, 32L), regulations("pl").map { it.regulationId })
        // The Polish load must come from the cache, leaving the request count unchanged.
        assertEquals(asked, AutopayGateway.shared().requests.count { it == "regulationsGet" })
    }
}
