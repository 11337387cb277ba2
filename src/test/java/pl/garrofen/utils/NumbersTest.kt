package pl.garrofen.utils

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

class NumbersTest {

    @Test
    fun pricesAreRoundedHalfUpToTwoDecimals() {
        assertEquals(BigDecimal("2.35"), BigDecimal("2.345").defaultPriceScale())
        assertEquals(BigDecimal("2.34"), BigDecimal("2.344").defaultPriceScale())
    }

    @Test
    fun divisionKeepsTheDividendScaleAndGivesZeroForAZeroDivisor() {
        assertEquals(BigDecimal("3.33"), BigDecimal("10.00").safeDiv(BigDecimal(3)))
        assertEquals(BigDecimal("0.12"), BigDecimal("0.25").safeDiv(BigDecimal(2)))
        assertEquals(BigDecimal.ZERO, BigDecimal("10.00").safeDiv(BigDecimal("0.00")))
    }
}
