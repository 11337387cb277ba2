/*
 * Binds an OrderSummaryViewModel to onAlaCarteTabLayoutLeftButtonClicked, so the left tab-layout
 * button can be given a function that takes the current UiOrderInfo.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo

private class AlaCarteTabLeftButtonClickedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        1,
        receiver,
        OrderSummaryViewModel::class.java,
        "onAlaCarteTabLayoutLeftButtonClicked",
        "onAlaCarteTabLayoutLeftButtonClicked(Lpl/garrofen/feature/ordersummary/ui/model/UiOrderInfo;)V",
        0,
    ),
    (UiOrderInfo) -> Any? {
    /**
     * Forwards the order info unchanged, and the call's Unit result is what the (UiOrderInfo) ->
     * Any? contract returns.
     */
    override fun invoke(orderInfo: UiOrderInfo) {
        (receiver as OrderSummaryViewModel).onAlaCarteTabLayoutLeftButtonClicked(orderInfo)
    }
}
