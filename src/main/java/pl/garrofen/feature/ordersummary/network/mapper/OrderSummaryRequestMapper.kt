/*
 * Converts the order collected in the UI into the order summary network request, with nested
 * mappers for each diet and each of its additions. mapToNetwork fills the top-level request,
 * rounds money values to two decimals half-up and derives the order's date span from the days of
 * all diets. Each diet goes through DietsMapper, which maps its additions with AdditionsMapper and
 * builds per-day meal lists in mapDeliveryDayMealData. The mappers keep no state, so each call
 * depends only on the object passed in.
 */
package pl.garrofen.feature.ordersummary.network.mapper

import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

import pl.garrofen.feature.ordersummary.network.model.NetworkAddition
import pl.garrofen.feature.ordersummary.network.model.NetworkAdditionDay
import pl.garrofen.feature.ordersummary.network.model.NetworkDiet
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderSummaryRequest
import pl.garrofen.feature.ordersummary.ui.model.OrderAddition
import pl.garrofen.feature.ordersummary.ui.model.OrderData
import pl.garrofen.feature.ordersummary.ui.model.OrderDiet
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.NetworkDeliveryDayMealRequestData
import pl.garrofen.feature.selectdeliverymeals.ui.model.NetworkSelectedMeal
import pl.garrofen.utils.mapper.NetworkRequestMapper

