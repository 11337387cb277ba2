package pl.garrofen.feature.ratefood.network.model

/**
 * Body of a dish rating; a blank comment is sent as null.
 */
data class NetworkFoodRatingRequest(
    val rating: Double,
    val comment: String?,
)
