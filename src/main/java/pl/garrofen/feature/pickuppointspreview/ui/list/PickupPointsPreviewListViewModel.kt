/*
 * Keeps the preview screen's pickup points in a state flow, filled once from the navigation
 * arguments, and passes navigation events through a channel. A query is matched without regard to
 * case against each point's name, city and address, and the result replaces the state. A detail
 * click launches a coroutine that sends a navigation event for the screen to collect.
 */
package pl.garrofen.feature.pickuppointspreview.ui.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.feature.pickuppointsmap.ui.PickupPointsMapFragmentArgs
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

/**
 * Holds the pickup point list for the preview screen. Search shows the matches through isVisible and
 * never removes points.
 */
@HiltViewModel
class PickupPointsPreviewListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read with the map fragment's argument reader, so the saved state must hold that fragment's
     * arguments.
     */
    private val args =
        PickupPointsMapFragmentArgs.fromSavedStateHandle(savedStateHandle).pickupPointsMapArgs.pickupPointsList

    private val _pickupPointsListState = MutableStateFlow<List<UiPickupPoint>>(emptyList())
    val pickupPointsListState: StateFlow<List<UiPickupPoint>> = _pickupPointsListState.asStateFlow()

    /**
     * CONFLATED keeps only the newest unsent event, so a second click before the screen collects
     * replaces the first; receiveAsFlow hands each event to one collector.
     */
    private val _eventChannel = Channel<PickupPointsPreviewEvent>(Channel.CONFLATED)
    val eventChannel: Flow<PickupPointsPreviewEvent> = _eventChannel.receiveAsFlow()

    init {
        _pickupPointsListState.value = args
    }

    fun pickupPointDetailsClicked(uiPickupPoint: UiPickupPoint) {
        viewModelScope.launch {
            _eventChannel.send(PickupPointsPreviewEvent.NavigateToPickupPointDetails(uiPickupPoint))
        }
    }

    fun searchQueryChanged(searchQuery: String) {
        // The list keeps the same points after any query; only each point's isVisible flag
        // changes.
        _pickupPointsListState.value = filterUiItems(searchQuery)
    }

    private fun filterUiItems(searchQuery: String): List<UiPickupPoint> {
        // Filters the current state rather than args; this works because earlier queries changed
        // only isVisible.
        val items = _pickupPointsListState.value
        // A blank query, including only spaces, shows every point.
        if (searchQuery.isBlank()) {
            return items.map { it.copy(isVisible = true) }
        }

        // Both sides are lowercased so case is ignored: query "Main" matches an address "12 main
        // st".
        val query = searchQuery.lowercase()
        return items.map { item ->
            val matches = item.name.lowercase().contains(query) ||
                    item.city.lowercase().contains(query) ||
                    item.address.lowercase().contains(query)
            item.copy(isVisible = matches)
        }
    }

    sealed class PickupPointsPreviewEvent {
        data class NavigateToPickupPointDetails(val pickupPoint: UiPickupPoint) : PickupPointsPreviewEvent()
    }
}