class OrderSummaryRequestMapper @Inject constructor() :
    NetworkRequestMapper<OrderData, NetworkOrderSummaryRequest> {
    override fun mapToNetwork(request: OrderData) =
        with(request) {
            // The days of all diets are merged and sorted as strings, so the first and last
            // entries become the order's from and to dates; this relies on the date strings
            // sorting in chronological order.
            val days = diets.map { it.daysAsString }.flatten().sorted()
            // A date shared by several diets counts once: diets with days [a, b] and [b, c] give
            // four sorted entries but numberOfDays 3.
            val numberOfDays = days.distinct().size

            // The leading arguments are positional, so their order must follow the constructor.
            // With no diets both dates are null and numberOfDays is 0. A null points amount is
            // sent as zero.
            NetworkOrderSummaryRequest(
                onlinePayment,
                cashPayment,
                wirePayment,
                totalPrice.setScale(2, RoundingMode.HALF_UP),
                discountedPrice.setScale(2, RoundingMode.HALF_UP),
                userAddressId,
                diets.map { DietsMapper().mapToNetwork(it) },
                promoCode,
                promoCodePrice,
                testOrder,
                payByPoints,
                amountPaidWithPoints?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO,
                numberOfDays = numberOfDays.toLong(),
                fromDateAsString = days.firstOrNull(),
                toDateAsString = days.lastOrNull(),
                email = email,
                refundableDepositIds = orderRefundableDepositIds ?: emptyList(),
                paymentMethodId = paymentMethodId,
                paymentOption = paymentOption,
                pickupPointId = pickupPointId,
                deliveryMethod = deliveryMethod,
            )
        }

    /**
     * Copies an addition field for field and turns each addition day into a date and multiplier
     * pair.
     */
    inner class AdditionsMapper : NetworkRequestMapper<OrderAddition, NetworkAddition> {
        override fun mapToNetwork(request: OrderAddition) =
            with(request) {
                NetworkAddition(
                    additionId,
                    name,
                    type,
                    multiplier,
                    price,
                    additionDays.map { NetworkAdditionDay(it.dateAsString, it.multiplier) },
                )
            }
    }

    inner class DietsMapper : NetworkRequestMapper<OrderDiet, NetworkDiet> {
        override fun mapToNetwork(request: OrderDiet) =
            with(request) {
                // The exclusion total is rounded after multiplying, separately from the per-day
                // price. For example, 3.455 per day over 2 days gives a total of 6.91 and a
                // per-day value of 3.46, so the two sent values need not multiply back exactly. A
                // diet with no owner or no exclusion price sends zero for both.
                NetworkDiet(
                    dietId,
                    orderDietId,
                    dietVariantId,
                    dietCaloricVariantId,
                    dietOwner?.id,
                    dietOwner?.exclusionPricePerDay?.multiply(numberOfDays.toBigDecimal())?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO,
                    dietOwner?.exclusionPricePerDay?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO,
                    fromDateAsString,
                    toDateAsString,
                    numberOfDays,
                    dietPrice,
                    daysAsString,
                    additions
                        .map { AdditionsMapper().mapToNetwork(it) },
                    mealIds = null,
                    orderPeriodId = orderPeriodId,
                    refundableDepositIds = dietRefundableDepositIds ?: emptyList(),
                    selectedMeals = selectedMeals.map { NetworkSelectedMeal.fromSelectedMeal(it) },
                    pricingModel = pricingModel,
                    meals = mapDeliveryDayMealData(request)
                )
            }

        private fun mapMealIds(request: OrderDiet): List<Long> {
            val mealIds = mutableListOf<Long>()
            request.dietVariantMeals.forEach { meal ->
                repeat(meal.numberOfDishes) {
                    mealIds.add(meal.mealId)
                }
            }
            return mealIds
        }

        /**
         * Builds one request entry per order day, holding the meal ids to deliver on it. For the
         * ALA_CARTE menu type it returns early using the meals the user picked. Otherwise it uses
         * the diet variant meals laid out by display mode.
         */
        fun mapDeliveryDayMealData(request: OrderDiet): List<NetworkDeliveryDayMealRequestData> {
            val deliveryDayMeal = mutableListOf<NetworkDeliveryDayMealRequestData>()
            val meals = request.dietVariantMeals
            val deliveryDayData = request.deliveryDayData

            if (request.menuType == "ALA_CARTE") {
                when (request.deliveryDayDisplayMode) {
                    DeliveryDayDisplayMode.DAY, DeliveryDayDisplayMode.DELIVERY -> {
                        // groupBy keeps dates in order of first appearance, and each selected meal
                        // adds its id once, so a meal picked twice for a date appears twice.
                        request.selectedMeals.groupBy { it.date }.forEach { (date, meals) ->
                            deliveryDayMeal.add(
                                NetworkDeliveryDayMealRequestData(
                                    orderDayDate = date,
                                    isMainDeliveryDay = true,
                                    numberOfDeliveryDays = 1,
                                    mealIds = meals.map { it.mealId }
                                )
                            )
                        }
                    }
                }

                return deliveryDayMeal
            }

            // Display modes not matched below add nothing, so the result is an empty list.
            when (request.deliveryDayDisplayMode) {
                DeliveryDayDisplayMode.DAY -> {
                    // Every ordered day gets an entry, even when no variant meal carries its date;
                    // in that case its mealIds list is empty.
                    request.daysAsString.forEach { dayAsString ->
                        val mealsForDay = request.dietVariantMealsForEachDay.filter { it.date == dayAsString }
                        // Each meal id is repeated once per dish: meal 7 with 2 dishes and meal 9
                        // with 1 give [7, 7, 9].
                        val mealIds = mealsForDay.mapNotNull { meal ->
                            buildList {
                                repeat(meal.numberOfDishes) { add(meal.mealId) }
                            }
                        }.flatten()

                        deliveryDayMeal.add(
                            NetworkDeliveryDayMealRequestData(
                                orderDayDate = dayAsString,
                                isMainDeliveryDay = true,
                                numberOfDeliveryDays = 1,
                                mealIds = mealIds,
                            )
                        )
                    }
                }

                DeliveryDayDisplayMode.DELIVERY -> {
                    // Each delivery item covers one or more order days that share a single
                    // delivery date.
                    deliveryDayData.forEach { item ->
                        val numberOfDeliveryDate = item.deliveryDaysCount
                        val orderDays = item.deliveryOrderDays

                        orderDays.forEach { deliveryOrderDay ->
                            // Only the actual delivery day carries the meals for the whole delivery
                            val isMainDay = deliveryOrderDay.orderDayDate == item.deliveryDate
                            val mealsForDay = request.dietVariantMealsForEachDay.filter {
                                it.date == deliveryOrderDay.orderDayDate
                            }

                            // Only the entry whose date equals the delivery date gets meal ids and
                            // the delivery's day count; the other days of that delivery are sent
                            // with no meals and a count of 1. For example, a delivery on Monday
                            // covering Monday and Tuesday with a count of 2 gives Monday as the
                            // main day with count 2, and Tuesday with count 1.
                            val mealIds: List<Long> = if (isMainDay) {
                                buildList {
                                    mealsForDay.forEach { meal ->
                                        repeat(meal.numberOfDishes) {
                                            add(meal.mealId)
                                        }
                                    }
                                }
                            } else {
                                emptyList()
                            }

                            deliveryDayMeal.add(
                                NetworkDeliveryDayMealRequestData(
                                    orderDayDate = deliveryOrderDay.orderDayDate,
                                    isMainDeliveryDay = isMainDay,
                                    numberOfDeliveryDays = if (isMainDay) numberOfDeliveryDate else 1,
                                    mealIds = mealIds
                                )
                            )
                        }
                    }
                }
            }

            // Entries follow the order of the days or delivery items in the source lists; they are
            // not re-sorted by date.
            return deliveryDayMeal
        }
    }
}
