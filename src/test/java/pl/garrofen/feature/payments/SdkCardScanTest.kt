/*
 * Checks card reading without real hardware. The NFC test gives EmvCardReader a function that
 * plays the card: it looks each command up by its hex text in a fixed table and returns the stored
 * answer. The test then checks the fields the reader extracts. A second reader gets the fallback
 * answer to every command and must read nothing. The camera test checks that the scan button is
 * hidden and that the OCR reader activity closes itself cancelled, with a toast.
 */
package pl.garrofen.feature.payments

import android.app.Activity
import android.app.Application
import android.view.View
import app.support.SdkUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.garrofen.R
import pl.teldator.autopay.sdk.views.paymentcard.APPaymentCardView
import pl.teldator.autopay.sdk.views.paymentcard.reader.ocr.APPaymentCardOcrReaderActivity
import sdk.ui.nfc.EmvCardReader

/** sdk-card-scan: a card read over NFC (its EMV answers), and card scanning where there is no camera. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkCardScanTest {

    /** A Visa card's answers to the reader's commands, by command. */
    private val card = mapOf(
        "00A404000E325041592E5359532E444446303100" to
            "6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000031010870101" + "9000",
        "00A4040007A000000003101000" to "6F108407A0000000031010A5055003564953" + "9000",
        "80A8000002830000" to "800619800801010000" + "9000",
        "00B2010C00" to "702C570F4111111111111111D3012201000000" + "5F20184B4F57414C534B492F4A414E202020202020202020202020" + "000000" + "9000",
    )

    private fun answer(command: ByteArray): ByteArray {
        // Each command byte becomes two upper-case hex digits to match the table's keys. Any
        // command not in the table gets the fallback answer.
        val hex = command.joinToString("") { "%02X".format(it) }
        return SdkUtils.hexToBytes(card[hex] ?: "6A82")
    }

    @Test
    fun aCardReadOverNfcGivesItsNumberExpiryAndHolder() {
        // read returns null when nothing is read, so !! fails the test at once if this card is
        // refused.
        val read = EmvCardReader(::answer).read()!!

        assertEquals("4111111111111111", read.cardNumber)
        assertEquals("12/30", read.expiryDate)
        assertEquals("JAN", read.firstName)
        assertEquals("KOWALSKI", read.lastName)
    }

    @Test
    fun aCardWithoutAPaymentApplicationIsNotRead() {
        // Every command gets the fallback answer, so no payment application is found and read
        // gives null.
        assertNull(EmvCardReader { SdkUtils.hexToBytes("6A82") }.read())
    }

    @Test
    fun withoutACameraCardScanningIsNotOffered() {
        val form = showInActivity { APPaymentCardView(it) }
        assertEquals(View.GONE, form.cardOcrReaderButton.visibility)

        // Creating the scanner is enough: it finishes itself during create.
        val scanner = Robolectric.buildActivity(APPaymentCardOcrReaderActivity::class.java).create().get()
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).resultCode)
        // The latest toast is the one the scanner raised while finishing.
        assertEquals(scanner.getString(R.string.ap_payment_card_ocr_reader_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
