/*
 * Groups the response data for configuring one diet into one immutable value: additions and
 * discounts, nullable prices, diet and calorie details, excluded days, order periods and
 * Friday-to-Sunday ordering flags.
 */
package pl.garrofen.feature.dietconfiguration.network.model

import java.math.BigDecimal
import pl.garrofen.feature.chooseadditions.network.model.NetworkAddition

/**
 * Equality, hashCode and copy come from every constructor property, and the nullable prices and
 * dates may be absent.
 */
data class NetworkDiscountsAndAdditionsAndOrderPeriods(
    val additions: List<NetworkAddition>,
    val discounts: List<NetworkDiscount>,
    val price: BigDecimal?,
    val testPrice: BigDecimal?,
    val pickupPrice: BigDecimal?,
    val testUsed: Boolean,
    val dietName: String,
    val dietVariantName: String,
    val calories: Double,
    val userDiscount: BigDecimal?,
    val userDiscountAmount: BigDecimal?,
    val daysExcludedAsStrings: List<String>,
    val caloriesDisplayName: String?,
    val orderPeriods: List<NetworkOrderPeriods>,
    val firstAvailableOrderDate: String?,
    val fridayOrdersAvailable: Boolean,
    val saturdayOrdersAvailable: Boolean,
    val sundayOrdersAvailable: Boolean,
    val companyConfiguration: CompanyConfiguration?,
)
