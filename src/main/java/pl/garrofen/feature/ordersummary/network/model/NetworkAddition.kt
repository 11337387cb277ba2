/*
 * Describes one add-on from the network layer, with its UI-level AdditionType, multiplier, price
 * and a list of per-day entries.
 */
package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType

data class NetworkAddition(
    val additionId: Long,
    val name: String,
    val type: AdditionType,
    val multiplier: Int,
    val price: BigDecimal,
    val additionDays: List<NetworkAdditionDay>,
)
