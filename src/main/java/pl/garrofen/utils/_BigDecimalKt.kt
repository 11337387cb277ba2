/*
 * Price helpers: two-decimal HALF_UP scaling, and division that keeps the dividend's scale and
 * returns zero for a zero divisor.
 */
package pl.garrofen.utils

import java.math.BigDecimal
import java.math.RoundingMode

fun BigDecimal.defaultPriceScale(): BigDecimal {
    return setScale(PRICE_SCALE, RoundingMode.HALF_UP)
}

fun BigDecimal.safeDiv(value: BigDecimal) =
    if (value.signum() == 0) BigDecimal.ZERO else divide(value, RoundingMode.HALF_EVEN)

const val PRICE_SCALE = 2
