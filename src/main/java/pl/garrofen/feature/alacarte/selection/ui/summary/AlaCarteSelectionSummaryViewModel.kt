/*
 * Holds the state of the à la carte summary screen. It builds that state from three sources: the
 * selection details passed as a navigation argument, settings read once from app preferences, and
 * live meal and addition selections mirrored from the selection store. Detail updates arrive
 * through the communication store and replace the argument's details. Remove clicks don't change
 * local state; they send a decremented count to the communication store, and the updated selection
 * comes back through the selection store's flow. One-off navigation events go out through a
 * conflated channel that the screen collects.
 */
package pl.garrofen.feature.alacarte.selection.ui.summary

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSummaryCommunicationStore
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDishPortionSize
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.sharedpreferences.AppPreferences

@HiltViewModel
class AlaCarteSelectionSummaryViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val alaCarteSelectionStore: AlaCarteSelectionStore,
    internal val alaCarteSummaryCommunicationStore: AlaCarteSummaryCommunicationStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once when the view model is built; the !! throws if the screen was opened without this
     * key in its saved state.
     */
    private val args = savedStateHandle.get<AlaCarteSelectionDetails>("ALA_CARTE_DETAILS_SELECTION_KEY")!!

    private val isOrderPointsEnabled = appPreferences.companyStorage.loyaltyProgram.isOrderPointsEnabled
    private val loyaltyProgramEnabled = appPreferences.companyStorage.loyaltyProgram.isLoyaltyProgramEnabled

    private val _uiState = MutableStateFlow(
        run {
            UiState(
                configDetails = args,
                currencyCode = appPreferences.companyStorage.localizationSettings.currencyCode,
                locale = appPreferences.companyStorage.localizationSettings.locale,
                loyaltyProgramEnabled = loyaltyProgramEnabled && isOrderPointsEnabled,
                customerAppMenuAvailable = appPreferences.companyStorage.customerAppMenuAvailable,
                selectedMeals = mapOf(),
                selectedAdditions = mapOf(),
            )
        }
    )

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the latest unreceived event, so send never suspends. If two events are
     * sent before the UI collects, the first is lost.
     */
    private val _eventChannel = Channel<AlaCarteSummaryEvent>(Channel.CONFLATED)
    val eventsFlow: Flow<AlaCarteSummaryEvent> = _eventChannel.receiveAsFlow()

    init {

        // Copies only the two selection maps from the store, leaving currency, locale, flags and
        // details as they are.
        alaCarteSelectionStore.uiState.onEach {
            _uiState.update { state ->
                state.copy(
                    selectedMeals = it.selectedMeals,
                    selectedAdditions = it.selectedAdditions
                )
            }

        }.launchIn(viewModelScope)

        // Overwrites configDetails with details pushed through the communication store, so later
        // updates take the place of the navigation argument.
        alaCarteSummaryCommunicationStore.toEventSummaryEventFlow.onEach {
            when (it) {
                is AlaCarteSummaryCommunicationStore.ToAlaCarteSummaryEvent.UpdateDetails -> {
                    _uiState.update { state -> state.copy(configDetails = it.details) }
                }
            }
        }.launchIn(viewModelScope)
    }

    fun onLoyaltyProgramRegulationsClicked() {
        viewModelScope.launch {
            // Falls back to an empty string when no loyalty program document is stored, and that
            // string is then passed to getUrlInfo.
            val document =
                appPreferences.companyStorage.documents.firstOrNull {
                    it.code == DocumentType.LOYALTY_PROGRAM
                }?.document ?: ""
            // A null result ends the coroutine without navigating; otherwise the result becomes
            // the event's isPdf flag.
            val isPdf = UrlHelper.getUrlInfo(document) ?: return@launch
            _eventChannel.send(
                AlaCarteSummaryEvent.NavigateToInformationClauseFragment(
                    document,
                    isPdf
                )
            )
        }
    }

    fun onMealRemoveClicked(
        date: AlaCarteTabData,
        mealId: Long,
        mealName: String,
        dishData: AlaCarteSelectionStore.AlaCarteSelectedMeal
    ) {
        viewModelScope.launch {

            // Subtracts one from the current count and floors it at zero, so a count of 3 sends 2
            // and a count of 0 stays 0.
            val newPortionSize: AlaCarteDishPortionSize =
                dishData.portionSize.copy(selectedCount = (dishData.count - 1).coerceAtLeast(0))

            alaCarteSummaryCommunicationStore.removeDishSelection(
                categoriesDate = date, mealId = mealId, mealName = mealName,
                dishId = dishData.dishId, portionSize = newPortionSize,
                dishName = dishData.description
            )
        }
    }

    fun onAdditionRemoveClicked(
        date: AlaCarteTabData,
        additionId: Long,
        additionData: AlaCarteSelectionStore.AlaCarteSelectedAddition
    ) {
        viewModelScope.launch {
            // Same decrement as for meals: a count of 1 sends 0, and a count of 0 is not pushed
            // below zero.
            val newAdditionData =
                additionData.addition.copy(selectedCount = (additionData.count - 1).coerceAtLeast(0))
            // Uses the same store method as meal removal, but with the addition id and data in
            // place of the meal and dish arguments.
            alaCarteSummaryCommunicationStore.removeDishSelection(
                categoriesDate = date, additionId = additionId,
                addition = newAdditionData
            )
        }
    }

    /**
     * Sent as an event rather than as state, so the screen handles the navigation once instead of
     * on every state collection.
     */
    fun closeButtonClicked() {
        viewModelScope.launch {
            _eventChannel.send(AlaCarteSummaryEvent.NavigateUp)
        }
    }

    sealed class AlaCarteSummaryEvent {
        data class NavigateToInformationClauseFragment(val htmlContent: String, val isPdf: Boolean) :
            AlaCarteSummaryEvent()

        object NavigateUp : AlaCarteSummaryEvent()
    }

    /**
     * Snapshot the screen renders, with selected meals and additions grouped by their tab date.
     */
    data class UiState(
        val configDetails: AlaCarteSelectionDetails,
        val currencyCode: String,
        val locale: Locale,
        val loyaltyProgramEnabled: Boolean,
        val customerAppMenuAvailable:Boolean,
        val selectedMeals:  Map<AlaCarteTabData, List<AlaCarteSelectionStore.AlaCarteSelectedMeal>>,
        val selectedAdditions:  Map<AlaCarteTabData, List<AlaCarteSelectionStore.AlaCarteSelectedAddition>>
    )
}
