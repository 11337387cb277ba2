package pl.garrofen.feature.exclusions.ui

/**
 * The exclusions text to save for the diet owner with the given id.
 */
data class UiExclusions(
    val userId: Long,
    val exclusions: String
)
