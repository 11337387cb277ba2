package pl.garrofen.feature.alacarte.selection.network.model

import pl.garrofen.feature.chooseadditions.network.model.NetworkAddition

/**
 * The additions of a category that can be ordered for a day.
 */
data class NetworkAlaCarteAdditions(
    val content: List<NetworkAddition>,
)
