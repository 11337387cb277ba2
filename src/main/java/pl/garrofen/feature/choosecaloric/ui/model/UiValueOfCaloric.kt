/*
 * Describes one selectable calorie option in the choose-caloric list; pricingModel defaults to
 * DAILY_PRICE and isSelected to false when not given.
 */
package pl.garrofen.feature.choosecaloric.ui.model

import pl.garrofen.feature.choosecaloric.network.model.PricingModel

data class UiValueOfCaloric(
    override val itemId: Long,
    val id: Long,
    val calories: Float,
    val displayName: String,
    val price: Float?,
    val testPrice: Float,
    val pickupPrice: Float?,
    val pricingModel: PricingModel = PricingModel.DAILY_PRICE,
    val isSelected: Boolean = false
) : UiChooseCaloricItem
