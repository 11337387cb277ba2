/*
 * Maps each discount kind to the string resource used as its label.
 */
package pl.garrofen.feature.ordersummary.network.model

import androidx.annotation.StringRes
import pl.garrofen.R

enum class DiscountType(@StringRes val typeRes: Int) {
    FIXED_AMOUNT(R.string.orderorderFor), 
    /**
     * PERCENT_DISCOUNT and AMOUNT_DISCOUNT use the same label resource.
     */
    PERCENT_DISCOUNT(R.string.discountdiscount), 
    AMOUNT_DISCOUNT(R.string.discountdiscount),
}
