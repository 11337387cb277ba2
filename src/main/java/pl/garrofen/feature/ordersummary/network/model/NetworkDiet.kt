/*
 * Holds one diet of an order summary as a plain data carrier, with prices as BigDecimal and dates
 * and days kept as strings.
 */
package pl.garrofen.feature.ordersummary.network.model

import java.math.BigDecimal
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.selectdeliverymeals.ui.model.NetworkDeliveryDayMealRequestData
import pl.garrofen.feature.selectdeliverymeals.ui.model.NetworkSelectedMeal

/**
 * Equality, hashCode and copy cover every constructor field. Because most fields are var, changing
 * one after storing an instance in a hash-based collection changes its hash. Only personId and
 * mealIds may be null.
 */
data class NetworkDiet(
    var dietId: Long,
    var orderDietId: Long,
    var dietVariantId: Long,
    var dietCaloricVariantId: Long,
    val personId: Long?,
    val exclusionPrice: BigDecimal,
    val exclusionPricePerDay: BigDecimal,

    var fromDateAsString: String,
    var toDateAsString: String,
    var numberOfDays: Long,
    var dietPrice: BigDecimal,
    var daysAsString: List<String>,
    var additions: List<NetworkAddition>,
    var mealIds: List<Long>?,
    val orderPeriodId: Long,
    val refundableDepositIds: List<Long>,
    var selectedMeals: List<NetworkSelectedMeal>,
    var pricingModel: PricingModel,
    val meals: List<NetworkDeliveryDayMealRequestData>,
) {
}
