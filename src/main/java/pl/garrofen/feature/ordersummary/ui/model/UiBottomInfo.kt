/*
 * Order summary row holding description text and a visibility flag.
 */
package pl.garrofen.feature.ordersummary.ui.model

data class UiBottomInfo(
    val description: String,
    val isVisible: Boolean,
    override val itemId: Long,
) : UiOrderSummaryItem
