/*
 * Holds an addition as shown on an à la carte day and passed, parcelled, to its details screen.
 * The price is kept both as a BigDecimal for sums and as preformatted text for display.
 */
package pl.garrofen.feature.alacarte.selection.ui.adapter

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.common.image.Image

/**
 * An addition offered on an à la carte day, with the number of it chosen (at most maxCount).
 */
@Parcelize
data class UiAlaCarteAddition(
    val additionId: Long,
    val name: String,
    val description: String?,
    val image: Image?,
    val price: BigDecimal,
    val formattedPrice: String,
    val type: AdditionType,
    val availableOnMonday: Boolean?,
    val availableOnTuesday: Boolean?,
    val availableOnWednesday: Boolean?,
    val availableOnThursday: Boolean?,
    val availableOnFriday: Boolean?,
    val availableOnSaturday: Boolean?,
    val availableOnSunday: Boolean?,
    val maxQuantity: Int?,
    val selectedCount: Int,
) : Parcelable {
    /**
     * A null maxQuantity means no cap: Int.MAX_VALUE lets any realistic count pass.
     */
    val maxCount: Int
        get() = maxQuantity ?: Int.MAX_VALUE
}
