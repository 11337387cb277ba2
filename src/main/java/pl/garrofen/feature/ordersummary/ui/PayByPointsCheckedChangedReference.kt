/*
 * Adapts payByPointsCheckedChanged on a bound view model into a function of the loyalty-points
 * model and the new checked state.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.garrofen.feature.ordersummary.ui.model.UiPayByLoyaltyPoints

private class PayByPointsCheckedChangedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        2,
        receiver,
        OrderSummaryViewModel::class.java,
        "payByPointsCheckedChanged",
        "payByPointsCheckedChanged(Lpl/garrofen/feature/ordersummary/ui/model/UiPayByLoyaltyPoints;Z)V",
        0,
    ),
    (UiPayByLoyaltyPoints, Boolean) -> Any? {
    /**
     * Forwards both values in the descriptor's order, points model first and Boolean second; the
     * function type rejects calls that swap them.
     */
    override fun invoke(
        points: UiPayByLoyaltyPoints,
        isChecked: Boolean,
    ) {
        (receiver as OrderSummaryViewModel).payByPointsCheckedChanged(points, isChecked)
    }
}
