package pl.garrofen.feature.orderdetails.ui.orderdetails.model

/**
 * A card showing HTML text, such as the company's wire transfer data.
 */
data class UiCardWebView(
    override val itemId: Int,
    val content: String
) : UiOrderDetailsItem
