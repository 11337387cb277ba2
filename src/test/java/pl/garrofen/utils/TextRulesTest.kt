/*
 * Checks small text rules: hex colour validation, turning address line breaks into newlines,
 * reading decimals with a language's separator, and prefix matching of Polish letters against
 * their plain forms.
 */
package pl.garrofen.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TextRulesTest {

    @Test
    fun hexColorsNeedAHashAndThreeOrSixHexDigits() {
        val validator = HexColorValidator()
        assertTrue(validator.isColorValid("#1aF"))
        assertTrue(validator.isColorValid("#11AAff"))
        // Without the leading hash the colour is rejected, even though the six digits are valid.
        assertFalse(validator.isColorValid("11AAFF"))
        // Five digits and eight digits both fail, so no alpha form is accepted.
        assertFalse(validator.isColorValid("#11AAF"))
        assertFalse(validator.isColorValid("#11AAFF00"))
        // Letters past F are not hex digits.
        assertFalse(validator.isColorValid("#GGG"))
    }

    @Test
    fun addressLineBreaksBecomeNewlinesAndBlankAddressesEmpty() {
        // Each <br> becomes a newline.
        assertEquals("ul. Prosta 12\n00-850 Warszawa", FormatAddressHelper.reformatAddress("ul. Prosta 12<br>00-850 Warszawa"))
        // Blank and null addresses both give an empty string.
        assertEquals("", FormatAddressHelper.reformatAddress("  "))
        assertEquals("", FormatAddressHelper.reformatAddress(null))
    }

    @Test
    fun decimalsAreReadWithTheSeparatorOfTheLanguage() {
        // Polish reads a comma as the decimal separator, and English reads a dot.
        assertEquals(1.5f, "1,5".toFloatWithLocale("pl"), 0f)
        assertEquals(1.5f, "1.5".toFloatWithLocale("en"), 0f)
        // A null string reads as 0.
        assertEquals(0f, null.toFloatWithLocale("pl"), 0f)
    }

    @Test
    fun polishLettersMatchTheirPlainForms() {
        // Ł, ó and ź match L, o and z, and the match is a prefix of the whole string.
        assertTrue("Łódź Bałuty".startsWithUnaccented("Lodz"))
        // With ignoreCase, a lower-case plain prefix matches a capital accented letter.
        assertTrue("Żoliborz".startsWithUnaccented("zol", ignoreCase = true))
        // A prefix longer than the plain form of the text fails.
        assertFalse("Łódź".startsWithUnaccented("Lodzk"))
    }
}
