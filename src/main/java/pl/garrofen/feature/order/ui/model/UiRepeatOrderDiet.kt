/*
 * Holds one diet of a repeat order for the UI as immutable values: identifiers, display text,
 * selection flags, meal lists, and owner and pricing data taken from network and user-data models.
 */
package pl.garrofen.feature.order.ui.model

import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.orders.network.model.list.RepeatOrderMealAndQuantity
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * As a data class, instances are equal only when every constructor value matches, lists included.
 * Owner, order period, pricing model and menu type can be null.
 */
data class UiRepeatOrderDiet(
    val dietId: Long,
    val dietVariantId: Long,
    val dietCaloricVariantId: Long,
    val orderDietId: Long,
    val additionIdsAndMultipliers: List<Pair<Long, Long>>,
    val dietName: String,
    val dietDescription: String,
    val dietVariantName: String,
    val calories: Long,
    val caloriesDisplayName: String,
    val mealsSelectionEnabled: Boolean,
    val menuSelectionEnabled: Boolean,
    val dietVariantMeals: List<UiDietVariantMeal>,
    val dietOwner: UiDietOwner?,
    val orderPeriodId: Long?,
    val pricingModel: PricingModel?,
    val mealNames: List<String>,
    val meals: List<RepeatOrderMealAndQuantity>,
    val menuType: String?,
)
