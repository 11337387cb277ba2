package pl.garrofen.feature.payments

import android.app.Application
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.AutopayGateway
import pl.teldator.autopay.sdk.Autopay
import pl.teldator.autopay.sdk.callbacks.APGatewayListCallback
import pl.teldator.autopay.sdk.model.APConfig
import pl.teldator.autopay.sdk.model.APError
import pl.teldator.autopay.sdk.model.enums.APEnvironmentEnum
import pl.teldator.autopay.sdk.model.exceptions.APConfigurationException
import pl.teldator.autopay.sdk.model.gateway.items.APGateway
import pl.teldator.autopay.sdk.views.categories.APGatewayCategoriesView

/** sdk-gateway-list: the gateways of the service, as Autopay hands them to the callback and the categories view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkGatewayListTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIns() = startPaymentStandIns()
    }

    private class Answer : APGatewayListCallback {
        var gateways: List<APGateway>? = null
        var error: APError? = null
        override fun onDataReceived(gatewayList: List<APGateway>) { gateways = gatewayList }
        override fun onError(apError: APError) { error = apError }
        fun await() = apply { awaitMain("the gateway list") { gateways != null || error != null } }
    }

    @Test
    fun theServicesGatewaysReachTheCallbackAndTheCategories() {
        val view = showInActivity { APGatewayCategoriesView(it) }
        val answer = Answer()
        // The view is passed along with the callback, so the SDK fills its categories from the
        // same answer.
        Autopay(orderConfig()).getGatewayList(answer, view)
        answer.await()

        assertEquals(null, answer.error)
        // The ids are compared as an exact list, so both the set of gateways and their order
        // matter.
        assertEquals(listOf(509L, 1701L, 1702L, 1500L, 1503L, 1512L), answer.gateways!!.map { it.gatewayId })
        // Google Pay is not ready here, so it is no category; its regulations were asked for first.
        assertEquals(listOf("BLIK", "Bank transfer", "Payment card"), view.categoriesLayout.children.map { (it as TextView).text.toString() }.toList())
        assertTrue(AutopayGateway.shared().requests.contains("regulationsGet"))
    }

    @Test
    fun aListIsAskedForOncePerServiceAndCurrencies() {
        val first = Answer().also { Autopay(orderConfig()).getGatewayList(it, null) }.await()
        // Counted after the first answer, so any further gatewayList request would raise it.
        val asked = AutopayGateway.shared().requests.count { it == "gatewayList" }
        // A new Autopay with an equal config must get its list without a new request.
        val second = Answer().also { Autopay(orderConfig()).getGatewayList(it, null) }.await()

        // The second list must match the first id for id.
        assertEquals(first.gateways!!.map { it.gatewayId }, second.gateways!!.map { it.gatewayId })
        assertEquals(asked, AutopayGateway.shared().requests.count { it == "gatewayList" })
    }

    @Test(expected = APConfigurationException::class)
    fun aConfigWithoutAServiceIsRefusedAtOnce() {
        // A service id of a single space counts as missing. The expected exception makes the throw
        // itself the pass condition.
        Autopay(APConfig("payment-2", " ", "garrofen", APEnvironmentEnum.SANDBOX))
    }
}
