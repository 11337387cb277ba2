package pl.garrofen.feature.choosecaloric.network.model

/**
 * The variants of one diet, each with its caloric levels.
 */
data class NetworkDietVariant(
    val content: List<NetworkDietVariantDetails>
)
