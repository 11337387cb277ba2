package pl.garrofen.feature.common.userprofile.network.model

import java.math.BigDecimal

/**
 * A person on the user's account who diets, with the exclusions of their meals and what those
 * cost a day.
 */
data class NetworkDietOwner(
    val personId: Long,
    val name: String,
    val exclusion: String?,
    val pricePerDay: BigDecimal?
)
