/*
 * Exposes onPrivacyPolicyClicked on a bound view model as a zero-argument function value with the
 * method's name and descriptor attached.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class PrivacyPolicyClickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        0,
        receiver,
        OrderSummaryViewModel::class.java,
        "onPrivacyPolicyClicked",
        "onPrivacyPolicyClicked()V",
        0,
    ),
    () -> Any? {
    override fun invoke() {
        (receiver as OrderSummaryViewModel).onPrivacyPolicyClicked()
    }
}
