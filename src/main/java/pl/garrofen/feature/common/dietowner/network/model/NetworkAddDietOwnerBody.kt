package pl.garrofen.feature.common.dietowner.network.model

/**
 * A new person on the user's account who diets too, with what they exclude from their meals.
 */
data class NetworkAddDietOwnerBody(
    val name: String,
    val exclusion: String
)
