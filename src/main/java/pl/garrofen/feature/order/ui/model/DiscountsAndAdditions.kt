package pl.garrofen.feature.order.ui.model

import java.math.BigDecimal
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod

/**
 * The prices, names, user discount, order periods and additions of one diet variant and caloric
 * level.
 */
data class DiscountsAndAdditions(
    val price: BigDecimal,
    val pickupPrice: BigDecimal,
    val calories: String,
    val caloriesDisplayName: String,
    val dietName: String,
    val dietVariantName: String,
    val userDiscount: BigDecimal,
    val userDiscountAmount: BigDecimal,
    val orderPeriods: List<UiCalendarOrderPeriod>,
    val addition: List<UiAddition>,
)
