/*
 * Backs a map screen of pickup points, whose list is read once from the navigation arguments in
 * the saved state. The view calls onViewCrated to get that list back as markers to draw. Marker
 * taps, a fragment result and the right action each become a one-off event on eventFlow. Only the
 * progress-bar flag is held as state: it starts visible and onMapReady clears it.
 */
package pl.garrofen.feature.pickuppointsmap.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

@HiltViewModel
class PickupPointsMapViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once at construction; onMarkerClicked searches this same list to turn a tag back into a
     * point.
     */
    private val args: List<UiPickupPoint> =
        PickupPointsMapFragmentArgs.fromSavedStateHandle(savedStateHandle).pickupPointsMapArgs.pickupPointsList

    /**
     * Conflated: while the view isn't collecting, a newer event replaces the pending one instead
     * of queuing, so only the latest survives.
     */
    private val _eventChannel: Channel<PickupPointsMapEvent> = Channel(Channel.CONFLATED)
    val eventFlow: Flow<PickupPointsMapEvent> = _eventChannel.receiveAsFlow()

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()


    fun onViewCrated() {
        viewModelScope.launch {
            _eventChannel.send(PickupPointsMapEvent.RenderMarkers(args))
        }
    }

    fun onRightActionClicked() {
        viewModelScope.launch {
            _eventChannel.send(PickupPointsMapEvent.NavigateUp)
        }
    }

    fun onMapReady() {
        _uiState.update { it.copy(isProgressBarVisible = false) }
    }

    fun onMarkerClicked(markerTag: Any?) {
        viewModelScope.launch {
            // A tag that isn't a Long, or whose id matches no point, ends the coroutine with no
            // event; if ids repeat, the first match wins.
            val pickupPoint = (markerTag as? Long)?.let { id ->
                args.find { it.pickupPointId == id }
            } ?: return@launch

            _eventChannel.send(PickupPointsMapEvent.OpenPickupPointDetailsBottomSheet(pickupPoint))
        }
    }

    fun onFragmentResult(pickupPointId: Long) {
        viewModelScope.launch {
            _eventChannel.send(PickupPointsMapEvent.SetFragmentResultAndNavigate(pickupPointId))
        }
    }

    /**
     * The default keeps the progress bar visible until onMapReady hides it.
     */
    data class UiState(
        val isProgressBarVisible: Boolean = true,
    )

    sealed class PickupPointsMapEvent {
        data class RenderMarkers(val pickupPointsList: List<UiPickupPoint>) : PickupPointsMapEvent()
        data class SetFragmentResultAndNavigate(val pickupPointId: Long) : PickupPointsMapEvent()
        data class OpenPickupPointDetailsBottomSheet(val pickupPoint: UiPickupPoint) : PickupPointsMapEvent()
        object NavigateUp : PickupPointsMapEvent()
    }
}
