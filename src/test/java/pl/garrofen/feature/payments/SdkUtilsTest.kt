/*
 * Checks SdkUtils helpers against fixed inputs under Robolectric: card-number grouping, filtering
 * regulations by label position, link colouring and opening, and reading TLV data from a byte
 * stream. Each test builds its own inputs. Only the link test uses the application context, for
 * the toast it expects and that toast's string resource.
 */
package pl.garrofen.feature.payments

import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import androidx.test.core.app.ApplicationProvider
import app.support.SdkUtils
import java.io.ByteArrayInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pl.garrofen.R
import pl.teldator.autopay.sdk.model.enums.APRegulationPositionEnum
import pl.teldator.autopay.sdk.model.regulations.items.APRegulation
import pl.teldator.autopay.sdk.model.regulations.items.APRegulationLabel
import pl.teldator.autopay.sdk.views.paymentcard.reader.nfc.nfccardreader.exception.TlvException
import sdk.ui.link.ColoredUrlSpan
import sdk.ui.link.LinkType

/** sdk-utils: the SDK's helpers for card numbers, regulations, links and TLV data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkUtilsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun cardNumbersAreGroupedByTheirLength() {
        assertEquals("4111\u00A01111\u00A01111\u00A01111", SdkUtils.formatCardNumber("4111111111111111"))
        assertEquals("3782\u00A0822463\u00A010005", SdkUtils.formatCardNumber("378282246310005"))
        assertEquals("12345", SdkUtils.formatCardNumber("12345"))
    }

    @Test
    fun regulationsAreFilteredByPlacementOnCopies() {
        val top = APRegulationLabel("top", APRegulationPositionEnum.TOP, true, true)
        val bottom = APRegulationLabel("bottom", APRegulationPositionEnum.BOTTOM, false, false)
        val both = APRegulation(1, null, mutableListOf(top, bottom))
        val bottomOnly = APRegulation(2, null, mutableListOf(bottom))

        // Regulation 1 has a TOP label and is kept with only that label, while regulation 2 has
        // only a BOTTOM label and is dropped. The last assertion shows that the label list of both
        // still holds both labels, so the filter builds new lists instead of trimming its inputs.
        val filtered = SdkUtils.filterRegulationsByPlacement(listOf(both, bottomOnly), APRegulationPositionEnum.TOP)

        assertEquals(listOf(1L), filtered.map { it.regulationId })
        assertEquals(listOf(top), filtered[0].labelList)
        assertEquals(listOf(top, bottom), both.labelList)
    }

    @Test
    fun linksAreColoredAndAnInvalidOneIsNotOpened() {
        val text = SpannableString("rules").apply { setSpan(URLSpan("https://gateway.example/rules.pdf"), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // single() fails unless colorLinks leaves exactly one ColoredUrlSpan over the text. Its
        // url, ending in .pdf, is classed as PDF.
        val span = SdkUtils.colorLinks(context, text, 0xFF0000FF.toInt()).getSpans(0, 5, ColoredUrlSpan::class.java).single()
        assertEquals(LinkType.PDF, LinkType.of(span.url))

        // A string that is not a URL cannot be opened, so the WEB_PAGE error toast is expected.
        SdkUtils.openUrl(context, "not a url", LinkType.WEB_PAGE)
        assertEquals(context.getString(R.string.ap_error_cannot_open_web_page), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tlvDataIsReadWithLongAndIndefiniteLengthsAndPadding() {
        val long = SdkUtils.readTlv(ByteArrayInputStream(SdkUtils.hexToBytes("5A 81 02 12 34 00 FF")))
        assertArrayEquals(SdkUtils.hexToBytes("1234"), long.value)
        val indefinite = SdkUtils.readTlv(ByteArrayInputStream(SdkUtils.hexToBytes("70 80 01 02 00 00")))
        assertArrayEquals(SdkUtils.hexToBytes("0102"), indefinite.value)
        // runCatching turns a throw into a result. If readTlv returned normally, exceptionOrNull()
        // is null and the is-check fails the test.
        assertTrue(runCatching { SdkUtils.readTlv(ByteArrayInputStream(SdkUtils.hexToBytes("5A 05 12 34"))) }.exceptionOrNull() is TlvException)
    }
}
