/*
 * Immutable row model for the counter delegate: a null dayAsString selects dateName as the label,
 * and a null maxMultiplier means unbounded.
 */
package pl.garrofen.base.ui.adapter.delegates.additioncounter

import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.base.ui.string.RString

data class UiAdditionCounter(
    override val id: Any,
    val dayAsString: String?,
    val dateName: RString,
    val multiplier: Int,
    val maxMultiplier: Int?,
    val isEnabled: Boolean,
    val isSelected: Boolean
) : BaseDelegateItem
