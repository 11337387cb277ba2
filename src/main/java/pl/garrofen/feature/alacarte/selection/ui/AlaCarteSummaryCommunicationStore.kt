/*
 * Carries events both ways between the à la carte summary and the code that publishes selection
 * details. Details reach the summary through a conflated channel read as a flow. Removal requests
 * come back through a state flow that holds the latest request or null, and its collector should
 * call onFromSummaryEventConsumed after handling each one.
 */
package pl.garrofen.feature.alacarte.selection.ui

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDishPortionSize
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.alacarte.selection.ui.summary.AlaCarteSelectionDetails

class AlaCarteSummaryCommunicationStore {

    sealed interface ToAlaCarteSummaryEvent {
        data class UpdateDetails(val details: AlaCarteSelectionDetails) : ToAlaCarteSummaryEvent
    }

    sealed interface FromAlaCarteSummaryEvent {
        data class RemoveDishSelection(
            val categoriesDate: AlaCarteTabData,
            val mealId: Long,
            val mealName: String,
            val dishId: Long,
            val portionSize: AlaCarteDishPortionSize,
            val dishName: String
        ) : FromAlaCarteSummaryEvent

        data class RemoveAdditionSelection(
            val date: AlaCarteTabData,
            val additionId: Long,
            val additionData: UiAlaCarteAddition
        ) : FromAlaCarteSummaryEvent
    }

    /**
     * CONFLATED keeps only the newest unreceived event, so send never suspends and older details
     * are dropped; receiveAsFlow hands each event to one collector, once.
     */
    private val _toEventSummaryEventChannel = Channel<ToAlaCarteSummaryEvent>(Channel.CONFLATED)
    val toEventSummaryEventFlow: Flow<ToAlaCarteSummaryEvent> =
        _toEventSummaryEventChannel.receiveAsFlow()

    /**
     * StateFlow skips a value equal to its current one, so an identical removal published twice
     * without a reset in between is seen once.
     */
    private val _fromEventSummaryEventChannel = MutableStateFlow<FromAlaCarteSummaryEvent?>(null)
    val fromEventSummaryEventFlow: StateFlow<FromAlaCarteSummaryEvent?> =
        _fromEventSummaryEventChannel.asStateFlow()

    fun removeDishSelection(
        categoriesDate: AlaCarteTabData,
        mealId: Long,
        mealName: String,
        dishId: Long,
        portionSize: AlaCarteDishPortionSize,
        dishName: String
    ) {
        _fromEventSummaryEventChannel.value = FromAlaCarteSummaryEvent.RemoveDishSelection(
            categoriesDate, mealId, mealName, dishId, portionSize, dishName
        )
    }

    /**
     * Publishes an addition removal rather than a dish removal.
     */
    fun removeDishSelection(
        categoriesDate: AlaCarteTabData,
        additionId: Long,
        addition: UiAlaCarteAddition
    ) {
        _fromEventSummaryEventChannel.value = FromAlaCarteSummaryEvent.RemoveAdditionSelection(
            categoriesDate, additionId, addition
        )
    }

    /**
     * Clearing to null stops a handled request from replaying to a new collector.
     */
    fun onFromSummaryEventConsumed() {
        _fromEventSummaryEventChannel.value = null
    }

    suspend fun updateSummaryDetails(details: AlaCarteSelectionDetails) {
        _toEventSummaryEventChannel.send(ToAlaCarteSummaryEvent.UpdateDetails(details))
    }
}
