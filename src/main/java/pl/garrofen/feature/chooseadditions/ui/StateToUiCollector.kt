/*
 * Turns each emitted state into its UI model: emit casts the value to ChooseAdditionsState, maps
 * it through the view model and passes the result downstream.
 */
package pl.garrofen.feature.chooseadditions.ui

import kotlinx.coroutines.flow.FlowCollector
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsState
import pl.garrofen.feature.chooseadditions.ui.model.UiChooseAdditionsState

internal class StateToUiCollector<T>(
    private val collector: FlowCollector<UiChooseAdditionsState>,
    private val viewModel: ChooseAdditionsViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: a value of any other type throws ClassCastException.
        val mappedValue = viewModel.mapStateToUi(
            value as ChooseAdditionsState
        )
        collector.emit(
            value = mappedValue
        )
    }
}
