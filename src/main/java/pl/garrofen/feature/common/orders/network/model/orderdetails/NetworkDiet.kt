/*
 * Holds one diet entry of an order's details as a single immutable value with no behaviour of its
 * own. Dates stay as unparsed strings, money amounts are kept as BigDecimal, and nested lists
 * carry the days, additions, meals and delivery days.
 */
package pl.garrofen.feature.common.orders.network.model.orderdetails

import java.math.BigDecimal
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantMeal
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.orders.network.model.list.RepeatOrderMealAndQuantity
import pl.garrofen.feature.news.network.model.Image

/**
 * No parameter has a default, so every constructor call must pass all thirty values, including
 * explicit nulls. Positional calls and destructuring via componentN follow this declaration order.
 */
data class NetworkDiet(
    val additions: List<NetworkOrderDetailsAddition>,
    val calories: String,
    val caloriesDisplayName: String?,
    val dateFromAsString: String,
    val dateToAsString: String,
    val days: List<NetworkDay>,
    val dietCaloricVariantId: Long,
    val dietId: Long,
    val dietName: String,
    val dietVariantId: Long,
    val dietVariantName: String,
    val dietDescription: String?,
    val image: Image?,
    val orderDietId: Long,
    val price: BigDecimal,
    val pricePerDay: BigDecimal,
    val mealsSelectionEnabled: Boolean,
    val menuSelectionEnabled: Boolean,
    val dietVariantMeals: List<NetworkDietVariantMeal>,
    val personId: Long,
    val name: String,
    val exclusionPrice: BigDecimal,
    val exclusionPricePerDay: BigDecimal,
    val orderPeriodId: Long?,
    val pricingModel: PricingModel?,
    val mealNames: List<String>?,
    val meals: List<RepeatOrderMealAndQuantity>?,
    val subscriptionDetails: SubscriptionDetails?,
    val deliveryDays: List<NetworkDeliveryDays>?,
    val menuType: String?
)
