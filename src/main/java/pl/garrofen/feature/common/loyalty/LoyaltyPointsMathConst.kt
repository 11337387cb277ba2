package pl.garrofen.feature.common.loyalty

import java.math.RoundingMode

object LoyaltyPointsMathConst {
    /**
     * Rounding of every conversion between loyalty points and money.
     */
    val ROUNDING_MODE = RoundingMode.HALF_UP
}
