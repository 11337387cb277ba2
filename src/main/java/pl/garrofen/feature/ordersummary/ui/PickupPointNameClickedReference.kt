/*
 * Wraps pickupPointNameClicked of a bound view model as a one-argument function value that takes
 * the clicked UiSelectedPickupPoint.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint

private class PickupPointNameClickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        1,
        receiver,
        OrderSummaryViewModel::class.java,
        "pickupPointNameClicked",
        "pickupPointNameClicked(Lpl/garrofen/feature/ordersummary/ui/model/UiSelectedPickupPoint;)V",
        0,
    ),
    (UiSelectedPickupPoint) -> Any? {
    /**
     * Forwards the pickup point it was given without change, and the cast requires that the bound
     * receiver is the view model.
     */
    override fun invoke(point: UiSelectedPickupPoint) {
        (receiver as OrderSummaryViewModel).pickupPointNameClicked(point)
    }
}
