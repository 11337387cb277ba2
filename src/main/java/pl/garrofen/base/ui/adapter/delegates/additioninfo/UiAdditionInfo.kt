/*
 * Holds the data that one addition-info row shows: a name, a BigDecimal price and an AdditionType.
 */
package pl.garrofen.base.ui.adapter.delegates.additioninfo

import java.math.BigDecimal
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType

data class UiAdditionInfo(
    override val id : Long,
    val additionName : String,
    val price : BigDecimal,
    val additionType: AdditionType
) : BaseDelegateItem
{
    // Only delegates to the interface's default implementation.
    override fun generateId(): String {
        return super.generateId()
    }
}
