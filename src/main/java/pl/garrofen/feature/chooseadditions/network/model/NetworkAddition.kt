package pl.garrofen.feature.chooseadditions.network.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.common.image.Image

/**
 * An addition as the server offers it for a diet or a category. A weekday flag that is null or
 * false means the addition is not delivered that day; maxQuantity null means no limit.
 */
data class NetworkAddition(
    val additionId: Long,
    val name: String,
    val description: String?,
    val image: Image?,
    val price: BigDecimal,
    val type: AdditionType,
    val availableOnMonday: Boolean?,
    val availableOnTuesday: Boolean?,
    val availableOnWednesday: Boolean?,
    val availableOnThursday: Boolean?,
    val availableOnFriday: Boolean?,
    val availableOnSaturday: Boolean?,
    val availableOnSunday: Boolean?,
    val maxQuantity: Int?,
)
