package pl.garrofen.feature.ordersummary.ui.model

/**
 * A row of the order summary list. generateId identifies the row across list updates: its type
 * and itemId.
 */
interface UiOrderSummaryItem {
    val itemId: Long

    fun generateId(): String = "${this::class.java.simpleName}_$itemId"
}
