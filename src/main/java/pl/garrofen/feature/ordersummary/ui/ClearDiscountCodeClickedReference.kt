/*
 * Binds onClearDiscountCodeClicked to one view model instance as a function value that takes a
 * Boolean.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class ClearDiscountCodeClickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        1,
        receiver,
        OrderSummaryViewModel::class.java,
        "onClearDiscountCodeClicked",
        "onClearDiscountCodeClicked(Z)V",
        0,
    ),
    (Boolean) -> Any? {
    /**
     * Passes the Boolean straight on; the "Z" in the descriptor is the JVM code for a primitive
     * boolean.
     */
    override fun invoke(isChecked: Boolean) {
        (receiver as OrderSummaryViewModel).onClearDiscountCodeClicked(isChecked)
    }
}
