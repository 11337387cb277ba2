/*
 * Loads pickup points from the provider and reports the outcome to the UI through two channels. A
 * StateFlow of UiState holds the current page and whether the progress bar is shown. A conflated
 * channel, read as a flow, carries one-off events. getPickupPointsList shows the bar, waits for
 * the provider, sends either an error or the list, then hides the bar. onPageChanged only records
 * the page index.
 */
package pl.garrofen.feature.pickuppointspreview.ui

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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

@HiltViewModel
class PickupPointsPreviewViewModel @Inject constructor(
    private val selectPickupPointProvider: SelectPickupPointProvider,
) : ViewModel() {

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the newest unread event, so send never suspends, and a later event
     * replaces one that has not yet been collected. receiveAsFlow delivers each event to a single
     * collector rather than broadcasting it.
     */
    private val _eventChannel: Channel<PickupPointsPreviewEvent> = Channel(Channel.CONFLATED)
    val eventFlow: Flow<PickupPointsPreviewEvent> = _eventChannel.receiveAsFlow()

    fun getPickupPointsList() {
        viewModelScope.launch {
            setProgressBarVisibility(isVisible = true)

            when (val result = selectPickupPointProvider.getPickupPoints()) {
                is SelectPickupPointProvider.PickupPointsResult.Error -> {
                    // The event is sent before the bar is hidden, so a collector sees the error
                    // while the spinner is still visible.
                    _eventChannel.send(PickupPointsPreviewEvent.MakeError(result.exception))
                    setProgressBarVisibility(isVisible = false)
                }

                is SelectPickupPointProvider.PickupPointsResult.Success -> {
                    _eventChannel.send(PickupPointsPreviewEvent.SetupViewPager(result.uiPickupPointsList))
                    setProgressBarVisibility(isVisible = false)
                }
            }
        }
    }

    /**
     * Only stores the position, which keeps the selected page across configuration changes;
     * nothing here moves the pager itself.
     */
    fun onPageChanged(position: Int) {
        _uiState.update { currentState ->
            currentState.copy(currentPage = position)
        }
    }

    private fun setProgressBarVisibility(isVisible: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isProgressBarVisible = isVisible)
        }
    }

    sealed class PickupPointsPreviewEvent {
        data class MakeError(val cause: Throwable) : PickupPointsPreviewEvent()
        data class SetupViewPager(val uiPickupPointsList: List<UiPickupPoint>) : PickupPointsPreviewEvent()
    }

    /**
     * isProgressBarVisible defaults to true, so the spinner shows from the first emission, before
     * any load has started.
     */
    data class UiState(
        val currentPage: Int = 0,
        val isProgressBarVisible: Boolean = true,
    )
}
