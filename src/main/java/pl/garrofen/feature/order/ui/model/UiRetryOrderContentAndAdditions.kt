package pl.garrofen.feature.order.ui.model

import pl.garrofen.feature.chooseadditions.network.model.NetworkAddition

/**
 * An addition of one diet of an order being repeated, with how many of it were ordered.
 */
data class UiRetryOrderContentAndAdditions(
    val dietId: Long,
    val dietVariantId: Long,
    val dietVariantCaloriesId: Long,
    val orderDietId: Long,
    val multiplier: Int,
    val addition: NetworkAddition,
)
