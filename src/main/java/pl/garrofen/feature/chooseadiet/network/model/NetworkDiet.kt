package pl.garrofen.feature.chooseadiet.network.model

/**
 * The diets offered, one entry per diet.
 */
data class NetworkDiet(
    val content: List<NetworkDietDetails>
)
