/*
 * Presents a flow of DietDetailsState as a flow of UiDietDetailsState. Each collect call starts a
 * new collection of the upstream, and values are mapped only as they are emitted.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel.DietDetailsState
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel.UiDietDetailsState

private class DietDetailsStateFlow(
    private val upstream: Flow<DietDetailsState>,
    private val viewModel: DietDetailsViewModel
) : Flow<UiDietDetailsState> {

    override suspend fun collect(collector: FlowCollector<UiDietDetailsState>) {
        // The wrapping collector does the mapping, so this class only connects the upstream to it.
        upstream.collect(DietDetailsStateCollector(collector, viewModel))
    }
}
