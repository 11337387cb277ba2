/*
 * Exposes a flow of screen states as a flow of UI states; each collect subscribes to the source
 * and routes every value through StateToUiCollector.
 */
package pl.garrofen.feature.chooseadditions.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsState
import pl.garrofen.feature.chooseadditions.ui.model.UiChooseAdditionsState

internal class StateToUiFlow(
    private val sourceFlow: Flow<ChooseAdditionsState>,
    private val viewModel: ChooseAdditionsViewModel
) : Flow<UiChooseAdditionsState> {
    /**
     * Nothing is buffered or shared, so every collector starts its own collection of sourceFlow.
     */
    override suspend fun collect(collector: FlowCollector<UiChooseAdditionsState>) = sourceFlow.
        collect(
            collector = StateToUiCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
}
