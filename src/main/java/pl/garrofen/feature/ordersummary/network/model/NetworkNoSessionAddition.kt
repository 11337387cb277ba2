package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType

/**
 * An addition of a guest order's diet, with its days when it follows a custom schedule.
 */
data class NetworkNoSessionAddition(
    val additionId: Long,
    val name: String,
    val type: AdditionType,
    val multiplier: Int,
    val price: BigDecimal,
    val days: List<NetworkNoSessionAdditionDay>,
)
