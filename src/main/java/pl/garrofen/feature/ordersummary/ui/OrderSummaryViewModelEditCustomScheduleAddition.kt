/*
 * Applies an edited custom schedule to one addition of an ordered diet. The per-day multipliers
 * are summed, and that sum replaces the addition's multiplier in both the UI order info and the
 * shopping cart; the cart entry also keeps the selected days. Price, discount and delivery cost
 * recalculations then run in sequence.
 */
package pl.garrofen.feature.ordersummary.ui

import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier

internal suspend fun editCustomScheduleAdditionAction(
    dayAndMultiplierList: Pair<Long, List<DayAndMultiplier>>,
    ctx: OrderSummaryViewModel,
    orderDietId: Long?,
) {
    with(ctx) {
        var totalMultiplier = 0

        // Example: days with multipliers 2, 1 and 3 give totalMultiplier 6.
        dayAndMultiplierList.second.forEach {
            totalMultiplier += it.multiplier
        }

        // If no entry matches orderDietId, the safe calls skip the assignment and that list is
        // left unchanged.
        val selectedOrderDiet = findUiOrderInfo().firstOrNull { it.orderDietId == orderDietId }
        // Every addition is copied; only the edited one gets the summed multiplier
        selectedOrderDiet?.additionList =
            findUiOrderInfo().firstOrNull { it.orderDietId == orderDietId }?.additionList?.map {
                it.copy(
                    multiplier = if (it.additionId == dayAndMultiplierList.first) totalMultiplier else it.multiplier
                )
            } ?: emptyList()

        // Cart additions are matched on id against the pair's first value; unmatched additions are
        // kept as the same objects.
        shoppingCartData.firstOrNull { it.orderDietId == orderDietId }?.additions =
            shoppingCartData.firstOrNull { it.orderDietId == orderDietId }?.additions?.map {
                if (it.id == dayAndMultiplierList.first) {
                    it.copy(
                        multiplier = totalMultiplier,
                        customScheduleSelectedDays = dayAndMultiplierList.second
                    )
                } else it
            } ?: emptyList()

        // Runs only after both lists hold the new multiplier.
        countTotalPrice()

        calculateUserDiscountValue()

        calculateUserDiscountAmountValue()

        calculateDeliveryCostValue()
    }
}
