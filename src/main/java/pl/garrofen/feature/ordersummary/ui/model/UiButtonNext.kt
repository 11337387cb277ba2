/*
 * Order summary next-button row whose enabled flag is mutable.
 */
package pl.garrofen.feature.ordersummary.ui.model

data class UiButtonNext(
    override val itemId: Long,
    var isEnabled: Boolean,
) : UiOrderSummaryItem
