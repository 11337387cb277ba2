package pl.garrofen.feature.common.dietowner.network.model

/**
 * New exclusions of the diet owner [personId].
 */
data class NetworkEditDietOwnerBody(
    val personId: Long,
    val exclusion: String
)
