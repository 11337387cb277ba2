/*
 * Backs a meal details screen: it reads a UiMealDetails from the saved navigation arguments,
 * exposes it through a StateFlow, and turns the meal's dietary flags into drawable icon ids. The
 * screen calls prepareTagsList, and the result arrives once on eventFlow together with the dish
 * name it passed in. Company settings for measurement units and dish weight are read from
 * AppPreferences on each access.
 */
package pl.garrofen.feature.mealdetails.ui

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
import pl.garrofen.R
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.feature.sharedpreferences.AppPreferences

@HiltViewModel
class MealDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val appPreferences: AppPreferences,
) : ViewModel() {

    /**
     * The argument must be stored under this key; if it is absent, the !! throws while the
     * ViewModel is being created.
     */
    private val meal: UiMealDetails = savedStateHandle["MEAL_DETAILS_ALTERNATIVE_ARG"]!!

    private val _uiState = MutableStateFlow(UiState(meal = meal))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the latest undelivered event, so send never suspends, and two quick
     * prepareTagsList calls before collection deliver only the last SetupDishName.
     */
    private val _eventChannel = Channel<MealDetailsEvent>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to one collector once; unlike uiState, nothing is replayed to
     * a later collector.
     */
    val eventFlow: Flow<MealDetailsEvent> = _eventChannel.receiveAsFlow()

    fun prepareTagsList(dishName: String) {
        viewModelScope.launch {
            val meal = uiState.value.meal
            // Icons follow the order of these checks, so a vegan, spicy meal yields [ic_vegan,
            // ic_spicy], and a meal with no flags set yields an empty list.
            val result = listOfNotNull(
                if (meal.description.eatHot) R.drawable.ic_eat_hot else null,
                if (meal.description.eatCold) R.drawable.ic_eat_cold else null,
                if (meal.description.glutenFree) R.drawable.ic_gluten_free else null,
                if (meal.description.dairyFree) R.drawable.ic_dairy_free else null,
                if (meal.description.vegetarian) R.drawable.ic_vegetarian else null,
                if (meal.description.vegan) R.drawable.ic_vegan else null,
                if (meal.description.fish) R.drawable.ic_fish else null,
                if (meal.description.meat) R.drawable.ic_meat else null,
                if (meal.description.sweet) R.drawable.ic_sweet else null,
                if (meal.description.spicy) R.drawable.ic_spicy else null,
                if (meal.description.chefsSpecial) R.drawable.ic_chef_special else null,
                if (meal.description.highProtein) R.drawable.ic_high_protein else null,
                if (meal.description.easilyDigestible) R.drawable.ic_easily_digestible else null,
                if (meal.description.forKids) R.drawable.ic_for_kids else null,
                if (meal.description.noSalt) R.drawable.ic_no_salt else null,
                if (meal.description.lowGi) R.drawable.ic_low_gi else null,
                if (meal.description.keto) R.drawable.ic_keto else null,
                if (meal.description.bestseller) R.drawable.ic_bestseller else null,
                if (meal.description.lactoseFree) R.drawable.ic_lactose_free else null
            )

            _eventChannel.send(MealDetailsEvent.SetupDishName(result, dishName))
        }
    }

    /**
     * This is read from preferences on every access rather than cached, and it can be null.
     */
    val unitsOfMeasurement: MeasurementUnit?
        get() = appPreferences.companyStorage.unitsOfMeasurement

    /**
     * The comparison with true turns a null setting into false.
     */
    fun showDishWeightInMenu(): Boolean =
        appPreferences.companyStorage.showDishWeightInMenu == true

    sealed class MealDetailsEvent {
        /**
         * tagsList holds drawable resource ids, not strings.
         */
        data class SetupDishName(
            val tagsList: List<Int>,
            val dishName: String
        ) : MealDetailsEvent()
    }

    data class UiState(
        val meal: UiMealDetails
    )
}
