/*
 * Holds one diet's network details. dietId is required, and every other field may be null.
 */
package pl.garrofen.feature.chooseadiet.network.model

import pl.garrofen.feature.common.image.Image

data class NetworkDietDetails(
    val dietId: Long,
    val name: String?,
    val image: Image?,
    val description: String?,
    val price: String?,
    val menuType: String?,
)
