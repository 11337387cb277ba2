/*
 * All screen state lives in one MutableStateFlow, and every change goes through updateState, which
 * rebuilds the adapter items from the new state in the same update. Two collectors feed it: a new
 * diet choice from MenuPreviewChooseStore runs loadMeals, and SelectMealsStore's view mode and
 * expand-all are mirrored into it. Taps on list/grid or expand-all are written to SelectMealsStore
 * and come back through that second collector. Single dish expansion stays local. Load failures
 * become both an error in the state and a one-off event.
 */
package pl.garrofen.feature.menupreview.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.view.CustomToolbarFeature
import pl.garrofen.data.repository.MenuPreviewProvider
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.menu.ui.model.UiMealDishDescription
import pl.garrofen.feature.menu.ui.pager.MenuPagerViewModel
import pl.garrofen.feature.menupreview.network.model.NetworkDish
import pl.garrofen.feature.menupreview.network.model.NetworkMeals
import pl.garrofen.feature.menupreview.network.model.PreviewMealDish
import pl.garrofen.feature.menupreview.ui.adapter.PreviewMealListItem
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMealPreviewDetailsStore
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealControls
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.toFloatWithLocale

/**
 * One day of the menu preview: the meals of that day for the diet chosen on the preview screen,
 * loaded again whenever the choice changes. List or grid and expand-all follow the meal
 * selection's settings in SelectMealsStore.
 */
