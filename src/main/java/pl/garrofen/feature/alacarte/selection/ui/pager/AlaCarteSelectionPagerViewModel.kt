/*
 * Builds the list for one delivery day from two store subscriptions. A change of the spec or the
 * filter reloads every category from AlaCarteProvider. Any other store change, such as counts,
 * view mode, expand-all or delivery method, only rebuilds the list from the dishes already loaded.
 * A refresh event for this day reloads it and is then acknowledged to the store. The count,
 * expand, details and filter handlers write to the store or to the open-screen stores, and their
 * effects come back through those subscriptions.
 */
package pl.garrofen.feature.alacarte.selection.ui.pager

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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.alacarte.selection.network.model.NetworkAlaCarteDish
import pl.garrofen.feature.alacarte.selection.repository.AlaCarteProvider
import pl.garrofen.feature.alacarte.selection.ui.AlaCarteSelectionStore
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteAdditionDetailsStore
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteFiltersStore
import pl.garrofen.feature.alacarte.selection.ui.OpenAlaCarteMealDetailsStore
import pl.garrofen.feature.alacarte.selection.ui.adapter.AlaCarteMealCategory
import pl.garrofen.feature.alacarte.selection.ui.adapter.AlaCarteMealControls
import pl.garrofen.feature.alacarte.selection.ui.adapter.AlaCarteMealListItem
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteAddition
import pl.garrofen.feature.alacarte.selection.ui.adapter.UiAlaCarteMealItem
import pl.garrofen.feature.alacarte.selection.ui.details.UiAlaCarteMealDetails
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDish
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteDishPortionSize
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteFilter
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteSpec
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.toFloatWithLocale

/**
 * One delivery day of an à la carte order: the dishes and additions of every à la carte category
 * for that day, filtered by the dietary filter, with the numbers chosen from AlaCarteSelectionStore.
 */
