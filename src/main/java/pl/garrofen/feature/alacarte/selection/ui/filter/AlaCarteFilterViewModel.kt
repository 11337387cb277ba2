/*
 * Keeps an editable copy of the à la carte filter, seeded from AlaCarteSelectionStore when the
 * view model is created. Checkbox and clear actions change only this copy. Saving hands the copy
 * to the store and then sends NavigateUp, while closing sends NavigateUp and leaves the store's
 * filter as it was.
 */
package pl.garrofen.feature.alacarte.selection.ui.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter

/**
 * The à la carte filter being edited: it starts as the filter in force and replaces it only when
 * saved.
 */
@HiltViewModel
class AlaCarteFilterViewModel @Inject constructor(
    private val alaCarteSelectionStore: AlaCarteSelectionStore,
) : ViewModel() {

    /**
     * The store's filter is copied once, so later changes in the store do not reach this editor.
     */
    private val _uiState = MutableStateFlow(UiState(alaCarteSelectionStore.uiState.value.alaCarteFilter))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the newest unreceived event, and receiveAsFlow hands each event to one
     * collector only.
     */
    private val eventChannel = Channel<Event>(Channel.CONFLATED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Each DishFilter sets only its matching flag, and the other flags keep their values. For
     * example, onCheckboxClicked(true, DishFilter.VEGAN) on an empty filter gives a filter with
     * only vegan set, whose isActive is true.
     */
    fun onCheckboxClicked(isChecked: Boolean, dishFilter: DishFilter) {
        _uiState.update { state ->
            val filter = state.filter ?: AlaCarteFilter()
            state.copy(
                filter = when (dishFilter) {
                    DishFilter.EAT_COLD -> filter.copy(eatCold = isChecked)
                    DishFilter.EAT_HOT -> filter.copy(eatHot = isChecked)
                    DishFilter.SWEET -> filter.copy(sweet = isChecked)
                    DishFilter.SPICY -> filter.copy(spicy = isChecked)
                    DishFilter.FISH -> filter.copy(fish = isChecked)
                    DishFilter.MEAT -> filter.copy(meat = isChecked)
                    DishFilter.GLUTEN_FREE -> filter.copy(glutenFree = isChecked)
                    DishFilter.DAIRY_FREE -> filter.copy(dairyFree = isChecked)
                    DishFilter.VEGETARIAN -> filter.copy(vegetarian = isChecked)
                    DishFilter.VEGAN -> filter.copy(vegan = isChecked)
                    DishFilter.CHEF_SPECIAL -> filter.copy(chefSpecial = isChecked)
                    DishFilter.HIGH_PROTEIN -> filter.copy(highProtein = isChecked)
                    DishFilter.EASILY_DIGESTIBLE -> filter.copy(easilyDigestible = isChecked)
                    DishFilter.FOR_KIDS -> filter.copy(forKids = isChecked)
                    DishFilter.NO_SALT -> filter.copy(noSalt = isChecked)
                    DishFilter.LOW_GI -> filter.copy(lowGi = isChecked)
                    DishFilter.KETO -> filter.copy(keto = isChecked)
                    DishFilter.BESTSELLER -> filter.copy(bestseller = isChecked)
                    DishFilter.LACTOSE_FREE -> filter.copy(lactoseFree = isChecked)
                }
            )
        }
    }

    /**
     * Clearing resets only the edited copy; the store keeps its filter until onSaveClicked.
     */
    fun onClearClicked() {
        _uiState.update { it.copy(filter = AlaCarteFilter()) }
    }

    fun onSaveClicked() {
        // The filter is handed to the store before NavigateUp is sent, and a null copy is saved as
        // the all-false default.
        alaCarteSelectionStore.updateAlaCarteFilter(_uiState.value.filter ?: AlaCarteFilter())
        onCloseClicked()
    }

    fun onCloseClicked() {
        viewModelScope.launch { eventChannel.send(Event.NavigateUp) }
    }

    data class UiState(val filter: AlaCarteFilter?)

    sealed class Event {
        object NavigateUp : Event()
    }
}
