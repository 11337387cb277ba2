/*
 * Holds one diet's line in the order summary: names, calories, day count, several nullable prices,
 * additions, owner, deposits and à la carte selections. It also derives the exclusion surcharge
 * from the owner's data and the day count.
 */
package pl.garrofen.feature.ordersummary.ui.model

import java.math.BigDecimal
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable vars, so changing one changes equality.
 */
data class UiOrderInfo(
    var dietName: String,
    var dietVariantName: String,
    var calories: String,
    val caloriesDisplayName: String,
    var days: Long,
    var discountedPricePerDay: BigDecimal?,
    var discountedOrderDietPrice: BigDecimal? = BigDecimal.ZERO,
    var additionList: List<UiAddition>,
    override var itemId: Long,
    var isEnabled: Boolean,
    val dietImage: String?,
    val orderDietId: Long,
    val dietVariantMeals: List<UiDietVariantMeal>,
    val dietOwner: UiDietOwner?,
    val orderPeriod: String?,
    val dietRefundableDeposits: List<UiRefundableDeposit>,
    val checkedOrderRefundableDepositsIds: List<Long>,
    val pricingModel: PricingModel,
    val mealsSelectionEnabled: Boolean,
    val menuType: String?,
    val alaCarteSelectedMeals: List<AlaCarteSelectionStore.AlaCarteTabSelectedMeals> = emptyList(),
    val alaCarteSelectedAdditions: List<AlaCarteSelectionStore.AlaCarteTabSelectedAdditions> =
        emptyList(),
    val alaCarteSelectedTab: AlaCarteTabData? = null,
    val packageSize: Int? = null,
    val pricePerPackage: BigDecimal? = null,
    val orderDietPrice: BigDecimal?,
    val pricePerDay: BigDecimal?,
    val alaCarteOrderDietPrice: BigDecimal?,
    val isOrderMoreMealsMode: Boolean,
) : UiOrderSummaryItem {

    /** Fixed per-day exclusion price plus every exclusion group's per-day price, over all days. */
    fun getExclusionsPrice(): BigDecimal {
        // A null owner or a null per-day rate gives zero. For example, 5.00 per day over 3 days
        // gives 15.00.
        val fixedPricePerDayForExclusion =
            dietOwner?.exclusionPricePerDay?.multiply(days.toBigDecimal())
                ?: BigDecimal.ZERO
        // A null or empty group list gives zero, and a group with no per-day price adds nothing.
        // For example, groups priced 2.00 and null over 3 days give 6.00.
        val groupExclusionPricePerDayForExclusion: BigDecimal = dietOwner?.exclusionGroups
            ?.fold(BigDecimal.ZERO) { acc, group ->
                acc.add(
                    group.pricePerDay?.multiply(
                        BigDecimal.valueOf(days)
                    ) ?: BigDecimal.ZERO
                )
            }
            ?: BigDecimal.ZERO
        // The two parts are added without rounding, so the scale comes from the operands; 15.00
        // plus 6.00 gives 21.00.
        return fixedPricePerDayForExclusion.add(groupExclusionPricePerDayForExclusion)
    }
}
