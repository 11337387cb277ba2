/*
 * Adapts a collector of UI states into one that accepts DietDetailsState values, converting each
 * emitted value through the view model before passing it on.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import kotlinx.coroutines.flow.FlowCollector

import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel.DietDetailsState
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel.UiDietDetailsState

internal class DietDetailsStateCollector(
    private val collector: FlowCollector<UiDietDetailsState>,
    private val viewModel: DietDetailsViewModel
) : FlowCollector<DietDetailsState> {

    override suspend fun emit(value: DietDetailsState) {
        // with(viewModel) makes the view model the receiver for the mapStateToUi call.
        collector.emit(with(viewModel) { value.mapStateToUi() })
    }
}
