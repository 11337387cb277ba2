package pl.garrofen.feature.orderdetails.ui.orderdetails.model

/**
 * A button row of the order details: paying online or ordering again.
 */
data class UiButton(
    override val itemId: Int,
    val name: String,
    val buttonType: ButtonType
) : UiOrderDetailsItem
