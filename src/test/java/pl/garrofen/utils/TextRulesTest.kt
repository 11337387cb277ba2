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
        assertFalse(validator.isColorValid("11AAFF"))
        assertFalse(validator.isColorValid("#11AAF"))
        assertFalse(validator.isColorValid("#11AAFF00"))
        assertFalse(validator.isColorValid("#GGG"))
    }

    @Test
    fun addressLineBreaksBecomeNewlinesAndBlankAddressesEmpty() {
        assertEquals("ul. Prosta 12\n00-850 Warszawa", FormatAddressHelper.reformatAddress("ul. Prosta 12<br>00-850 Warszawa"))
        assertEquals("", FormatAddressHelper.reformatAddress("  "))
        assertEquals("", FormatAddressHelper.reformatAddress(null))
    }
}
