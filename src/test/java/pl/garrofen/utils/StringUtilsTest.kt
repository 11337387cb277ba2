/*
 * Runs StringUtils under Robolectric with a plain Application, so string resources resolve. It
 * checks labelled values with a typeface span on the value only, a dash for blank values, and
 * two-line tab titles against the space-joined form.
 */
package pl.garrofen.utils

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringUtilsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val stringUtils = StringUtils(context)

    @Test
    fun labelledValuesReadLabelColonValueWithTheFontOnTheValueOnly() {
        // The resource resolves to the "Email:" label, and the value is appended after a space.
        val text = stringUtils.concatenateText(context, R.string.useremail, "jan@example.pl", Typeface.DEFAULT_BOLD)

        assertEquals("Email: jan@example.pl", text.toString())
        // Exactly one typeface span is expected; single() fails on zero spans or more than one.
        val span = text.getSpans(0, text.length, CustomTypefaceSpan::class.java).single()
        // The span starts right after the label and its space and runs to the end, so only the
        // value takes the given font.
        assertEquals("Email: ".length, text.getSpanStart(span))
        assertEquals(text.length, text.getSpanEnd(span))
    }

    @Test
    fun aBlankValueIsShownAsADash() {
        // A value made only of whitespace counts as blank and is shown as a dash.
        assertEquals("Email: -", stringUtils.concatenateText(context, R.string.useremail, " ", Typeface.DEFAULT).toString())
    }

    @Test
    fun tabTitlesPutTheSubtitleOnASecondLine() {
        // The tab form joins title and subtitle with a newline.
        val text: Spanned = stringUtils.spanTabLayoutText("Monday", "15.03")
        assertEquals("Monday\n15.03", text.toString())
        // The two-argument concatenateText joins the same parts with a space instead.
        assertEquals("Monday 15.03", stringUtils.concatenateText("Monday", "15.03").toString())
    }
}
