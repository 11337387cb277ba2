package pl.garrofen.feature.payments

import android.app.Application
import android.view.View
import android.widget.CheckBox
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.garrofen.backendstub.AutopayGateway
import pl.garrofen.backendstub.BackendStandIn
import pl.teldator.autopay.sdk.model.gateway.items.APGateway
import pl.teldator.autopay.sdk.model.gateway.items.APGateway.APGatewayTypeEnum
import pl.teldator.autopay.sdk.views.paymentcard.APPaymentCardActivationView
import pl.teldator.autopay.sdk.views.paymentcard.APPaymentCardView

/** sdk-card-form, sdk-card-activation: the card form's checks, its card mock, and the encrypted card it pays with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkCardFormTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIns() = startPaymentStandIns()
    }

    private val card = APGateway(1500, "Karta płatnicza", APGatewayTypeEnum.CARD, null)
    private val recurring = APGateway(1503, "Karta płatnicza (płatności cykliczne)", APGatewayTypeEnum.AUTO_PAYMENT_CARD, null)
    /**
     * Both stay null until the form's pay callback fires, which is how the tests tell whether
     * paying happened.
     */
    private var paidWith: APGateway? = null
    private var params: Map<String, String>? = null

    private lateinit var form: APPaymentCardView

    @Before
    fun showForm() {
        BackendStandIn.shared().reset()
        form = showInActivity { APPaymentCardView(it) }
        form.setCallback { gateway, formParams -> paidWith = gateway; params = formParams }
        form.setData(listOf(card, recurring), orderConfig())
        // Paying needs the regulations accepted, so tests only start once the list has arrived
        // from the gateway.
        awaitMain("the card's regulations") { form.regulations.isNotEmpty() }
    }

    /**
     * The defaults pass the form's checks. The expiry is typed without a slash, and the form
     * formats it, as the first test asserts.
     */
    private fun fill(number: String, owner: String = "Jan Kowalski", expiry: String = "1230", cvv: String = "123") {
        form.cardNumberEdit.setText(number)
        form.ownerEdit.setText(owner)
        form.expDateEdit.setText(expiry)
        form.cvvEdit.setText(cvv)
        // Ticks every checkbox currently in the regulations layout. Checkboxes added later, such
        // as after the recurring switch, are not covered by this call.
        form.regulationsTopLayout.children.filterIsInstance<CheckBox>().forEach { it.isChecked = true }
    }

    @Test
    fun aValidCardIsEncryptedForTheGatewayAndShownOnTheMock() {
        form.cardNumberEdit.setText("4111111111111111")
        // A number alone, without the other fields and the regulations, keeps pay disabled.
        assertFalse(form.payButton.isEnabled)
        fill("4111111111111111")
        assertEquals("4111 1111 1111 1111", form.cardNumberEdit.text.toString())
        assertEquals("12/30", form.expDateEdit.text.toString())
        assertTrue(form.pagerAdapter.frontCardView.cardNumberView.text.startsWith("4111"))

        form.payButton.performClick()
        // The pay callback arrives asynchronously, so the main looper is run until params is set.
        awaitMain("the pay click") { params != null }

        assertEquals(card, paidWith)
        assertEquals("1500", params!!["GatewayID"])
        assertEquals("SDK_NATIVE", params!!["WalletType"])
        assertTrue(params!!.containsKey("RegulationID"))
        // The gateway can read the card: it goes on to 3-D Secure.
        val payment = BackendStandIn.shared().store.get("payments", "paymentId", 2)
        assertEquals("CONFIRMED", AutopayGateway.shared().startTransaction(payment, params!!).get("confirmation").asString)
    }

    @Test
    fun invalidFieldsShowErrorsAndNothingIsPaid() {
        // Each value is chosen to fail the check of exactly one field, so all four errors appear
        // at once.
        fill("4111111111111112", owner = "Jan", expiry = "0120", cvv = "12")
        form.payButton.performClick()

        assertEquals(form.context.getString(R.string.ap_card_invalid_number), form.cardNumberLayout2.error)
        assertEquals(form.context.getString(R.string.ap_card_invalid_owner), form.ownerLayout.error)
        assertEquals(form.context.getString(R.string.ap_card_invalid_exp_date), form.expDateLayout.error)
        assertEquals(form.context.getString(R.string.ap_card_invalid_cvv), form.cardNumberLayout.error)
        // params is still null because the callback never fired, so nothing was paid.
        assertNull(params)
    }

    @Test
    fun theSwitchPaysWithTheRecurringCardGateway() {
        assertEquals(View.VISIBLE, form.autoPaymentLayout.visibility)
        fill("5555555555554444")
        form.autoPaymentSwitch.isChecked = true
        // The switch drops the card's regulations: no paying until the recurring card's come in and are accepted.
        assertFalse(form.payButton.isEnabled)
        // Switching loads a new set of regulations, so the test waits for them to arrive.
        awaitMain("the recurring card's regulations") { form.regulations.isNotEmpty() }
        // The recurring card's regulations are new checkboxes and must be ticked again before pay
        // is enabled.
        form.regulationsTopLayout.children.filterIsInstance<CheckBox>().forEach { it.isChecked = true }
        assertTrue(form.payButton.isEnabled)
        form.payButton.performClick()
        awaitMain("the pay click") { params != null }

        assertEquals(recurring, paidWith)
        // GatewayID now names the recurring gateway, 1503, instead of the card's 1500.
        assertEquals("1503", params!!["GatewayID"])
    }

    @Test
    fun theActivationFormTakesOnlyARecurringCardGateway() {
        val activation = showInActivity { APPaymentCardActivationView(it) }
        activation.setData(recurring, orderConfig())
        activation.setActivationText("Confirm the card for monthly payments.")

        // In the activation form the header is hidden and the button reads next rather than pay.
        assertEquals(View.GONE, activation.findViewById<View>(R.id.ap_header)!!.visibility)
        assertEquals(activation.context.getString(R.string.ap_next), activation.payButton.text.toString())
        assertEquals(View.VISIBLE, activation.activationInfoView.visibility)
        assertEquals(View.VISIBLE, activation.pagerAdapter.frontCardView.autoPaymentIcon.visibility)
        // setData with a plain CARD gateway throws. runCatching turns the throw into a failure
        // result instead of failing the test.
        assertTrue(runCatching { activation.setData(card, orderConfig()) }.isFailure)
    }
}
