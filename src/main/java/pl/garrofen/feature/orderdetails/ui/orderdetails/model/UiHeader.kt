package pl.garrofen.feature.orderdetails.ui.orderdetails.model

/**
 * A section header of the order details.
 */
data class UiHeader(
    override val itemId: Int,
    val title: String
) : UiOrderDetailsItem
