package pl.garrofen.feature.dietconfiguration.ui.model

import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscountsAndAdditionsAndOrderPeriods

/**
 * Everything the calendar and the price of one diet variant and caloric level rest on: the order
 * period categories, the discounts, additions and order rules, and the prices of each caloric
 * level.
 */
data class OrderPeriodsDiscountsAdditions(
    val orderPeriodsList: List<OrderPeriodDetails>,
    val discountsAdditions: NetworkDiscountsAndAdditionsAndOrderPeriods,
    val dietVariantCalories: List<UiDietVariantCalories>,
)
