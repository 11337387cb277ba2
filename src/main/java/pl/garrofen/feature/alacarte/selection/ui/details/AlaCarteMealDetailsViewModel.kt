/*
 * Holds the details of one à la carte meal, read from saved navigation state, and turns that
 * meal's dietary and feature flags into a list of tag icon resources. A caller invokes
 * prepareTagsList, which reads the current state and sends a single SetupDishName event carrying
 * the icons and the dish name through a conflated channel that the screen collects as eventFlow.
 * uiState is set once from the saved meal, and nothing here changes it afterwards. Two plain
 * getters expose company display settings from app preferences.
 */
package pl.garrofen.feature.alacarte.selection.ui.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.sharedpreferences.AppPreferences

@HiltViewModel
class AlaCarteMealDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    /**
     * The argument must be present under this key, because the !! makes the view model's
     * construction throw otherwise.
     */
    private val meal: UiAlaCarteMealDetails =
        savedStateHandle.get<UiAlaCarteMealDetails>("ALA_CARTE_MEAL_DETAILS_ARG")!!

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState(meal))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the newest event that has not been received, so repeated calls before
     * collection leave just the last one; receiveAsFlow hands each event to one collector only.
     */
    private val _eventChannel: Channel<MealDetailsEvent> = Channel<MealDetailsEvent>(Channel.CONFLATED)
    val eventFlow: Flow<MealDetailsEvent> = _eventChannel.receiveAsFlow()

    fun prepareTagsList() {
        viewModelScope.launch {
            val meal = uiState.value.meal
            // The icon order is fixed by this argument order, and listOfNotNull drops every false
            // flag; for example, eatHot and vegan both true gives [ic_eat_hot, ic_vegan], and no
            // true flags gives an empty list.
            val tagsList = listOfNotNull(
                if (meal.description.eatHot) pl.garrofen.R.drawable.ic_eat_hot else null,
                if (meal.description.eatCold) pl.garrofen.R.drawable.ic_eat_cold else null,
                if (meal.description.glutenFree) pl.garrofen.R.drawable.ic_gluten_free else null,
                if (meal.description.dairyFree) pl.garrofen.R.drawable.ic_dairy_free else null,
                if (meal.description.vegetarian) pl.garrofen.R.drawable.ic_vegetarian else null,
                if (meal.description.vegan) pl.garrofen.R.drawable.ic_vegan else null,
                if (meal.description.fish) pl.garrofen.R.drawable.ic_fish else null,
                if (meal.description.meat) pl.garrofen.R.drawable.ic_meat else null,
                if (meal.description.sweet) pl.garrofen.R.drawable.ic_sweet else null,
                if (meal.description.spicy) pl.garrofen.R.drawable.ic_spicy else null,
                if (meal.description.chefsSpecial) pl.garrofen.R.drawable.ic_chef_special else null,
                if (meal.description.highProtein) pl.garrofen.R.drawable.ic_high_protein else null,
                if (meal.description.easilyDigestible) pl.garrofen.R.drawable.ic_easily_digestible else null,
                if (meal.description.forKids) pl.garrofen.R.drawable.ic_for_kids else null,
                if (meal.description.noSalt) pl.garrofen.R.drawable.ic_no_salt else null,
                if (meal.description.lowGi) pl.garrofen.R.drawable.ic_low_gi else null,
                if (meal.description.keto) pl.garrofen.R.drawable.ic_keto else null,
                if (meal.description.bestseller) pl.garrofen.R.drawable.ic_bestseller else null,
                if (meal.description.lactoseFree) pl.garrofen.R.drawable.ic_lactose_free else null,
            )

            // The name comes from description.name rather than the mealName field; on a conflated
            // channel send does not suspend.
            _eventChannel.send(element = MealDetailsEvent.SetupDishName(tagsList, meal.description.name))
        }
    }

    /**
     * Null is passed through unchanged when the company has no unit stored.
     */
    fun getUnitsOfMeasurement(): MeasurementUnit? = appPreferences.companyStorage.unitsOfMeasurement

    /**
     * A missing setting counts as false, so weights stay hidden by default.
     */
    fun showDishWeightInMenu(): Boolean = appPreferences.companyStorage.showDishWeightInMenu ?: false

    data class UiState(
        val meal: UiAlaCarteMealDetails,
    )

    sealed class MealDetailsEvent {
        data class SetupDishName(
            val tagsList: List<Int>,
            val dishName: String,
        ) : MealDetailsEvent()
    }
}
