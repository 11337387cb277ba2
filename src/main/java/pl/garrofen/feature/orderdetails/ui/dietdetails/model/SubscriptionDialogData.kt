package pl.garrofen.feature.orderdetails.ui.dietdetails.model

/**
 * What the pause or cancel dialog of a subscription shows: the subscription, whether the action is
 * allowed now, and the orders of the subscription it can apply to.
 */
data class SubscriptionDialogData(
    val subscriptionId: Long,
    val subscriptionName: String,
    val cancelable: Boolean,
    val canBePaused: Boolean,
    val ordersList: List<UiSubscriptionOrder>,
    val actionType: ActionButtonType
)
