/*
 * Describes one predefined top-up amount option, with its display text, value, selection state and
 * input-type flag.
 */
package pl.garrofen.feature.loyaltyprogram.network.model

import java.math.BigDecimal

data class UiLoyaltyPredefinedAmount(
    val id: String,
    val formattedAmount: String,
    val amount: BigDecimal,
    val isSelected: Boolean,
    val isInputType: Boolean,
) {
    companion object {
        /**
         * Appends the index to a fixed prefix, so index 2 gives UiLoyaltyPredefinedAmount_2.
         */
        fun generateId(index: Int) = "UiLoyaltyPredefinedAmount_$index"
    }
}
