package pl.garrofen.feature.orderdetails.ui.orderdetails.model

/**
 * A row of the order details list. Rows of different types may share an itemId, so the list tells
 * rows apart by [generateId], which adds the row's type.
 */
interface UiOrderDetailsItem {
    val itemId: Int

    fun generateId(): String = javaClass.simpleName + itemId
}
