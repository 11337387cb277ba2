/*
 * Rebuilds the order summary item list whenever loyalty-related inputs change. `invalidate` runs
 * three passes in a fixed order. First it refreshes the pay-by-points item from the current
 * expense. Next it rebuilds the earned-points items, which need that item's checked state and
 * position. Last it shows or hides payment method items, which depend on whether points or
 * discounts cover the whole price. Each pass returns a new list, and the input must contain a
 * `UiExpense`, because `first()` throws otherwise.
 */
package pl.garrofen.feature.ordersummary.ui

import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlin.random.Random
import pl.garrofen.feature.common.loyalty.LoyaltyPointsMathConst
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.consents.ui.model.ConsentType
import pl.garrofen.feature.ordersummary.ui.model.UiBottomInfo
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOptions
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryLoyaltyPoints
import pl.garrofen.feature.ordersummary.ui.model.UiPayByLoyaltyPoints
import pl.garrofen.feature.ordersummary.ui.model.UiPaymentMethod
import pl.garrofen.feature.ordersummary.ui.model.UiUserAccount
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscount
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscountAmount
import pl.garrofen.feature.sharedpreferences.AppPreferences

class LoyaltyDelegatesManager @Inject constructor(
    private val appPreferences: AppPreferences,
) {
    /**
     * Read once at construction, whereas the create methods read the loyalty storage again on
     * every call.
     */
    private val loyaltyProgramEnabled: Boolean =
        appPreferences.companyStorage.loyaltyProgram.isLoyaltyProgramEnabled
    private var topUpPointsEnabled: Boolean = false
    fun invalidate(delegates: List<UiOrderSummaryItem>): List<UiOrderSummaryItem> =
        invalidatePaymentMethodDelegates(
            invalidateLoyaltyPointsDelegate(
                invalidatePayByLoyaltyPointsDelegates(delegates),
            ),
        )

    /**
     * Stores the new checkbox state on a copy of the item, then runs the full invalidation so
     * earned points and payment visibility follow the toggle.
     */
    fun payByPointsCheckedChanged(
        delegates: List<UiOrderSummaryItem>,
        item: UiPayByLoyaltyPoints,
        isChecked: Boolean,
    ): List<UiOrderSummaryItem> {
        val delegateToAdd = item.copy(isPayByPointsChecked = isChecked)
        val updatedDelegates = delegates.replaceFirstOfType(delegateToAdd)
        return invalidate(updatedDelegates)
    }

    /**
     * If loyalty or pay-by-points is disabled, the new delegate is null and `replaceFirstOfType`
     * returns the list unchanged, so any existing pay-by-points item is kept as it was.
     */
    private fun invalidatePayByLoyaltyPointsDelegates(
        delegates: List<UiOrderSummaryItem>,
    ): List<UiOrderSummaryItem> =
        createPayByLoyaltyPointsDelegate(
            old = delegates.filterIsInstance<UiPayByLoyaltyPoints>().firstOrNull(),
            expense = delegates.filterIsInstance<UiExpense>().first(),
        ).let { newDelegate ->
            delegates.replaceFirstOfType(newDelegate)
        }

    /**
     * Builds the pay-by-points item from the stored point balance and the expense totals. The
     * values from `old` (id, checked state, points to use) carry over, so user choices survive a
     * recalculation.
     */
    fun createPayByLoyaltyPointsDelegate(
        expense: UiExpense,
        old: UiPayByLoyaltyPoints?,
    ): UiPayByLoyaltyPoints? {
        val loyaltyProgramStorage = appPreferences.companyStorage.loyaltyProgram
        val loyaltyPoints = appPreferences.userProfile.loyaltyPoints
        val payByPointsExchangeRate = loyaltyProgramStorage.payByPointsExchangeRate
        val totalOrderPriceToPay = expense.discountedTotalOrderPrice

        // For example, 1234 points at an exchange rate of 100 give 12.34 after the division to two
        // decimals. With 10.00 left to pay, `coerceAtMost` caps this at 10.00.
        return if (loyaltyProgramStorage.isLoyaltyProgramEnabled && loyaltyProgramStorage.isPayByPointsEnabled) {
            // Value of the user's points in money, capped at the amount left to pay
            val conveyedAmountOfPoints =
                BigDecimal(loyaltyPoints).divide(
                    BigDecimal(payByPointsExchangeRate),
                    2,
                    LoyaltyPointsMathConst.ROUNDING_MODE,
                ).coerceAtMost(totalOrderPriceToPay)

            // A random id is drawn only when no previous item exists, so the id stays stable
            // across later invalidations.
            UiPayByLoyaltyPoints(
                itemId = old?.itemId ?: Random.nextLong(),
                points = appPreferences.userProfile.loyaltyPoints,
                exchangeRate = loyaltyProgramStorage.payByPointsExchangeRate,
                isPayByPointsChecked = old?.isPayByPointsChecked ?: false,
                refundableDepositsPrice = expense.refundableDepositsPrice,
                totalOrderPrice = expense.totalOrderPrice,
                discountedTotalOrderPriceWithoutDeposits = expense.discountedTotalOrderPriceWithoutDeposits,
                discountedTotalOrderPrice = expense.discountedTotalOrderPrice,
                availableAmountPaidByPoints = conveyedAmountOfPoints,
                topUpPointsEnabled = topUpPointsEnabled,
                pointsToUseOnOrder = old?.pointsToUseOnOrder ?: 0,
            )
        } else {
            null
        }
    }

    /**
     * Removes every earned-points item and re-inserts up to two. The top one goes directly after
     * the expense item. The second goes after the pay-by-points item, and only while that checkbox
     * is checked.
     */
    private fun invalidateLoyaltyPointsDelegate(
        delegates: List<UiOrderSummaryItem>,
    ): List<UiOrderSummaryItem> {
        val totalPrice = delegates.filterIsInstance<UiExpense>().first().discountedTotalOrderPriceWithoutDeposits
        val userAccount = delegates.filterIsInstance<UiUserAccount>().firstOrNull()
        // Account-creation points count only when the checkbox is selected and the program was
        // enabled at construction. A null account gives 0.
        val createAccountPoints =
            userAccount?.createAccountLoyaltyPoints.takeIf {
                userAccount?.createAccountCheckboxSelected == true &&
                    loyaltyProgramEnabled
            } ?: 0
        val isMarketingAgreementSelected =
            delegates.filterIsInstance<ConsentItem.UiAgreement>()
                .find { it.agreementType == ConsentType.MARKETING_AGREEMENT }
                ?.isSelected
        val marketingPoints =
            appPreferences.companyStorage.loyaltyProgram.marketingAgreementPoints.takeIf {
                isMarketingAgreementSelected == true && loyaltyProgramEnabled
            } ?: 0

        val loyaltyPointsDelegate =
            createLoyaltyPointsDelegate(
                LOYALTY_POINTS_TOP_DELEGATE,
                totalPrice,
                createAccountPoints,
                marketingPoints,
            )

        // This variant always passes 0 marketing points, so its total can differ from the top
        // delegate's total.
        val payByPointsLoyaltyPointsDelegate =
            createLoyaltyPointsDelegate(
                LOYALTY_POINTS_PAY_BY_POINTS_DELEGATE,
                totalPrice,
                createAccountPoints,
                0,
            )

        val newDelegates =
            delegates.filter { it !is UiOrderSummaryLoyaltyPoints }.toMutableList()

        // Both items are inserted only when both were created. So if marketing points alone would
        // make the total positive, neither item appears.
        return if (loyaltyPointsDelegate != null && payByPointsLoyaltyPointsDelegate != null) {
            newDelegates.add(
                newDelegates.indexOfFirst { it is UiExpense } + 1,
                loyaltyPointsDelegate,
            )

            val isPayByPointsChecked =
                delegates.filterIsInstance<UiPayByLoyaltyPoints>().firstOrNull()?.isPayByPointsChecked == true

            // This uses the checked state from the list passed in, which the first invalidation
            // pass has already refreshed.
            if (isPayByPointsChecked) {
                newDelegates.add(
                    newDelegates.indexOfFirst { it is UiPayByLoyaltyPoints } + 1,
                    payByPointsLoyaltyPointsDelegate,
                )
            }
            newDelegates
        } else {
            newDelegates
        }
    }

    /**
     * The earned points are the whole currency units of the price times the order exchange rate,
     * plus the bonus points. For example, 25.99 at a rate of 2 gives 25 × 2 = 50, and adding 100
     * account points makes 150. The method returns null when the program or order points are
     * disabled, or when the total is not positive.
     */
    fun createLoyaltyPointsDelegate(
        id: Long,
        price: BigDecimal,
        createAccountPoints: Int,
        marketingPoints: Int,
    ): UiOrderSummaryLoyaltyPoints? {
        val loyaltyProgramStorage = appPreferences.companyStorage.loyaltyProgram
        val loyaltyPoints =
            price.setScale(0, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(loyaltyProgramStorage.orderPointsExchangeRate.toLong())).toInt() +
                createAccountPoints +
                marketingPoints

        return if (loyaltyProgramStorage.isLoyaltyProgramEnabled && loyaltyProgramStorage.isOrderPointsEnabled && loyaltyPoints > 0) {
            UiOrderSummaryLoyaltyPoints(
                id,
                loyaltyPoints,
            )
        } else {
            null
        }
    }

    /**
     * The returned list has the same size and order as the input; only visibility flags change.
     */
    private fun invalidatePaymentMethodDelegates(delegates: List<UiOrderSummaryItem>): List<UiOrderSummaryItem> {
        val payByPoints =
            delegates.filterIsInstance<UiPayByLoyaltyPoints>().firstOrNull()

        val onlinePayment =
            delegates.filterIsInstance<UiPaymentMethod>().find { it.itemId == ONLINE_PAYMENT_ID }

        val isAllPaidWithPoints = payByPoints?.isAllPaidWithPoints() == true
        
        val isAllPaidWithPromoCode = isAllPaidWithPromoCode(delegates)
        
        // Payment choices are hidden once nothing is left to pay by money.
        val shouldDelegatesBeEnabled = !isAllPaidWithPoints && !isAllPaidWithPromoCode

        return delegates.map { delegate ->
            when (delegate) {
                is UiPaymentMethod ->
                    delegate.copy(isVisible = shouldDelegatesBeEnabled)

                // Only the bottom info item with this id follows the payment state
                is UiBottomInfo ->
                    delegate.copy(isVisible = shouldDelegatesBeEnabled)
                        .takeIf { delegate.itemId == 645645L }
                        ?: delegate

                is UiOnlinePaymentOptions ->
                    delegate.copy(isVisible = shouldDelegatesBeEnabled && onlinePayment?.isChecked == true)

                else ->
                    delegate
            }
        }.toMutableList()
    }
    
    /**
     * All amounts are compared after rounding HALF_UP to one decimal. For example, deposits of
     * 0.04 become 0.0 and count as none. The result is true only for a zero-priced order with no
     * deposits where some discount is present.
     */
    private fun isAllPaidWithPromoCode(delegates: List<UiOrderSummaryItem>): Boolean {
        val expense = delegates.filterIsInstance<UiExpense>().firstOrNull() ?: return false
        val hasPrepaidItems = expense.refundableDepositsPrice.setScale(1, java.math.RoundingMode.HALF_UP) > java.math.BigDecimal.ZERO.setScale(1, java.math.RoundingMode.HALF_UP)
        if (hasPrepaidItems) return false
        
        val discountCode = delegates.filterIsInstance<UiDiscountCode>().firstOrNull()
        // This is also true for a negative remaining price, because the comparison uses
        // less-than-or-equal.
        val hasFreeOrder = expense.discountedTotalOrderPriceWithoutDeposits.setScale(1, java.math.RoundingMode.HALF_UP) <= java.math.BigDecimal.ZERO.setScale(1, java.math.RoundingMode.HALF_UP)
        
        val hasDiscountPercent = delegates.filterIsInstance<UiUserDiscount>()
            .firstOrNull()?.userDiscountPercent?.setScale(1, java.math.RoundingMode.HALF_UP) == java.math.BigDecimal(1).setScale(1, java.math.RoundingMode.HALF_UP)
        // When there is no amount discount, the value is 0.0, which meets the condition only if
        // the remaining price also rounds to 0.0 or below.
        val hasDiscountAmount = (delegates.filterIsInstance<UiUserDiscountAmount>()
            .firstOrNull()?.userDiscountAmountValue?.setScale(1, java.math.RoundingMode.HALF_UP) ?: java.math.BigDecimal.ZERO.setScale(1, java.math.RoundingMode.HALF_UP)) >= expense.discountedTotalOrderPriceWithoutDeposits.setScale(1, java.math.RoundingMode.HALF_UP)
        val hasReferralDiscount = delegates.filterIsInstance<UiDiscountCode>()
            .firstOrNull()?.refCodeData?.refCode?.isNotBlank() == true
        
        // A free order alone does not count. One of the four discount sources must also be
        // present.
        return hasFreeOrder && (
            (discountCode?.promoCode?.isNotEmpty() == true) || hasDiscountPercent || hasDiscountAmount || hasReferralDiscount
        )
    }

    /**
     * Swaps the first element of type T in place, keeping its position, on a mutable copy. A null
     * item or a missing T leaves the list unchanged, so this never adds or removes elements.
     */
    private inline fun <reified T : UiOrderSummaryItem> List<UiOrderSummaryItem>.replaceFirstOfType(
        item: T?,
    ): List<UiOrderSummaryItem> {
        val newDelegates = this
        val index = indexOfFirst { it is T }

        return if (item != null && index != -1) {
            newDelegates.toMutableList().apply {
                removeAt(index)
                add(index, item)
            }
        } else {
            newDelegates
        }
    }

    companion object {
        /**
         * Fixed ids let `invalidateLoyaltyPointsDelegate` tell the top earned-points item apart
         * from the one placed after pay-by-points.
         */
        const val LOYALTY_POINTS_TOP_DELEGATE = 9875L
        const val LOYALTY_POINTS_PAY_BY_POINTS_DELEGATE = 98754L
        /**
         * Matched against `UiPaymentMethod.itemId` to find the online payment choice.
         */
        const val ONLINE_PAYMENT_ID = 0L
    }
}
