package pl.garrofen.feature.consents.network.model

/**
 * loyaltyPoints is the user's balance after the agreements are saved.
 */
data class NetworkConsentsResponse(
    val loyaltyPoints: Int
)
