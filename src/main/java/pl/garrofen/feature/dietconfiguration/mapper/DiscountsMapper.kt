/*
 * Turns a caloric level's network discount ranges into UI discount rows, one per input range and
 * in the same order. The pricing model of the variant matching the user's selected variant id
 * decides the prices. Under DAILY_PRICE_MEAL_PRICE they are derived from the given normal daily
 * price; otherwise the stored ones are used.
 */
package pl.garrofen.feature.dietconfiguration.mapper

import java.math.BigDecimal
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.dietconfiguration.network.model.DailyDiscountType
import pl.garrofen.feature.dietconfiguration.network.model.NetworkDiscount
import pl.garrofen.feature.dietconfiguration.ui.model.UiDiscount
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions
import pl.garrofen.utils.defaultPriceScale

/**
 * Builds the ranges of the discounts bar. Under DAILY_PRICE_MEAL_PRICE a discount is a percent or
 * an amount off the day's normal price, which depends on the chosen meals; otherwise it carries
 * its own daily prices.
 */
object DiscountsMapper {

    fun mapToUiDiscount(
        discounts: List<NetworkDiscount>,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        userActions: VariantUserActions,
        normalPricePerDay: BigDecimal,
    ): List<UiDiscount> {
        // No matching variant leaves pricingModel null, so every discount falls to the else
        // branch.
        val pricingModel = networkDietVariantList
            .firstOrNull { it.dietVariantId == userActions.selectedDietVariantId }
            ?.pricingModel
        return discounts.map { discount ->
            if (pricingModel == PricingModel.DAILY_PRICE_MEAL_PRICE) {
                // percent is a fraction, so a normal price of 50 with percent 0.1 gives 45. A
                // result below zero, such as an amount larger than the normal price, is clamped to
                // zero, and a null amount leaves the normal price unchanged.
                val price = when (discount.discountType) {
                    DailyDiscountType.PERCENT -> normalPricePerDay - normalPricePerDay * discount.percent
                    DailyDiscountType.AMOUNT -> normalPricePerDay - (discount.discountAmount ?: BigDecimal.ZERO)
                }.coerceAtLeast(BigDecimal.ZERO).defaultPriceScale()
                // Delivery and pickup share the one derived price.
                UiDiscount(discount.daysMin, discount.daysMax, price, price)
            } else {
                // Missing stored prices show as zero.
                UiDiscount(
                    discount.daysMin,
                    discount.daysMax,
                    (discount.price ?: BigDecimal.ZERO).defaultPriceScale(),
                    (discount.pickupPrice ?: BigDecimal.ZERO).defaultPriceScale()
                )
            }
        }
    }
}
