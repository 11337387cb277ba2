package pl.garrofen.feature.order.ui.model

import pl.garrofen.feature.order.network.model.DietCategory

/**
 * What the order screen opens with: the last order to repeat, if any, and the diet categories.
 */
data class LastOrderDietCategories(
    val order: UiRepeatOrder?,
    val dietCategories: List<DietCategory>,
)