@HiltViewModel
class MenuPreviewPagerViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val menuPreviewProvider: MenuPreviewProvider,
    private val openMealPreviewDetailsStore: OpenMealPreviewDetailsStore,
    private val selectMealsStore: SelectMealsStore,
    menuPreviewChooseStore: MenuPreviewChooseStore,
    savedStateHandle: SavedStateHandle,
    toolbarFeature: CustomToolbarFeature,
) : ViewModel() {

    /**
     * Both values come from the arguments set by MenuPreviewPagerFragment.newInstance;
     * checkNotNull throws if either is missing.
     */
    private val menuScheduleId: Long = checkNotNull(savedStateHandle[MenuPreviewPagerFragment.MENU_SCHEDULE_ID_ARG])
    private val menuDate: String = checkNotNull(savedStateHandle[MenuPreviewPagerFragment.MENU_DATE_ARG])

    /**
     * The view mode and expand-all flag start from the store's current value, so the first state
     * already matches the meal selection's settings. isLoading starts true.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            viewMode = selectMealsStore.uiState.value.viewMode,
            expandAll = selectMealsStore.uiState.value.expandAll,
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A conflated channel keeps only the newest event that has not been collected yet; an older
     * one is dropped.
     */
    private val eventChannel = Channel<Event>(Channel.CONFLATED)
    val eventsFlow = eventChannel.receiveAsFlow()

    init {
        // Nothing loads until a diet is chosen, and an equal choice does not load again. loadMeals
        // suspends inside the collector, so loads run one at a time; a choice made during a load
        // is handled once that load ends.
        menuPreviewChooseStore.chosenDietFlow
            .filterNotNull()
            .distinctUntilChanged()
            .onEach(::loadMeals)
            .launchIn(viewModelScope)

        // When expandAll flips, the per-dish exceptions are cleared, so every dish follows the new
        // default. For example, a dish expanded by hand while expandAll was false does not turn
        // into a collapsed exception once expandAll becomes true.
        selectMealsStore.uiState.onEach { state ->
            updateState {
                it.copy(
                    viewMode = state.viewMode,
                    expandAll = state.expandAll,
                    expandedDishIds = if (state.expandAll != it.expandAll) emptySet() else it.expandedDishIds,
                )
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun loadMeals(chosenDiet: MenuPreviewChooseStore.ChosenDiet) {
        // Only the error is cleared; the previous meals stay in the state, so their items remain
        // while the new day loads.
        updateState { it.copy(isLoading = true, error = null) }
        val result = menuPreviewProvider.getMeals(
            code = appPreferences.companyStorage.code,
            dietId = chosenDiet.dietId,
            dietVariantId = chosenDiet.dietVariantId,
            dietVariantCaloriesId = chosenDiet.dietVariantCaloriesId,
            menuScheduleId = menuScheduleId,
            menuDateAsString = menuDate,
        )
        when (result) {
            is MenuPreviewProvider.MealsResult.Success -> updateState {
                // An empty meals list is kept as data but marked MEALS_LIST_EMPTY, which makes the
                // page show its message instead of the list.
                it.copy(
                    isLoading = false,
                    meals = result.data,
                    error = MenuPagerViewModel.ErrorType.MEALS_LIST_EMPTY.takeIf { result.data.meals.isEmpty() },
                )
            }
            is MenuPreviewProvider.MealsResult.Error -> {
                // The meals are dropped, so the items become empty. The failure is shown on the
                // page and also reported once through the event channel.
                updateState {
                    it.copy(isLoading = false, meals = null, error = MenuPagerViewModel.ErrorType.CANNOT_LOAD_MEALS_LIST)
                }
                eventChannel.send(Event.ShowError(result.exception))
            }
        }
    }

    fun onItemExpanded(dish: PreviewMealDish, expanded: Boolean) {
        // A dish is recorded only when its state differs from expandAll. For example, with
        // expandAll false, expanding dish 7 adds 7 and collapsing it removes 7. With expandAll
        // true, collapsing dish 7 adds 7.
        updateState {
            it.copy(expandedDishIds = if (expanded != it.expandAll) it.expandedDishIds + dish.id else it.expandedDishIds - dish.id)
        }
    }

    fun showMealDetails(dish: PreviewMealDish) {
        // The store's open is a suspend function, so it runs in the view model's scope.
        viewModelScope.launch { openMealPreviewDetailsStore.open(dish) }
    }

    fun onListViewClicked() = selectMealsStore.updateViewMode(RecyclerItemsViewMode.LIST)

    fun onGridViewClicked() = selectMealsStore.updateViewMode(RecyclerItemsViewMode.GRID)

    /**
     * The local state is not changed here; the store's new value arrives through the collector in
     * init.
     */
    fun onExpandCollapseClicked() = selectMealsStore.updateExpandAll(!_uiState.value.expandAll)

    private fun updateState(transform: (UiState) -> UiState) {
        // The transform and the item rebuild run inside update, so they are retried together if
        // the state changed at the same moment, and items always match the rest of the state.
        _uiState.update { state -> transform(state).let { it.copy(items = buildItems(it)) } }
    }

    private fun buildItems(state: UiState): List<PreviewMealListItem> = buildList {
        // When there are no meals, or the list is empty, no items are built at all, not even the
        // list/grid controls.
        val meals = state.meals ?: return@buildList
        if (meals.meals.isEmpty()) return@buildList
        // The controls row always comes first, with the list/grid switch shown.
        add(PreviewMealListItem.Controls(SelectMealControls(state.viewMode, listGridHidden = false)))
        meals.meals.forEach { meal ->
            add(PreviewMealListItem.Header(meal))
            meal.dishes.forEach { previewDish ->
                val expanded = (previewDish.dishId in state.expandedDishIds) != state.expandAll
                add(PreviewMealListItem.Dish(mapDish(previewDish.dishId, previewDish.dish, meals, expanded), state.viewMode))
            }
            // An odd dish count leaves the last grid row half empty; the filler completes it.
            if (state.viewMode == RecyclerItemsViewMode.GRID && meal.dishes.size % 2 == 1) {
                add(PreviewMealListItem.Space(meal.mealId))
            }
        }
    }

    private fun mapDish(dishId: Long, dish: NetworkDish, meals: NetworkMeals, expanded: Boolean): PreviewMealDish {
        // The nutrient values are numeric strings, parsed by the company's language rather than
        // the device's.
        val language = appPreferences.companyStorage.localizationSettings.locale.language
        val description = UiMealDishDescription(
            dishName = dish.dishName,
            ingredientsName = dish.ingredientsName.orEmpty(),
            allergens = dish.allergens.orEmpty(),
            caloriesKcal = dish.calories_kcal.toFloatWithLocale(language),
            carbohydrates = dish.carbohydrates.toFloatWithLocale(language),
            fiber = dish.fiber.toFloatWithLocale(language),
            fat = dish.fat.toFloatWithLocale(language),
            protein = dish.protein.toFloatWithLocale(language),
            photo = dish.photo,
            glutenFree = dish.glutenFree,
            dairyFree = dish.dairyFree,
            vegetarian = dish.vegetarian,
            vegan = dish.vegan,
            fish = dish.fish,
            meat = dish.meat,
            sweet = dish.sweet,
            spicy = dish.spicy,
            eatHot = dish.eatHot,
            eatCold = dish.eatCold,
            chefsSpecial = dish.chefsSpecial,
            description = dish.description.orEmpty(),
            highProtein = dish.highProtein == true,
            easilyDigestible = dish.easilyDigestible == true,
            forKids = dish.forKids == true,
            noSalt = dish.noSalt == true,
            lowGi = dish.lowGi == true,
            keto = dish.keto == true,
            bestseller = dish.bestseller == true,
            lactoseFree = dish.lactoseFree == true,
            weight = dish.weight.orEmpty(),
            weightOunces = dish.weightOunces.orEmpty(),
        )
        // Photos, the ingredients policy and the units of measurement come from the day's data or
        // from company settings, not from the dish itself.
        return PreviewMealDish(
            id = dishId,
            dish = description,
            showDishPhotosInMenu = meals.showDishPhotosInMenu,
            showNutrients = listOf(description.caloriesKcal, description.carbohydrates, description.fat, description.protein)
                .any { it != 0f },
            ingredientsAllergensShowPolicy = meals.showIngredientsAndAllergensInMenu,
            expanded = expanded,
            unitsOfMeasurement = appPreferences.companyStorage.unitsOfMeasurement,
            showDishWeightInMenu = appPreferences.companyStorage.showDishWeightInMenu == true,
        )
    }

    /**
     * expandedDishIds holds the dishes whose state differs from expandAll.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val meals: NetworkMeals? = null,
        val error: MenuPagerViewModel.ErrorType? = null,
        val viewMode: RecyclerItemsViewMode,
        val expandAll: Boolean,
        val expandedDishIds: Set<Long> = emptySet(),
        val items: List<PreviewMealListItem> = emptyList(),
    )

    sealed class Event {
        data class ShowError(val throwable: Throwable) : Event()
    }
}
