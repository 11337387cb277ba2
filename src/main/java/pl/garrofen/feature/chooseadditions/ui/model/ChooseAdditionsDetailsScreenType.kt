/*
 * Pairs each details screen mode with the string resource used as its title.
 */
package pl.garrofen.feature.chooseadditions.ui.model

import androidx.annotation.StringRes
import pl.garrofen.R

enum class ChooseAdditionsDetailsScreenType(@StringRes val title: Int) {
    INFO(R.string.additionadditionDetails),
    EDIT(R.string.orderselectOrderDays)
}
