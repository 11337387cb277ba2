package pl.garrofen.feature.chooseadeliveryaddress.ui.model

/**
 * A row of the delivery address picker: a saved address or the add-new-address button. Rows of
 * different kinds may share an itemId, so the list tells them apart by [generateId].
 */
interface UiChooseADeliveryAddressItem {
    val itemId: Long

    fun generateId(): String = javaClass.simpleName + itemId
}
