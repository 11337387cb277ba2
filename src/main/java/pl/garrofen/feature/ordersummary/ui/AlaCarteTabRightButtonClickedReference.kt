/*
 * Binds an OrderSummaryViewModel to onAlaCarteTabLayoutRightButtonClicked, so the right tab-layout
 * button can be given a function that takes the current UiOrderInfo.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo

private class AlaCarteTabRightButtonClickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        1,
        receiver,
        OrderSummaryViewModel::class.java,
        "onAlaCarteTabLayoutRightButtonClicked",
        "onAlaCarteTabLayoutRightButtonClicked(Lpl/garrofen/feature/ordersummary/ui/model/UiOrderInfo;)V",
        0,
    ),
    (UiOrderInfo) -> Any? {
    /**
     * Forwards the order info unchanged; the left-button reference differs only in the target
     * method name and descriptor.
     */
    override fun invoke(orderInfo: UiOrderInfo) {
        (receiver as OrderSummaryViewModel).onAlaCarteTabLayoutRightButtonClicked(orderInfo)
    }
}
