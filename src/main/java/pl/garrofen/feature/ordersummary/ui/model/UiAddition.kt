/*
 * Order summary row for a chosen addition with its type, price, days, multiplier and optional
 * small image, plus an event id builder.
 */
package pl.garrofen.feature.ordersummary.ui.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType

data class UiAddition(
    val additionId: Long,
    val name: String,
    val type: AdditionType,
    val price: BigDecimal,
    val days: Long,
    val multiplier: Int,
    val smallImage: String?,
    override val itemId: Long,
) : UiOrderSummaryItem {

    /**
     * For additionId 42 this returns ADDITION_42.
     */
    fun generateFbEventAdditionId(): String {
        return String.format(ADDITION_FORMAT, additionId)
    }

    companion object {

        const val ADDITION_FORMAT = "ADDITION_%s"
    }
}
