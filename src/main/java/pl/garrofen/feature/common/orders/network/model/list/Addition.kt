package pl.garrofen.feature.common.orders.network.model.list

import java.math.BigDecimal

/**
 * An addition ordered with a diet of the order list, [multiplier] times a day.
 */
data class Addition(
    val additionId: Long,
    val name: String,
    val price: BigDecimal,
    val multiplier: Int
)
