/*
 * Holds one addition on an order's details as read from the network: its id, name, a BigDecimal
 * price, a multiplier and its AdditionType.
 */
package pl.garrofen.feature.common.orders.network.model.orderdetails

import java.math.BigDecimal
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType

data class NetworkOrderDetailsAddition(
    val additionId: Long,
    val name: String,
    val price: BigDecimal,
    val multiplier: Long,
    val type: AdditionType
)
