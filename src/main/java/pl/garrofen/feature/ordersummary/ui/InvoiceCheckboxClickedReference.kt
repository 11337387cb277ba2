/*
 * Binds onInvoiceCheckboxClicked on one view model as a zero-argument function value; no checked
 * state is passed along with the click.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class InvoiceCheckboxClickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        0,
        receiver,
        OrderSummaryViewModel::class.java,
        "onInvoiceCheckboxClicked",
        "onInvoiceCheckboxClicked()V",
        0,
    ),
    () -> Any? {
    override fun invoke() {
        (receiver as OrderSummaryViewModel).onInvoiceCheckboxClicked()
    }
}
