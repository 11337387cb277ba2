/*
 * Maps the network list of diet variant calorie options to UI models, keeping the list's order and
 * size. Null prices become zero, null lists become empty and null meal names become empty strings.
 * testPrice and the fields of each order-period price are copied unchanged, nulls included.
 */
package pl.garrofen.feature.dietconfiguration.mapper

import java.math.BigDecimal
import javax.inject.Inject
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDietVariantCalories
import pl.garrofen.feature.dietconfiguration.ui.model.MealPrice
import pl.garrofen.feature.dietconfiguration.ui.model.UiDietVariantCalories
import pl.garrofen.feature.dietconfiguration.ui.model.UiOrderPeriodsPrices
import pl.garrofen.utils.mapper.NetworkMapper

class DietVariantCaloriesMapper
    @Inject
    constructor() : NetworkMapper<List<NetworkDietVariantCalories>, List<UiDietVariantCalories>> {
        // An empty response gives an empty list. Each element is mapped on its own, with no
        // lookups across elements.
        override fun mapFromNetwork(response: List<NetworkDietVariantCalories>): List<UiDietVariantCalories> {
            return response.map {
                UiDietVariantCalories(
                    dietVariantCaloriesId = it.dietVariantCaloriesId,
                    displayName = it.displayName,
                    price = it.price ?: BigDecimal.ZERO,
                    pickupPrice = it.pickupPrice ?: BigDecimal.ZERO,
                    testPrice = it.testPrice,
                    discounts = it.discounts ?: listOf(),
                    orderPeriodsPrices = it.orderPeriodsPrices?.map { orderPeriod ->
                        UiOrderPeriodsPrices(
                            orderPeriodId = orderPeriod.orderPeriodId,
                            orderPeriodName = orderPeriod.orderPeriodName,
                            price = orderPeriod.price,
                            pickupPrice = orderPeriod.pickupPrice,
                            testPrice = orderPeriod.testPrice
                        )
                    } ?: listOf(),
                    mealsPrices = it.mealsPrices?.map { mealPrice ->
                        MealPrice(
                            mealPrice.mealId,
                            mealPrice.mealName ?: "",
                            mealPrice.price ?: BigDecimal.ZERO,
                            mealPrice.pickupPrice ?: BigDecimal.ZERO,
                            mealPrice.subtractionPrice ?: BigDecimal.ZERO,
                            mealPrice.subtractionPickupPrice ?: BigDecimal.ZERO
                        )
                    } ?: listOf()
                )
            }
        }
    }
