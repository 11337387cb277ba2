/*
 * Wraps a UiOrderState collector so it can take raw OrderState values: each emitted state goes
 * through the view model's mapStateToUi before being passed downstream.
 */
package pl.garrofen.feature.order.ui

import kotlinx.coroutines.flow.FlowCollector

class OrderStateMapCollector(
    private val collector: FlowCollector<OrderViewModel.UiOrderState>,
    private val model: OrderViewModel,
) : FlowCollector<OrderViewModel.OrderState> {
    override suspend fun emit(value: OrderViewModel.OrderState) {
        collector.emit(model.mapStateToUi(value))
    }
}
