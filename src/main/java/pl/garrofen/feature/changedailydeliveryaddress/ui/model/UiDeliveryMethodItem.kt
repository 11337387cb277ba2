package pl.garrofen.feature.changedailydeliveryaddress.ui.model

/**
 * A row of the change-address list: a saved address, a pickup point or the add-new-address row.
 * Rows of different kinds may share an itemId, so the list tells them apart by [generateId].
 */
interface UiDeliveryMethodItem {
    val itemId: Long

    fun generateId(): String = javaClass.simpleName + itemId
}
