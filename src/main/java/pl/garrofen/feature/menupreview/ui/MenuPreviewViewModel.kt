/*
 * Keeps the menu preview screen's state in a StateFlow and its one-off events in a channel.
 * loadMenu fetches the diets and menu days once for the stored company code, then picks the
 * starting diet and variant. The three selection handlers turn list positions into entries of the
 * state's lists. Each selection ends in select, which writes the state and then passes the chosen
 * ids to MenuPreviewChooseStore. Meal-details requests from OpenMealPreviewDetailsStore are
 * relayed as events while viewModelScope is alive.
 */
package pl.garrofen.feature.menupreview.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.data.repository.MenuPreviewProvider
import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.feature.menupreview.network.model.NetworkMenuSchedule
import pl.garrofen.feature.menupreview.network.model.NetworkPreviewCaloricVariant
import pl.garrofen.feature.menupreview.network.model.NetworkPreviewDiet
import pl.garrofen.feature.menupreview.network.model.NetworkPreviewDietVariant
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMealPreviewDetailsStore
import pl.garrofen.feature.sharedpreferences.AppPreferences

/**
 * The menu preview: loads the company's diets and published menu days, keeps which diet, variant
 * and calorie level is shown (first the one the preview was opened for) and hands the choice to
 * the day pages through MenuPreviewChooseStore.
 */
@HiltViewModel
class MenuPreviewViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val menuPreviewProvider: MenuPreviewProvider,
    private val menuPreviewChooseStore: MenuPreviewChooseStore,
    customToolbarFeature: CustomToolbarFeature,
    openMealPreviewDetailsStore: OpenMealPreviewDetailsStore,
) : ViewModel() {

    /**
     * Starts as loading with no diets; the empty diet list is also what lets loadMenu run.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Events wait in the buffer until the screen collects them; receiveAsFlow hands each event to
     * one collector only, so an event is handled once.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val eventsFlow = eventChannel.receiveAsFlow()

    init {
        // Collection ends when viewModelScope is cancelled, so no events are sent after the
        // ViewModel is cleared.
        openMealPreviewDetailsStore.openMealDetailsEventFlow.onEach {
            eventChannel.send(Event.OpenMealDetails(it.mealDetails))
        }.launchIn(viewModelScope)
    }

    /**
     * Loads once; a screen recreated after that keeps what is shown.
     */
    fun loadMenu(args: MenuPreviewFragmentArgs) {
        // After an error or an empty result the diets stay empty, so a later call tries the
        // request again.
        if (_uiState.value.diets.isNotEmpty()) return
        viewModelScope.launch {
            // Clears an earlier error so a retry shows loading instead.
            _uiState.update { it.copy(isLoading = true, isError = false) }
            when (val result = menuPreviewProvider.getDietsWithMenuSchedules(appPreferences.companyStorage.code)) {
                is MenuPreviewProvider.DietsWithMenuSchedulesResult.Error -> {
                    // The state flags the error and ShowError carries the exception for the screen
                    // to report.
                    _uiState.update { it.copy(isLoading = false, isError = true) }
                    eventChannel.send(Event.ShowError(result.exception))
                }
                is MenuPreviewProvider.DietsWithMenuSchedulesResult.Success -> {
                    val diets = result.data.diets
                    // An empty diet list is shown as an error even though the request succeeded;
                    // menu days are sorted by menuDate.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isError = diets.isEmpty(),
                            diets = diets,
                            menuSchedules = result.data.menuSchedules.sortedBy { schedule -> schedule.menuDate },
                        )
                    }
                    // Example: args.dietId 7 with diets 3 and 5 falls back to diet 3. With no
                    // diets at all, nothing is selected.
                    val diet = diets.firstOrNull { it.dietId == args.dietId } ?: diets.firstOrNull() ?: return@launch
                    // The variant may be null here; selectDiet then picks one.
                    selectDiet(diet, diet.dietVariants.firstOrNull { it.dietVariantId == args.dietVariantId })
                }
            }
        }
    }

    fun onDietSelected(position: Int) {
        val diet = _uiState.value.diets.getOrNull(position) ?: return
        // Picking the diet that is already shown is ignored, so its current variant is not reset.
        if (diet != _uiState.value.selectedDiet) selectDiet(diet, null)
    }

    fun onDietVariantSelected(position: Int) {
        val state = _uiState.value
        // The position indexes the filtered variants list. For variants A (no calorie levels), B
        // and C, position 0 is B.
        val variant = state.variants.getOrNull(position) ?: return
        // A new variant always starts at its first calorie level.
        if (variant != state.selectedVariant) selectDiet(state.selectedDiet ?: return, variant)
    }

    fun onCaloricVariantSelected(position: Int) {
        val state = _uiState.value
        val caloricVariant = state.caloricVariants.getOrNull(position) ?: return
        if (caloricVariant != state.selectedCaloricVariant) {
            // Keeps the current diet and variant and changes only the calorie level; nothing
            // happens if either is unset.
            select(state.selectedDiet ?: return, state.selectedVariant ?: return, caloricVariant)
        }
    }

    /**
     * A variant that is not given, or has no calorie levels, gives way to the diet's first one that
     * has some.
     */
    private fun selectDiet(diet: NetworkPreviewDiet, variant: NetworkPreviewDietVariant?) {
        // If no variant of the diet has calorie levels, this returns, and both the state and the
        // store keep the previous choice.
        val chosenVariant = variant?.takeIf { it.caloricVariants.isNotEmpty() }
            ?: diet.dietVariants.firstOrNull { it.caloricVariants.isNotEmpty() }
            ?: return
        // first() cannot fail, because chosenVariant has at least one calorie level.
        select(diet, chosenVariant, chosenVariant.caloricVariants.first())
    }

    private fun select(
        diet: NetworkPreviewDiet,
        variant: NetworkPreviewDietVariant,
        caloricVariant: NetworkPreviewCaloricVariant,
    ) {
        // The state is written before the store is told.
        _uiState.update {
            it.copy(selectedDiet = diet, selectedVariant = variant, selectedCaloricVariant = caloricVariant)
        }
        // The store receives only the three ids, not the network objects.
        menuPreviewChooseStore.choose(
            MenuPreviewChooseStore.ChosenDiet(
                dietId = diet.dietId,
                dietVariantId = variant.dietVariantId,
                dietVariantCaloriesId = caloricVariant.dietVariantCaloriesId,
            )
        )
    }

    data class UiState(
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val diets: List<NetworkPreviewDiet> = emptyList(),
        val menuSchedules: List<NetworkMenuSchedule> = emptyList(),
        val selectedDiet: NetworkPreviewDiet? = null,
        val selectedVariant: NetworkPreviewDietVariant? = null,
        val selectedCaloricVariant: NetworkPreviewCaloricVariant? = null,
    ) {
        /**
         * Uses the same filter as selectDiet, so every variant listed can be selected and
         * positions match onDietVariantSelected.
         */
        val variants: List<NetworkPreviewDietVariant>
            get() = selectedDiet?.dietVariants?.filter { it.caloricVariants.isNotEmpty() }.orEmpty()

        /**
         * Empty while no variant is selected.
         */
        val caloricVariants: List<NetworkPreviewCaloricVariant>
            get() = selectedVariant?.caloricVariants.orEmpty()
    }

    sealed class Event {
        data class ShowError(val throwable: Throwable) : Event()
        data class OpenMealDetails(val mealDetails: UiMealDetails) : Event()
    }
}