@HiltViewModel
class AlaCarteSelectionPagerViewModel @Inject constructor(
    private val alaCarteProvider: AlaCarteProvider,
    private val appPreferences: AppPreferences,
    private val alaCarteSelectionStore: AlaCarteSelectionStore,
    private val openMealDetailsStore: OpenAlaCarteMealDetailsStore,
    private val openAlaCarteFiltersStore: OpenAlaCarteFiltersStore,
    private val openAlaCarteAdditionDetailsStore: OpenAlaCarteAdditionDetailsStore,
    orderStore: OrderStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The day comes from the fragment arguments, and checkNotNull throws IllegalStateException if
     * it is missing; it is also the key into the store's selection maps.
     */
    val tabData: AlaCarteTabData = checkNotNull(savedStateHandle[AlaCarteSelectionPagerFragment.TAB_DATA_ARG])

    /**
     * A getter, so appPreferences.companyStorage is read again on every access.
     */
    val companyStorage get() = appPreferences.companyStorage

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the newest unreceived error, so errors sent before the fragment
     * collects replace each other.
     */
    private val eventChannel = Channel<Event>(Channel.CONFLATED)
    val eventsFlow = eventChannel.receiveAsFlow()

    init {
        // Only the spec and filter pair is compared, so changes of counts, view mode or delivery
        // method in the store do not reload. Without a spec nothing loads, and isLoading keeps its
        // default of true. loadDay runs inside onEach, so a new pair waits until the running load
        // finishes.
        alaCarteSelectionStore.uiState
            .map { it.alaCarteSpec to it.alaCarteFilter }
            .distinctUntilChanged()
            .onEach { (spec, filter) -> if (spec != null) loadDay(spec, filter) }
            .launchIn(viewModelScope)

        // Copies the store's settings and this day's selections into UiState on each store
        // emission. Because updateState rebuilds items, counts and view settings change without a
        // network call, and a day with no selections gets empty lists through orEmpty.
        alaCarteSelectionStore.uiState.onEach { state ->
            updateState {
                it.copy(
                    viewMode = state.viewMode,
                    expandAll = state.expandAll,
                    filterOn = state.alaCarteFilter.isActive,
                    deliveryMethod = state.deliveryMethod,
                    selectedMeals = state.selectedMeals[tabData].orEmpty(),
                    selectedAdditions = state.selectedAdditions[tabData].orEmpty(),
                )
            }
        }.launchIn(viewModelScope)

        // Pages for other days ignore the event and do not acknowledge it. The store state is read
        // with first() at that moment. onDayRefreshed is called after the reload finishes, and
        // also when there is no spec and nothing loads.
        alaCarteSelectionStore.refreshDayEvent.filterNotNull().onEach { event ->
            if (event.day == tabData) {
                val state = alaCarteSelectionStore.uiState.first()
                state.alaCarteSpec?.let { loadDay(it, state.alaCarteFilter) }
                alaCarteSelectionStore.onDayRefreshed()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sets isLoading, then fetches the meals and additions of each category in turn and publishes
     * all categories in one update. A meals failure sends ShowError and leaves that category
     * without dishes, while an additions failure is silent and leaves it without additions. A
     * category with neither is dropped: of three categories where one has no dishes and no
     * additions, two are shown. isEmpty is true only when none remain.
     */
    private suspend fun loadDay(spec: AlaCarteSpec, filter: AlaCarteFilter) {
        updateState { it.copy(isLoading = true) }
        val categories = spec.categories.mapNotNull { category ->
            val meals = when (val result = alaCarteProvider.getAlaCarteMeals(spec.deliveryAreaId, tabData.date, category.categoryId, filter)) {
                is AlaCarteProvider.AlaCarteMealsResult.Success -> result.data
                is AlaCarteProvider.AlaCarteMealsResult.Error -> {
                    // Send on a CONFLATED channel does not suspend, so the loop goes on with the
                    // remaining categories.
                    eventChannel.send(Event.ShowError(result.exception))
                    null
                }
            }
            val additions = when (val result = alaCarteProvider.getAlaCarteAdditions(category.categoryId, tabData.date)) {
                is AlaCarteProvider.AlaCarteAdditionsResult.Success -> result.data
                is AlaCarteProvider.AlaCarteAdditionsResult.Error -> emptyList()
            }
            // Each dish of each meal becomes its own item carrying the meal's id and name, and
            // buildItems later sets expanded. The lambda runs only when meals has entries, so
            // meals is not null where it is dereferenced.
            val mealItems = meals?.meals.orEmpty().flatMap { meal ->
                meal.dishes.map { dish ->
                    UiAlaCarteMealItem(
                        mealId = meal.mealId,
                        mealName = meal.name,
                        description = mapDish(dish),
                        ingredientsAllergensShowPolicy = meals!!.showIngredientsAndAllergensInMenu,
                        showDishPhotosInMenu = meals.showDishPhotosInMenu,
                        expanded = false,
                    )
                }
            }
            // selectedCount starts at zero here, and buildItems later lays the store's counts over
            // it.
            val additionItems = additions.map { addition ->
                UiAlaCarteAddition(
                    additionId = addition.additionId,
                    name = addition.name,
                    description = addition.description,
                    image = addition.image,
                    price = addition.price,
                    formattedPrice = addition.price.formatCurrency(appPreferences),
                    type = addition.type,
                    availableOnMonday = addition.availableOnMonday,
                    availableOnTuesday = addition.availableOnTuesday,
                    availableOnWednesday = addition.availableOnWednesday,
                    availableOnThursday = addition.availableOnThursday,
                    availableOnFriday = addition.availableOnFriday,
                    availableOnSaturday = addition.availableOnSaturday,
                    availableOnSunday = addition.availableOnSunday,
                    maxQuantity = addition.maxQuantity,
                    selectedCount = 0,
                )
            }
            AlaCarteMealCategory(category.categoryId, category.name, mealItems, additionItems)
                .takeIf { mealItems.isNotEmpty() || additionItems.isNotEmpty() }
        }
        updateState { it.copy(isLoading = false, categories = categories, isEmpty = categories.isEmpty()) }
    }

    /**
     * The company locale's language is used to parse the nutrition strings into floats. Tags
     * compared with == true are nullable, and a null tag becomes false.
     */
    private fun mapDish(dish: NetworkAlaCarteDish): AlaCarteDish {
        val language = appPreferences.companyStorage.localizationSettings.locale.language
        // In each portion, displayTitle is true only when the dish has more than one portion size.
        // macroAvailable is true when any of kcal, protein, fat or carbohydrates is non-blank,
        // with fiber not checked: kcal null, protein "" and fat "3.5" gives true. DELIVERY and a
        // zero count are placeholders that buildItems replaces.
        return AlaCarteDish(
            dishId = dish.dishId,
            name = dish.name,
            allergens = dish.allergens.orEmpty(),
            ingredients = dish.ingredients.orEmpty(),
            photo = dish.photo,
            glutenFree = dish.glutenFree,
            dairyFree = dish.dairyFree,
            vegetarian = dish.vegetarian,
            vegan = dish.vegan,
            fish = dish.fish,
            meat = dish.meat,
            sweet = dish.sweet,
            spicy = dish.spicy,
            chefsSpecial = dish.chefsSpecial,
            eatHot = dish.eatHot,
            eatCold = dish.eatCold,
            description = dish.description,
            dishPortionSizes = dish.dishPortionSizes.map { portion ->
                AlaCarteDishPortionSize(
                    dishScheduleId = portion.dishScheduleId,
                    portionSizeId = portion.portionSizeId,
                    name = portion.name,
                    code = portion.code,
                    price = portion.price,
                    formattedPrice = portion.price.formatCurrency(appPreferences),
                    formattedPickupPrice = portion.pickupPrice.formatCurrency(appPreferences),
                    pickupPrice = portion.pickupPrice,
                    caloriesKcal = portion.caloriesKcal.toFloatWithLocale(language),
                    carbohydrates = portion.carbohydrates.toFloatWithLocale(language),
                    fiber = portion.fiber.toFloatWithLocale(language),
                    fat = portion.fat.toFloatWithLocale(language),
                    protein = portion.protein.toFloatWithLocale(language),
                    selectedCount = 0,
                    deliveryMethod = DeliveryMethod.DELIVERY,
                    displayTitle = dish.dishPortionSizes.size > 1,
                    macroAvailable = listOf(portion.caloriesKcal, portion.protein, portion.fat, portion.carbohydrates)
                        .any { !it.isNullOrBlank() },
                    weight = portion.weight.orEmpty(),
                    weightOunces = portion.weightOunces.orEmpty(),
                )
            },
            highProtein = dish.highProtein == true,
            easilyDigestible = dish.easilyDigestible == true,
            forKids = dish.forKids == true,
            noSalt = dish.noSalt == true,
            lowGi = dish.lowGi == true,
            keto = dish.keto == true,
            bestseller = dish.bestseller == true,
            lactoseFree = dish.lactoseFree == true,
        )
    }

    fun onMealIncrement(meal: UiAlaCarteMealItem, dishScheduleId: Long) = changeMealCount(meal, dishScheduleId, 1)

    fun onMealDecrement(meal: UiAlaCarteMealItem, dishScheduleId: Long) = changeMealCount(meal, dishScheduleId, -1)

    /**
     * The meal comes from the built list, so its portions already carry the store's counts, and an
     * unknown dishScheduleId does nothing. The new count is clamped to 0..maxCount, and nothing is
     * written when it stays the same: with selectedCount 2 and maxCount 2, +1 is clamped to 2 and
     * the store is left alone. The store's update comes back through the init subscription and
     * rebuilds the list.
     */
    private fun changeMealCount(meal: UiAlaCarteMealItem, dishScheduleId: Long, change: Int) {
        val portion = meal.description.dishPortionSizes.firstOrNull { it.dishScheduleId == dishScheduleId } ?: return
        val newCount = (portion.selectedCount + change).coerceIn(0, portion.maxCount)
        if (newCount == portion.selectedCount) return
        alaCarteSelectionStore.updateMealSelection(
            categoriesDate = tabData,
            mealId = meal.mealId,
            mealName = meal.mealName,
            dishId = meal.description.dishId,
            portionSize = portion.copy(selectedCount = newCount),
            dishName = meal.description.name,
        )
    }

    fun onAdditionIncrement(addition: UiAlaCarteAddition) = changeAdditionCount(addition, 1)

    fun onAdditionDecrement(addition: UiAlaCarteAddition) = changeAdditionCount(addition, -1)

    /**
     * Uses the same clamp for additions: selectedCount 0 with -1 stays 0 and writes nothing. The
     * store receives the day, the addition id and the updated addition.
     */
    private fun changeAdditionCount(addition: UiAlaCarteAddition, change: Int) {
        val newCount = (addition.selectedCount + change).coerceIn(0, addition.maxCount)
        if (newCount == addition.selectedCount) return
        alaCarteSelectionStore.updateAdditionSelection(tabData, addition.additionId, addition.copy(selectedCount = newCount))
    }

    /**
     * Records only the dishes that differ from expandAll. With expandAll false, expanding a dish
     * adds its (mealId, dishId) key and collapsing removes it; with expandAll true, collapsing
     * adds the key. Toggling expandAll leaves the set as it is, so those dishes keep showing the
     * opposite of expandAll.
     */
    fun onItemExpanded(meal: UiAlaCarteMealItem, expanded: Boolean) {
        val key = meal.mealId to meal.description.dishId
        updateState {
            it.copy(expandedDishes = if (expanded != it.expandAll) it.expandedDishes + key else it.expandedDishes - key)
        }
    }

    /**
     * open is called inside viewModelScope, and rating, comment and reply are left null.
     */
    fun showMealDetails(meal: UiAlaCarteMealItem) {
        viewModelScope.launch {
            openMealDetailsStore.open(
                UiAlaCarteMealDetails(
                    ingredientsAllergensShowPolicy = meal.ingredientsAllergensShowPolicy,
                    description = meal.description,
                    mealName = meal.mealName,
                    showDishPhotosInMenu = meal.showDishPhotosInMenu,
                    rating = null,
                    comment = null,
                    reply = null,
                )
            )
        }
    }

    fun onAdditionInfoClicked(addition: UiAlaCarteAddition) {
        viewModelScope.launch { openAlaCarteAdditionDetailsStore.open(addition) }
    }

    fun onFilterClicked() {
        viewModelScope.launch { openAlaCarteFiltersStore.open() }
    }

    /**
     * View mode and expand-all are kept in the store, and the change reaches this page through the
     * init subscription.
     */
    fun onListViewClicked() = alaCarteSelectionStore.updateViewMode(RecyclerItemsViewMode.LIST)

    fun onGridViewClicked() = alaCarteSelectionStore.updateViewMode(RecyclerItemsViewMode.GRID)

    /**
     * Toggles the expandAll value last copied from the store.
     */
    fun onExpandCollapseClicked() = alaCarteSelectionStore.updateExpandAll(!_uiState.value.expandAll)

    /**
     * Every state change recomputes items from the new state inside update, so items stays in step
     * with counts, mode and categories; update may run the lambda more than once if another update
     * lands in between.
     */
    private fun updateState(transform: (UiState) -> UiState) {
        _uiState.update { state -> transform(state).let { it.copy(items = buildItems(it)) } }
    }

    /**
     * The chosen numbers and the delivery method's prices are laid over the loaded dishes, so the
     * list follows the store without loading again.
     */
    private fun buildItems(state: UiState): List<AlaCarteMealListItem> = buildList {
        // No controls row appears until loading has produced at least one category.
        if (state.categories.isEmpty()) return@buildList
        // A single controls row leads the list, showing the current view mode and whether a filter
        // is active.
        add(AlaCarteMealListItem.Controls(AlaCarteMealControls(state.viewMode, listGridHidden = false, filterOn = state.filterOn)))
        state.categories.forEach { category ->
            add(AlaCarteMealListItem.Header(category))
            category.meals.forEach { meal ->
                val key = meal.mealId to meal.description.dishId
                val portions = meal.description.dishPortionSizes.map { portion ->
                    portion.copy(
                        deliveryMethod = state.deliveryMethod,
                        selectedCount = state.selectedMeals.firstOrNull {
                            it.mealId == meal.mealId && it.dishId == meal.description.dishId &&
                                it.portionSize.dishScheduleId == portion.dishScheduleId
                        }?.count ?: 0,
                    )
                }
                val item = meal.copy(
                    description = meal.description.copy(dishPortionSizes = portions),
                    expanded = (key in state.expandedDishes) != state.expandAll,
                )
                add(AlaCarteMealListItem.Dish(item, state.viewMode))
            }
            // In GRID mode, a category with an odd number of dishes gets one Space item keyed by
            // its id: three dishes add it, four do not, and LIST mode never does.
            if (state.viewMode == RecyclerItemsViewMode.GRID && category.meals.size % 2 == 1) {
                add(AlaCarteMealListItem.Space(category.categoryId))
            }
            category.additions.forEach { addition ->
                val count = state.selectedAdditions.firstOrNull { it.additionId == addition.additionId }?.count ?: 0
                add(AlaCarteMealListItem.Addition(addition.copy(selectedCount = count)))
            }
        }
    }

    /**
     * expandedDishes holds the (meal, dish) pairs whose state differs from expandAll.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val isEmpty: Boolean = false,
        val categories: List<AlaCarteMealCategory> = emptyList(),
        val viewMode: RecyclerItemsViewMode = RecyclerItemsViewMode.LIST,
        val expandAll: Boolean = false,
        val filterOn: Boolean = false,
        val deliveryMethod: DeliveryMethod = DeliveryMethod.DELIVERY,
        val selectedMeals: List<AlaCarteSelectionStore.AlaCarteSelectedMeal> = emptyList(),
        val selectedAdditions: List<AlaCarteSelectionStore.AlaCarteSelectedAddition> = emptyList(),
        val expandedDishes: Set<Pair<Long, Long>> = emptySet(),
        val items: List<AlaCarteMealListItem> = emptyList(),
    )

    /**
     * Only failures while loading meals produce ShowError.
     */
    sealed class Event {
        data class ShowError(val throwable: Throwable) : Event()
    }
}
