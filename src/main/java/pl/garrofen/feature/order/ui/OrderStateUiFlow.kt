/*
 * Exposes an OrderState flow as a UiOrderState flow. Nothing runs until a downstream collector
 * collects, and then each upstream emission is mapped once through OrderStateMapCollector.
 */
package pl.garrofen.feature.order.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderStateUiFlow(
    private val flow: Flow<OrderViewModel.OrderState>,
    private val model: OrderViewModel,
) : Flow<OrderViewModel.UiOrderState> {
    override suspend fun collect(collector: FlowCollector<OrderViewModel.UiOrderState>) {
        flow.collect(OrderStateMapCollector(collector, model))
    }
}
