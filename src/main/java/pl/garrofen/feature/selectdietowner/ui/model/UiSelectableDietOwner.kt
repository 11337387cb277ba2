/*
 * Pairs a diet owner with whether its row shows as selected.
 */
package pl.garrofen.feature.selectdietowner.ui.model

import pl.garrofen.feature.userdata.ui.model.UiDietOwner

data class UiSelectableDietOwner(
    val dietOwner: UiDietOwner,
    val isSelected: Boolean
)
