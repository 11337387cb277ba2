/*
 * Carries one diet's order data as read-only fields: ids, the person, a date range with its days,
 * price, additions, deposits, meal selections and pricing model.
 */
package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.selectdeliverymeals.ui.model.NetworkDeliveryDayMealRequestData

/**
 * Only mealIds may be null; dates stay plain strings, with no check against numberOfDays.
 */
data class NetworkDietNoAccount(
    val dietId: Long,
    val dietVariantId: Long,
    val dietCaloricVariantId: Long,
    val orderDietId: Long,
    val personName: String,
    val fromDate: String,
    val toDate: String,
    val numberOfDays: Long,
    val dietPrice: BigDecimal,
    val days: List<String>,
    val additions: List<NetworkNoSessionAddition>,
    val mealIds: List<Long>?,
    val orderPeriodId: Long,
    val refundableDepositIds: List<Long>,
    val selectedMeals: List<NetworkNoSessionSelectedMeal>,
    val pricingModel: PricingModel,
    val meals: List<NetworkDeliveryDayMealRequestData>,
)
