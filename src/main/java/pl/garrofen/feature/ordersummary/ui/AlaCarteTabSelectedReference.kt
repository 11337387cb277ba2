/*
 * Turns onAlaCarteTabSelected into a two-argument function value, bound to one
 * OrderSummaryViewModel, that takes the order info and the selected tab's AlaCarteTabData.
 */
package pl.garrofen.feature.ordersummary.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo

/**
 * Arity 2 matches the two parameters in the descriptor, and invoke passes them in the descriptor's
 * order, order info first and tab data second.
 */
private class AlaCarteTabSelectedReference(
    receiver: Any,
) : FunctionReferenceImpl(
        2,
        receiver,
        OrderSummaryViewModel::class.java,
        "onAlaCarteTabSelected",
        "onAlaCarteTabSelected(Lpl/garrofen/feature/ordersummary/ui/model/UiOrderInfo;Lpl/garrofen/feature/alacarte/selection/ui/model/AlaCarteTabData;)V",
        0,
    ),
    (UiOrderInfo, AlaCarteTabData) -> Any? {
    override fun invoke(
        orderInfo: UiOrderInfo,
        tabData: AlaCarteTabData,
    ) {
        (receiver as OrderSummaryViewModel).onAlaCarteTabSelected(orderInfo, tabData)
    }
}
