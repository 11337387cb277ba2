package pl.garrofen.feature.consents.network.model

/**
 * The answer to saved agreements: the user's loyalty points after any points the agreements earn.
 */
data class NetworkConsentsResponse(
    val loyaltyPoints: Int
)
