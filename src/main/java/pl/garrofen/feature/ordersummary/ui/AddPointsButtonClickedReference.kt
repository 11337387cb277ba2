/*
 * Exposes the view model's onAddPointsButtonClicked as a zero-argument function value bound to one
 * receiver.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class AddPointsButtonClickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        0,
        receiver,
        OrderSummaryViewModel::class.java,
        "onAddPointsButtonClicked",
        "onAddPointsButtonClicked()V",
        0,
    ),
    () -> Any? {
    /**
     * The cast throws ClassCastException if anything other than an OrderSummaryViewModel was bound
     * as the receiver.
     */
    override fun invoke() {
        (receiver as OrderSummaryViewModel).onAddPointsButtonClicked()
    }
}
