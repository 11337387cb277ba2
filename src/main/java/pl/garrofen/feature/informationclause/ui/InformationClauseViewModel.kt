/*
 * Downloads a document from the URL given in the screen's navigation arguments and hands its byte
 * stream to the screen as a one-shot event. The arguments are read once from SavedStateHandle into
 * UiState. prepareInputStream takes the url from that state, calls the service and sends either
 * LoadPdf or MakeError through a channel that the screen collects as eventsFlow.
 * logDocumentDetailsEvents logs a page-view event and a view-content event for the document
 * details page.
 */
package pl.garrofen.feature.informationclause.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.garrofen.feature.informationclause.ui.network.service.InformationClauseService
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class InformationClauseViewModel @Inject constructor(
    private val informationClauseService: InformationClauseService,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val args: InformationClauseFragmentArgs =
        InformationClauseFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * UiState is built once from the navigation arguments and is never updated in this class.
     * prepareInputStream reads url from it.
     */
    private val _uiState = MutableStateFlow(UiState(args.url, args.isPdf))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Conflated, so send never suspends, and an event sent while nothing is collecting replaces
     * any earlier undelivered one. receiveAsFlow gives each event to one collector only.
     */
    private val eventChannel = Channel<InformationClauseEvent>(Channel.CONFLATED)
    val eventsFlow: Flow<InformationClauseEvent> = eventChannel.receiveAsFlow()

    fun prepareInputStream() {
        viewModelScope.launch {
            try {
                val url = uiState.value.url
                val response = informationClauseService.downloadFile(url)
                // A null body is reported to the screen as an error. The stream is not closed
                // here; whoever receives LoadPdf owns it.
                response.body()?.byteStream()?.let { byteStream ->
                    eventChannel.send(InformationClauseEvent.LoadPdf(byteStream))
                } ?: throw IllegalStateException("Response body is null")
            } catch (error: Throwable) {
                // Network failures, exceptions from the HTTP call and the null-body case above all
                // end up here. They reach the screen as MakeError instead of ending the coroutine
                // with an uncaught exception.
                eventChannel.send(InformationClauseEvent.MakeError(error))
            }
        }
    }

    fun logDocumentDetailsEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.DOCUMENT_DETAILS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.DOCUMENT_DETAILS)
    }

    sealed class InformationClauseEvent {
        data class LoadPdf(val inputStream: InputStream) : InformationClauseEvent()
        data class MakeError(val error: Throwable) : InformationClauseEvent()
    }

    data class UiState(
        val url: String,
        val isPdf: Boolean,
    )
}
