package pl.garrofen.feature.renewsubscription.network.model

/**
 * Body of resuming a paused subscription: the first day (yyyy-MM-dd) it delivers again.
 */
data class RenewSubscriptionRequest(
    val dateFrom: String
)
