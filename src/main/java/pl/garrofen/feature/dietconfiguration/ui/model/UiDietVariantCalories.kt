/*
 * Holds the prices of one calorie option: base, pickup, optional test price, discounts, and
 * per-period and per-meal prices.
 */
package pl.garrofen.feature.dietconfiguration.ui.model

import java.math.BigDecimal
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscount

/**
 * Generated equals compares the BigDecimal prices with BigDecimal.equals, which checks scale, so
 * prices of 1.0 and 1.00 make instances unequal.
 */
data class UiDietVariantCalories(
    val dietVariantCaloriesId: Long,
    val displayName: String?,
    val price: BigDecimal,
    val pickupPrice: BigDecimal,
    val testPrice: BigDecimal?,
    val discounts: List<NetworkDiscount>,
    val orderPeriodsPrices: List<UiOrderPeriodsPrices>,
    val mealsPrices: List<MealPrice>,
)
