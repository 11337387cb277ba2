package pl.garrofen.feature.orderdetails.ui.dietdetails.model

/**
 * One order of a subscription in the pause or cancel dialog, with its formatted dates and whether
 * it is ticked.
 */
data class UiSubscriptionOrder(
    val orderId: Long,
    val beginDate: String,
    val endDate: String,
    val isSelected: Boolean
)
