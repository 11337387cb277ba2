/*
 * Checks the price helpers on BigDecimal and the number formatting: half-up rounding to two
 * decimals, division that keeps the dividend's scale, currency and grouping output per locale.
 */
package pl.garrofen.utils

import java.math.BigDecimal
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class NumbersTest {

    @Test
    fun pricesAreRoundedHalfUpToTwoDecimals() {
        // 2.345 rounds half up to 2.35, while 2.344 rounds down to 2.34.
        assertEquals(BigDecimal("2.35"), BigDecimal("2.345").defaultPriceScale())
        assertEquals(BigDecimal("2.34"), BigDecimal("2.344").defaultPriceScale())
    }

    @Test
    fun divisionKeepsTheDividendScaleAndGivesZeroForAZeroDivisor() {
        // The result keeps the dividend's two decimals: 10.00 / 3 gives 3.33.
        assertEquals(BigDecimal("3.33"), BigDecimal("10.00").safeDiv(BigDecimal(3)))
        // 0.125 at two decimals comes out as 0.12, so this division does not round half up the way
        // defaultPriceScale does.
        assertEquals(BigDecimal("0.12"), BigDecimal("0.25").safeDiv(BigDecimal(2)))
        // A zero divisor at any scale gives ZERO, where a plain BigDecimal division would throw
        // ArithmeticException.
        assertEquals(BigDecimal.ZERO, BigDecimal("10.00").safeDiv(BigDecimal("0.00")))
    }

    @Test
    fun amountsShowTheCurrencyDecimalsThenItsSymbolAfterASpace() {
        // The German locale gives dot grouping, a comma decimal and two currency decimals, with
        // the symbol after a space.
        assertEquals("1.234,50 €", 1234.5.formatCurrency("EUR", Locale.GERMANY))
        // With fraction digits hidden, a whole amount shows no decimals at all.
        assertEquals("5 €", 5.formatCurrency("EUR", Locale.GERMANY, fractionDigitsVisible = false))
    }

    @Test
    fun numbersAreWrittenInWesternDigitsInEveryLocale() {
        // Only the digits are compared, since the Arabic locale's separator may differ. Whatever
        // else is in the output, the digits must be the plain 0 to 9.
        val egyptian = 1234.formatWithGroupSeparators(Locale("ar", "EG"))
        assertEquals("1234", egyptian.filter { it in '0'..'9' })
        assertEquals("1.234", 1234.formatWithGroupSeparators(Locale.GERMANY))
    }
}
