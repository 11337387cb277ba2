/*
 * Unlike the other references here, this one binds to the fragment rather than the view model and
 * turns onUrlClicked into a function taking a URL string.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl

private class UrlClickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        1,
        receiver,
        OrderSummaryFragment::class.java,
        "onUrlClicked",
        "onUrlClicked(Ljava/lang/String;)V",
        0,
    ),
    (String) -> Any? {
    override fun invoke(url: String) {
        (receiver as OrderSummaryFragment).onUrlClicked(url)
    }
}
