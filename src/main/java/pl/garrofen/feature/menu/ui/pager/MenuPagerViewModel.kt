/*
 * Drives one day page of a meal menu pager. It loads the day's meal categories from the page cache
 * in MenuPagerStore, or from the provider on a cache miss. It reshapes them for the page's
 * selection mode and publishes them in UiState, whose uiItems getter builds the flat adapter list.
 * User actions go to the provider or to shared stores, and each action writes the changed items
 * back into the cache entry so a later load shows them. Stores feed state back through flows
 * collected in init. Actions that need the day return early until onResume has stored
 * menuPageDayData, and one-off UI actions leave through a conflated event channel.
 */
package pl.garrofen.feature.menu.ui.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.delegates.daypickuppoint.UiDayPickupPoint
import pl.garrofen.base.ui.string.RString
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.menu.ui.adapter.MenuMealListItem
import pl.garrofen.feature.menu.ui.model.RemoveMealBottomSheetData
import pl.garrofen.feature.menu.ui.model.RemoveMealData
import pl.garrofen.feature.menu.ui.model.UiMealCategory
import pl.garrofen.feature.menu.ui.model.UiMealDish
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.mydiet.ui.home.HomeStore
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData
import pl.garrofen.feature.selectdeliverymeals.ui.OpenMenuMealDetailsStore
import pl.garrofen.feature.selectdeliverymeals.ui.OrderAdditionalMealsStore
import pl.garrofen.feature.selectdeliverymeals.ui.PickAMenuMealStore
import pl.garrofen.feature.selectdeliverymeals.ui.RateFoodStore
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealControls
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.generator.RandomGenerator
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import pl.garrofen.utils.replace

/**
 * Hilt-injected ViewModel. The init block reads the injected stores through their flows, and the
 * action methods write to them through setters. openMenuMealDetailsStore is internal rather than
 * private, so code in the same module can reach it.
 */
@HiltViewModel
class MenuPagerViewModel @Inject constructor(
    private val provider: MenuPagerProvider,
    private val menuPagerStore: MenuPagerStore,
    private val selectMealsStore: SelectMealsStore,
    internal val openMenuMealDetailsStore: OpenMenuMealDetailsStore,
    private val rateFoodStore: RateFoodStore,
    private val pickAMenuMealStore: PickAMenuMealStore,
    private val homeStore: HomeStore,
    private val orderAdditionalMealsStore: OrderAdditionalMealsStore,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
) : ViewModel() {

    /**
     * Single source of screen state. Every change goes through update with copy, so collectors
     * always receive a whole new snapshot. It is internal, so code elsewhere in the module can
     * write to it too.
     */
    internal val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the newest event that has not been received yet, so send never
     * suspends. If two events are sent before the collector takes one, the earlier event is
     * dropped. receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel: Channel<Event> = Channel(Channel.CONFLATED)
    val eventsFlow: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * The day passed most recently to setMenu, set at the start of its coroutine. It is the cache
     * key for removePage after failures and for updatePageData in updateItemSelectionCount, and it
     * supplies the locale and the order-more-meals request. It stays null until setMenu has run
     * once.
     */
    private var menu: UiMenuPageDayData? = null

    init {
        // isLoading only mirrors the home store's progress bar, so every setProgressBarVisibility
        // call below reaches the UI through this collector.
        homeStore.myDietViewsState
            .onEach { progressBarState ->
                _uiState.update { it.copy(isLoading = progressBarState.isProgressBarVisible) }
            }
            .launchIn(viewModelScope)

        // The snapshot is read before the update, so the two comparisons below see the previous
        // expandAll and viewMode rather than the values just copied in.
        selectMealsStore.uiState
            .onEach { selectMealsState ->
                val uiState = _uiState.value

                _uiState.update {
                    it.copy(
                        viewMode = selectMealsState.viewMode,
                        expandAll = selectMealsState.expandAll,
                    )
                }

                // Runs on every emission. removeMealCategory ignores null requests and requests
                // for other days.
                removeMealCategory(selectMealsState.removeMealFromPage)

                // Dishes are re-mapped only when the flag actually changed, because a full rebuild
                // would reset every per-dish expanded state.
                if (uiState.expandAll != selectMealsState.expandAll) {
                    expandOrCollapseAllItems(selectMealsState.expandAll)
                }

                if (uiState.viewMode != selectMealsState.viewMode) {
                    changeViewMode(selectMealsState.viewMode)
                }
            }
            .launchIn(viewModelScope)

        // Null means nothing is pending. onMealPicked clears the store's result only after it
        // finds the category and the dish.
        pickAMenuMealStore.selectedMealFlow
            .onEach { result ->
                result?.let { onMealPicked(result) }
            }
            .launchIn(viewModelScope)

        // Null results are skipped. Results for other days are filtered out inside onMealReviewed.
        rateFoodStore.ratedFlow
            .onEach { result ->
                result?.let { onMealReviewed(result) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The progress bar lives in homeStore. The local isLoading value follows it through the
     * collector in init.
     */
    fun setProgressBarVisibility(isVisible: Boolean) {
        homeStore.setProgressBarVisibility(isVisible)
    }

    /**
     * Entry point whenever the page becomes visible. It stores the pager position and the day,
     * then loads the menu. Until this has run, menuPageDayData is null and most actions below do
     * nothing.
     */
    fun onResume(positionIndex: Int, menuPageDayData: UiMenuPageDayData) {
        menuPagerStore.updateCurrentPosition(positionIndex)

        // A cached successful result means content can show at once, so the bottom components
        // become visible before setMenu finishes.
        val cachedResult = menuPagerStore.getPage(menuPageDayData)?.mealCategoryList
        if (cachedResult is DietMenuResult.Success) {
            _uiState.update { it.copy(outOfViewport = false) }
            setMyDietBottomComponentsVisibility(true)
        }
        _uiState.update {
            it.copy(
                positionIndex = positionIndex,
                menuPageDayData = menuPageDayData,
                outOfViewport = false,
            )
        }
        // Reads the cache first and fetches only if the cache lacks a successful result.
        setMenu(menuPageDayData)
    }

    /**
     * Marks the page as out of view and hides the shared bottom components.
     */
    fun onPause() {
        viewModelScope.launch {
            _uiState.update { it.copy(outOfViewport = true) }
            setMyDietBottomComponentsVisibility(false)
        }
    }

    /**
     * Runs in viewModelScope and passes this ViewModel as the second argument to
     * showMealDetailsRequest.
     */
    fun showMealDetails(uiMealDish: UiMealDish) {
        viewModelScope.launch {
            showMealDetailsRequest(uiMealDish, this@MenuPagerViewModel)
        }
    }

    /**
     * Loads the day's categories and rebuilds items. A cache entry holding Success is reused. A
     * missing entry or a cached Error triggers a fetch, and the result, error or not, is cached
     * under the day with the current pager position. When updateOnlyMacroDialog is true, only that
     * cache filling happens, and the current items are left untouched.
     */
    private fun setMenu(
        menuPageDayData: UiMenuPageDayData,
        updateOnlyMacroDialog: Boolean = false
    ) {
        viewModelScope.launch {
            // Set before any suspension, so other actions that read menu refer to this day even
            // while loading.
            menu = menuPageDayData
            _uiState.update { it.copy(error = null) }

            // The takeIf only accepts a cached Success, so a page that failed earlier is fetched
            // again on every call.
            val mealCategoryList = menuPagerStore.getPage(menuPageDayData)?.mealCategoryList
                .takeIf { it is DietMenuResult.Success } ?: run {
                    setProgressBarVisibility(true)
                    val mealCategoryListResult = provider.getDietMenu(
                        MenuPagerProvider.DietMenuQuery(
                            orderDietId = menuPageDayData.orderDietId,
                            orderDayId = menuPageDayData.orderDayId,
                            day = menuPageDayData.day,
                        )
                    )
                    setProgressBarVisibility(false)
                    menuPagerStore.addPageData(
                        key = menuPageDayData,
                        value = MenuPagerStore.MenuPageData(
                            mealCategoryList = mealCategoryListResult,
                            pagerPosition = uiState.value.positionIndex
                        )
                    )
                    mealCategoryListResult
                }

            // This path is used after selections and saves. It only makes sure the cache is filled
            // and then restores the progress bar and bottom components.
            if (updateOnlyMacroDialog) {
                setProgressBarVisibility(false)
                setMyDietBottomComponentsVisibility(true)
                return@launch
            }

            when (mealCategoryList) {
                is DietMenuResult.Error -> {
                    setProgressBarVisibility(false)
                    _uiState.update { it.copy(error = ErrorType.CANNOT_LOAD_MEALS_LIST) }
                    // error makes the page show its load-failure state, and the event carries the
                    // exception for a message.
                    eventChannel.send(Event.ShowError(mealCategoryList.exception))
                }

                is DietMenuResult.Success -> {
                    val currentViewMode = _uiState.value.viewMode
                    val mealsMultipleChoiceView = menuPageDayData.mealsMultipleChoiceView
                    val mealSelectionView = menuPageDayData.mealSelectionView
                    // Branch order sets precedence. If any category is reviewable, single select
                    // is used whatever the page flags say. Otherwise SELECTED_MEAL_ONLY gives
                    // PICK_A_DISH, then MULTIPLE_CHOICE gives MULTI_SELECT, and anything else
                    // gives SINGLE_SELECT.
                    val selectionType = when {
                        mealCategoryList.data.any { it.reviewable } ->
                            UiMealSelectionType.SINGLE_SELECT

                        mealSelectionView == "SELECTED_MEAL_ONLY" ->
                            UiMealSelectionType.PICK_A_DISH

                        mealsMultipleChoiceView == "MULTIPLE_CHOICE" ->
                            UiMealSelectionType.MULTI_SELECT

                        else ->
                            UiMealSelectionType.SINGLE_SELECT
                    }

                    // Numbers categories within each mealId. With mealIds [5, 7, 5, 5], the three
                    // 5s get mealIndex 0, 1, 2, categoryCount 3 and multipleCategories true, and
                    // the 7 gets 0, 1 and false. groupBy keeps keys in first-appearance order, so
                    // the output is [5, 5, 5, 7] and same-meal categories become adjacent.
                    val uiMealCategories = mealCategoryList.data
                        .map { category ->
                            category.copy(viewMode = currentViewMode, selectionType = selectionType)
                        }
                        .groupBy { it.mealId }
                        .values
                        .flatMap { group ->
                            group.mapIndexed { index, category ->
                                category.copy(
                                    mealIndex = index,
                                    multipleCategories = group.size > 1,
                                    categoryCount = group.size,
                                )
                            }
                        }

                    // A day with no categories still renders when it has additions. Only a day
                    // with neither gets MEALS_LIST_EMPTY.
                    if (uiMealCategories.isEmpty() && uiState.value.additionsForDay.isEmpty()) {
                        _uiState.update {
                            it.copy(items = uiMealCategories, error = ErrorType.MEALS_LIST_EMPTY)
                        }
                        setProgressBarVisibility(false)
                        return@launch
                    }

                    val expandAll = _uiState.value.expandAll

                    val newMealCategories = mutableListOf<UiMealCategory>()

                    // Each dish counts as 0 or 1 with a cap of 1. In PICK_A_DISH the selected dish
                    // is locked and the others stay changeable. In SINGLE_SELECT the dish keeps
                    // its own canBeChanged. singleDish marks categories with at most one dish.
                    when (selectionType) {
                        UiMealSelectionType.SINGLE_SELECT, UiMealSelectionType.PICK_A_DISH -> {
                            uiMealCategories.forEach { category ->
                                val dishes = category.dishes.map { dish ->
                                    dish.copy(
                                        expanded = expandAll,
                                        selectionType = selectionType,
                                        selectionCount = if (dish.selected) 1 else 0,
                                        maxSelectCount = 1,
                                        canBeChanged = if (selectionType == UiMealSelectionType.PICK_A_DISH) {
                                            (!dish.selected)
                                        } else {
                                            dish.canBeChanged
                                        },
                                        singleDish = category.dishes.size <= 1,
                                    )
                                }
                                newMealCategories.add(category.copy(dishes = dishes))
                            }
                        }

                        // Categories that share a mealId collapse into one entry. Dishes across
                        // them are merged by id, so one dish row carries a count across the
                        // group's categories.
                        UiMealSelectionType.MULTI_SELECT -> {
                            val mapCategoriesByMealId = uiMealCategories.groupBy { it.mealId }
                            mapCategoriesByMealId.forEach { (mealId, categoryItems) ->
                                val dishesMap = categoryItems
                                    .flatMap { categoryItem -> categoryItem.dishes }
                                    .groupBy { it.id }

                                val dishes = mutableListOf<UiMealDish>()
                                // If the first occurrence has updatedByApp set, its stored
                                // selectionCount and maxSelectCount are kept. Otherwise they are
                                // derived. For example, dish 11 appearing in three categories of
                                // the group and selected in two gets selectionCount 2 and
                                // maxSelectCount 3.
                                dishesMap.forEach { (_, sameDishOccurrences) ->
                                    val firstItem = sameDishOccurrences.firstOrNull()
                                    val updatedByApp = firstItem?.updatedByApp ?: false
                                    val selectionCount = if (updatedByApp) {
                                        firstItem?.selectionCount ?: 0
                                    } else {
                                        sameDishOccurrences.count { it.selected }
                                    }
                                    val maxSelectCount = if (updatedByApp) {
                                        firstItem?.maxSelectCount ?: 0
                                    } else {
                                        sameDishOccurrences.size
                                    }
                                    val dish = sameDishOccurrences[0].copy(
                                        selected = selectionCount > 0,
                                        expanded = expandAll,
                                        selectionType = selectionType,
                                        selectionCount = selectionCount,
                                        maxSelectCount = maxSelectCount,
                                        canBeChanged = sameDishOccurrences[0].canBeChanged,
                                        singleDish = maxSelectCount <= 1,
                                    )
                                    dishes.add(dish)
                                }

                                // unselected slots of the group are added to every dish's max count
                                val arrayIndex = categoryItems.size - dishes.sumOf { it.selectionCount }
                                val newDishesList = dishes.map { dish ->
                                    val newSelectionCount = dish.selectionCount + arrayIndex
                                    dish.copy(maxSelectCount = newSelectionCount)
                                }
                                // The first category of the group supplies the merged entry's
                                // other fields, such as its name.
                                val category = uiMealCategories.first { it.mealId == mealId }
                                // groupOrderDayMealIds lists the orderDayMealId of each category
                                // in the group. Save zips dishes onto these ids in order, and
                                // rating and counter lookups find the merged entry by them.
                                val groupOrderDayMealIds = if (category.updatedByApp) {
                                    category.groupOrderDayMealIds
                                } else {
                                    mapCategoriesByMealId[mealId]?.map { it.orderDayMealId }
                                        ?: emptyList()
                                }
                                // maxDishesCount, the group size unless updatedByApp, is both the
                                // increment cap in updateItemSelectionCount and the exact total
                                // that save requires.
                                newMealCategories += category.copy(
                                    dishes = newDishesList,
                                    groupOrderDayMealIds = groupOrderDayMealIds,
                                    maxDishesCount = if (category.updatedByApp) {
                                        category.maxDishesCount
                                    } else {
                                        categoryItems.size
                                    },
                                )
                            }
                        }
                    }

                    // StateFlow skips a value equal to its current one. Publishing an empty list
                    // first and then the new list from a separate coroutine makes the rebuilt list
                    // a distinct state change even when it equals the previous items.
                    _uiState.update { it.copy(items = emptyList()) }

                    viewModelScope.launch {
                        _uiState.update { it.copy(items = newMealCategories) }
                        setProgressBarVisibility(false)
                    }
                }
            }
        }
    }

    /**
     * Applies a pick returned from the pick-a-meal flow. The category is matched by its own
     * orderDayMealId and the dish by id. onDishSelected only launches a coroutine, so the pick is
     * marked consumed before the provider call completes. If either lookup fails, the store's
     * result is left unconsumed.
     */
    private suspend fun onMealPicked(pickedMeal: PickAMenuMealStore.UpdatedCategoryResult) {
        val selectedCategory = _uiState.value.items
            .firstOrNull { it.orderDayMealId == pickedMeal.orderDayMealId } ?: return
        val selectedMeal = selectedCategory.dishes.firstOrNull { it.id == pickedMeal.selectedItemId }
            ?: return

        onDishSelected(selectedMeal)
        pickAMenuMealStore.onMealPickConsumed()
    }

    private suspend fun onMealReviewed(rateResult: RateFoodStore.RateMealResult) {
        // Ratings for another day are ignored, so only the page showing the rated day applies
        // them.
        if (uiState.value.menuPageDayData?.orderDayId != rateResult.dietMenu.orderDayId) {
            return
        }

        val menuPageDayData = uiState.value.menuPageDayData ?: return
        val dish = rateResult.dish

        // Marks the rated dish as reviewed, with its comment and score, in every category whose
        // group ids contain the dish's orderDayMealId. Other dishes and categories are unchanged.
        val updatedItems = uiState.value.items.map { category ->
            if (dish.orderDayMealId in category.groupOrderDayMealIds) {
                category.copy(
                    dishes = category.dishes.map { it ->
                        if (it.id == dish.id) {
                            it.copy(
                                reviewed = true,
                                comment = rateResult.comment,
                                rating = rateResult.score,
                            )
                        } else {
                            it
                        }
                    }
                )
            } else {
                category
            }
        }

        _uiState.update { it.copy(items = updatedItems) }

        // The cache is patched only when it already holds a Success for this day. Otherwise the
        // update stays in UI state only.
        val updatedPageData = menuPagerStore.getPage(menuPageDayData) ?: return
        val pageMenuList = updatedPageData.mealCategoryList as? DietMenuResult.Success ?: return
        val updatedPage = updatedPageData.copy(
            mealCategoryList = pageMenuList.copy(data = updatedItems)
        )
        menuPagerStore.updatePageData(menuPageDayData, updatedPage)
        // The store's result is cleared 200 ms after the state and cache updates.
        delay(200)
        rateFoodStore.onRateResultConsumed()
    }

    /**
     * Sends a single dish choice to the provider. On error, the cache entry for menu is dropped so
     * the next load refetches, and an error event is sent. On success, the choice is applied
     * locally and written into the cache.
     */
    fun onDishSelected(item: UiMealDish) {
        viewModelScope.launch {
            val menuPageDayData = uiState.value.menuPageDayData ?: return@launch
            setProgressBarVisibility(true)
            when (val result = provider.selectDish(dish = item)) {
                is SelectDishResult.Error -> {
                    setProgressBarVisibility(false)
                    menuPagerStore.removePage(menu)
                    eventChannel.send(Event.ShowError(result.exception))
                }

                is SelectDishResult.Success -> {
                    val isSelectedMealOnly = menuPageDayData.mealSelectionView == "SELECTED_MEAL_ONLY"

                    val items = uiState.value.items.map { category ->
                        if (category.dishes.any { it.id == item.id && it.orderDayMealId == item.orderDayMealId }) {
                            category.copy(
                                dishes = category.dishes.map {
                                    it.copy(
                                        selected = it.id == item.id && it.orderDayMealId == item.orderDayMealId
                                    )
                                }
                            )
                        } else {
                            category
                        }
                    }.map {
                        it.copy(
                            dishes = it.dishes.map { dish ->
                                dish.copy(canBeChanged = if (isSelectedMealOnly) !dish.selected else dish.canBeChanged)
                            }
                        )
                    }
                    _uiState.update { it.copy(items = items, error = null) }

                    // With true, setMenu only makes sure the cache holds a successful page and
                    // does not rebuild items, so the local selection above stays shown.
                    setMenu(uiState.value.menuPageDayData ?: return@launch, true)

                    setProgressBarVisibility(false)
                    // Stores the locally updated items in the cached page, so returning to this
                    // day shows the choice without a refetch.
                    val pageData = menuPagerStore.getPage(menuPageDayData) ?: return@launch
                    val pageMenuList = pageData.mealCategoryList as? DietMenuResult.Success ?: return@launch
                    val updatedPage = pageData.copy(mealCategoryList = pageMenuList.copy(data = items))
                    menuPagerStore.updatePageData(menuPageDayData, updatedPage)
                }
            }
        }
    }

    /**
     * Saves counter-based choices, but only for meals that have pending changes. Every changed
     * meal must have its selections sum to maxDishesCount. For example, a max of 3 with A at 1 and
     * B at 1 sums to 2, and the user gets the select-dishes message with the meal name and 3.
     */
    fun onSaveButtonClicked() {
        viewModelScope.launch {
            val menuPageDayData = uiState.value.menuPageDayData ?: return@launch
            val pendingCounterChanges = uiState.value.pendingCounterChanges

            val mealsChanged = pendingCounterChanges
                .map { it.mealId }
                .let { mealIds ->
                    uiState.value.items.filter { item -> mealIds.contains(item.mealId) }
                }

            val categoryViolatingMaxCount =
                mealsChanged.filter { item -> item.dishes.sumOf { it.selectionCount } < item.maxDishesCount }
            if (categoryViolatingMaxCount.isNotEmpty()) {
                val category = categoryViolatingMaxCount.first()
                eventChannel.send(
                    Event.ShowErrorRString(
                        RString.res(
                            R.string.menumenuSelectDishes,
                            category.name,
                            category.maxDishesCount
                        )
                    )
                )
                return@launch
            }

            // Expands counts into one dish id per slot and pairs them with the group's ids. A with
            // count 2 and B with count 1 give [A, A, B], and with ids [101, 102, 103] that yields
            // A@101, A@102 and B@103. A size mismatch or missing dish ends the whole save without
            // sending anything.
            val selectedDishes = mealsChanged.map { mealCategory ->
                val dishesWithSelection = mealCategory.dishes
                    .filter { it.selectionCount > 0 }
                val dishesForSelection = dishesWithSelection
                    .flatMap { dish -> List(dish.selectionCount) { dish.id } }
                val groupOrderDayMealIds = mealCategory.groupOrderDayMealIds

                if (dishesForSelection.size != groupOrderDayMealIds.size) return@launch

                val result = groupOrderDayMealIds.zip(dishesForSelection)
                    .map { (orderDayMealId, dishId) ->
                        dishesWithSelection.firstOrNull { it.id == dishId }
                            ?.copy(orderDayMealId = orderDayMealId) ?: return@launch
                    }

                result
            }

            // Dishes are sent one at a time in order. The first failure stops the rest, drops the
            // cache entry and shows the error. Dishes sent before the failure are not reverted
            // here.
            setProgressBarVisibility(true)
            for (dish in selectedDishes.flatten()) {
                when (val result = provider.selectDish(dish)) {
                    is SelectDishResult.Error -> {
                        menuPagerStore.removePage(menu)
                        setProgressBarVisibility(false)
                        eventChannel.send(Event.ShowError(result.exception))
                        return@launch
                    }

                    is SelectDishResult.Success -> Unit
                }
            }

            // Pending changes are cleared only after every request succeeded, which also hides the
            // save button. The cache then receives the saved items.
            _uiState.update { it.copy(pendingCounterChanges = emptyList()) }
            val pageData = menuPagerStore.getPage(menuPageDayData) ?: return@launch
            val pageMenuList = pageData.mealCategoryList as? DietMenuResult.Success ?: return@launch
            val updatedPage = pageData.copy(mealCategoryList = pageMenuList.copy(data = uiState.value.items))
            menuPagerStore.updatePageData(menuPageDayData, updatedPage)

            setMenu(uiState.value.menuPageDayData ?: return@launch, true)
        }
    }

    /**
     * Asks the rating store to open rating for a dish that has not been reviewed yet. The dish is
     * looked up by id among categories whose group ids include the item's orderDayMealId. An
     * already reviewed dish, or a dish not found, does nothing.
     */
    fun onRateClicked(item: UiMealDish) {
        viewModelScope.launch {
            val menuPageDayData = uiState.value.menuPageDayData ?: return@launch
            val mealCategoryForDish = uiState.value.items.filter {
                item.orderDayMealId in it.groupOrderDayMealIds
            }
            val dish = mealCategoryForDish.flatMap { it.dishes }
                .firstOrNull { it.id == item.id } ?: return@launch

            if (dish.reviewed) return@launch
            rateFoodStore.requestOpenMealDetails(menuPageDayData, item)
        }
    }

    /**
     * Waits 200 ms, then sets expanded on the dish matching both id and orderDayMealId. The cache
     * is not updated, so this state lasts only until the next rebuild.
     */
    fun onItemExpanded(item: UiMealDish, expanded: Boolean) {
        viewModelScope.launch {
            delay(200)
            _uiState.update { uiState ->
                uiState.copy(
                    items = uiState.items.map { category ->
                        category.copy(
                            dishes = category.dishes.map { dish ->
                                if (dish.id == item.id && dish.orderDayMealId == item.orderDayMealId) {
                                    dish.copy(expanded = expanded)
                                } else {
                                    dish
                                }
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * Only the store is written. Its emission comes back through the init collector, which updates
     * viewMode and re-maps the items.
     */
    fun onListViewClicked() {
        viewModelScope.launch {
            if (uiState.value.viewMode == RecyclerItemsViewMode.LIST) {
                return@launch
            }
            selectMealsStore.updateViewMode(RecyclerItemsViewMode.LIST)
        }
    }

    fun onGridViewClicked() {
        viewModelScope.launch {
            if (uiState.value.viewMode == RecyclerItemsViewMode.GRID) {
                return@launch
            }
            selectMealsStore.updateViewMode(RecyclerItemsViewMode.GRID)
        }
    }

    /**
     * Flips the shared flag. The init collector applies it to every dish when the store emits.
     */
    fun onExpandCollapseClicked() {
        viewModelScope.launch {
            val currentState = uiState.value
            selectMealsStore.updateExpandAll(!currentState.expandAll)
        }
    }

    /**
     * Overwrites expanded on every dish, which discards per-dish expand choices from
     * onItemExpanded.
     */
    private fun expandOrCollapseAllItems(expandAll: Boolean) {
        viewModelScope.launch {
            val items = uiState.value.items
                .map { category ->
                    category.copy(
                        dishes = category.dishes.map {
                            it.copy(expanded = expandAll)
                        }
                    )
                }
            _uiState.update { it.copy(items = items) }
        }
    }

    fun onItemDecremented(item: UiMealDish) {
        viewModelScope.launch {
            updateItemSelectionCount(
                orderDayMealId = item.orderDayMealId,
                itemId = item.id,
                isIncrement = false
            )
        }
    }

    fun onItemIncremented(item: UiMealDish) {
        viewModelScope.launch {
            updateItemSelectionCount(
                orderDayMealId = item.orderDayMealId,
                itemId = item.id,
                isIncrement = true
            )
        }
    }

    /**
     * Changes one dish's count by one within the merged category that contains orderDayMealId in
     * its group ids. Locked dishes are ignored. An increment past maxDishesCount sends a toast
     * instead, and a decrement stops at 0. Each dish's maxSelectCount then becomes its own count
     * plus the slots still free. For example, max 3 with A at 1 and B at 0, after incrementing B,
     * gives A and B count 1 each, 1 free slot, and a max of 2 for both.
     */
    private suspend fun updateItemSelectionCount(
        orderDayMealId: Long,
        itemId: Long,
        isIncrement: Boolean
    ) {
        val categoryItem = uiState.value.items.firstOrNull {
            orderDayMealId in it.groupOrderDayMealIds
        } ?: return
        val selectedCount = categoryItem.dishes.sumOf { it.selectionCount }
        val selectedMealToChange = categoryItem.dishes.find { it.id == itemId } ?: return

        if (!selectedMealToChange.canBeChanged) {
            return
        }

        if (isIncrement && selectedCount + 1 > categoryItem.maxDishesCount) {
            eventChannel.send(Event.ShowMaxCountToast(count = categoryItem.maxDishesCount))
            return
        }

        val countedDishList = categoryItem.dishes.map { dish ->
            val newCount = if (dish.id == itemId) {
                if (isIncrement) dish.selectionCount + 1 else maxOf(dish.selectionCount - 1, 0)
            } else {
                dish.selectionCount
            }
            dish.copy(selectionCount = newCount, selected = newCount > 0)
        }
        val maxCounter = categoryItem.maxDishesCount - countedDishList.sumOf { it.selectionCount }
        val newDishList = countedDishList.map { dish ->
            dish.copy(maxSelectCount = dish.selectionCount + maxCounter)
        }
        val newMealCategoryItem = categoryItem.copy(dishes = newDishList)

        val items = uiState.value.items.replace(categoryItem, newMealCategoryItem)

        // Pending changes net out per meal and dish: an increment removes one earlier decrement
        // and vice versa, otherwise the change is appended. For +A, +A, -A the list goes [+], then
        // [+, +], then [+], so one net increment remains. Undoing every step empties the list and
        // hides the save button.
        val pendingCounterChanges = _uiState.value.pendingCounterChanges

        val existingChanges = pendingCounterChanges.filter {
            it.mealId == categoryItem.mealId && it.dishId == itemId
        }

        val newChange = PendingCounterChange(
            mealId = categoryItem.mealId,
            dishId = itemId,
            changeType = if (isIncrement) {
                PendingCounterChangeType.INCREMENT
            } else {
                PendingCounterChangeType.DECREMENT
            },
        )

        val newChanges = when {
            existingChanges.isEmpty() -> pendingCounterChanges + newChange
            isIncrement -> {
                val exist = existingChanges.filter { it.changeType == PendingCounterChangeType.DECREMENT }
                if (exist.isEmpty()) {
                    pendingCounterChanges + newChange
                } else {
                    pendingCounterChanges - exist.first()
                }
            }
            else -> {
                val exist = existingChanges.filter { it.changeType == PendingCounterChangeType.INCREMENT }
                if (exist.isEmpty()) {
                    pendingCounterChanges + newChange
                } else {
                    pendingCounterChanges - exist.first()
                }
            }
        }

        _uiState.update {
            it.copy(items = items, pendingCounterChanges = newChanges)
        }

        // Writes the counted items into the cache under menu, so reopening this day reads the
        // unsaved counts from the cache instead of fetching.
        menuPagerStore.updatePageData(
            menu,
            MenuPagerStore.MenuPageData(
                mealCategoryList = DietMenuResult.Success(uiState.value.items),
                pagerPosition = uiState.value.positionIndex,
            )
        )
    }

    /**
     * Matches the category by its own orderDayMealId, not by its group ids. The chosen dish comes
     * back through selectedMealFlow into onMealPicked.
     */
    fun onItemExchangeClicked(item: UiMealDish) {
        viewModelScope.launch {
            val category = uiState.value.items.firstOrNull {
                it.orderDayMealId == item.orderDayMealId
            } ?: return@launch
            pickAMenuMealStore.requestOpenPickAMeal(category)
        }
    }

    /**
     * Reached from the init collector after the store's view mode changes. Each category carries
     * the mode for its own rendering.
     */
    private fun changeViewMode(viewMode: RecyclerItemsViewMode) {
        viewModelScope.launch {
            val items = uiState.value.items.map { it.copy(viewMode = viewMode) }
            _uiState.update { it.copy(items = items) }
        }
    }

    /**
     * Both delivery events carry the same ids from the current day. They differ only in which
     * screen they open.
     */
    fun onChangeDeliveryAddressClicked() {
        viewModelScope.launch {
            val menuPageDayData = uiState.value.menuPageDayData ?: return@launch
            val selectedOrderDayId = menuPageDayData.orderDayId
            eventChannel.send(
                Event.OpenChangeDeliveryAddressScreen(
                    orderId = menuPageDayData.orderId,
                    dietOwnerName = menuPageDayData.dietOwnerName,
                    selectedOrderDietId = menuPageDayData.orderDietId,
                    selectedOrderDayId = selectedOrderDayId,
                )
            )
        }
    }

    fun onCancelDeliveryClicked() {
        viewModelScope.launch {
            val menuPageDayData = uiState.value.menuPageDayData ?: return@launch
            val selectedOrderDayId = menuPageDayData.orderDayId
            eventChannel.send(
                Event.OpenChangeDeliveryDayScreen(
                    orderId = menuPageDayData.orderId,
                    dietOwnerName = menuPageDayData.dietOwnerName,
                    selectedOrderDietId = menuPageDayData.orderDietId,
                    selectedOrderDayId = selectedOrderDayId,
                )
            )
        }
    }

    fun setMyDietBottomComponentsVisibility(visible: Boolean) {
        homeStore.setViewsUnderMenuVisibility(visible)
    }

    /**
     * Both WhatsApp actions log the same analytics event before the event is sent.
     */
    fun onPauseMealPlanCLicked() {
        viewModelScope.launch {
            googleAnalyticsEventsHelper.logWhatsappEvent()
            eventChannel.send(element = Event.PauseMealPlanViaWhatsApp)
        }
    }

    /**
     * Uses menu, the day last loaded, not uiState.menuPageDayData.
     */
    fun onOrderMoreMealsClicked() {
        viewModelScope.launch {
            val menu = menu ?: return@launch
            orderAdditionalMealsStore.requestOrderAdditionalMeals(menu)
        }
    }

    fun onWhatsAppClicked() {
        viewModelScope.launch {
            googleAnalyticsEventsHelper.logWhatsappEvent()
            eventChannel.send(element = Event.OpenWhatsApp)
        }
    }

    /**
     * Fetches the loyalty points the removal would cost before anything else, then opens a
     * confirmation sheet with them. The removal itself runs in removeMealCategory once
     * selectMealsStore carries a RemoveMealData for this day.
     */
    fun onRemoveCategoryClicked(mealCategory: UiMealCategory) {
        viewModelScope.launch {
            val lostLoyaltyPoints = provider.getLoyaltyPointsForMealRemove(mealCategory.orderDayMealId)

            val menuPageDayData = uiState.value.menuPageDayData ?: return@launch
            val removeMealBottomSheetData = RemoveMealBottomSheetData(
                orderDayMealId = mealCategory.orderDayMealId,
                orderDayId = menuPageDayData.orderDayId,
                mealName = mealCategory.name,
                day = menuPageDayData.day,
                locale = menuPageDayData.locale,
                loyaltyPoints = lostLoyaltyPoints,
                loyaltyProgramEnabled = menuPageDayData.loyaltyProgramEnabled,
            )
            eventChannel.send(
                element = Event.OpenRemoveMealConfirmationBottomSheet(
                    removeMealBottomSheetData = removeMealBottomSheetData
                )
            )
        }
    }

    /**
     * Removes a meal from this page's day through the provider. Failure only sends an error event.
     * Success may toast the loyalty points, asks the home screen to refresh the profile, and
     * reloads the page.
     */
    private fun removeMealCategory(removeMealData: RemoveMealData?) {
        viewModelScope.launch {
            val currentOrderDayId = uiState.value.menuPageDayData?.orderDayId
            if (removeMealData == null || currentOrderDayId != removeMealData.orderDayId) {
                return@launch
            }

            // The request is cleared before it is sent so that later emissions don't run it again.
            // The store then emits again, and that emission reaches removeMealCategory with null
            // and returns.
            selectMealsStore.updateRemoveMealFromPage(null)
            homeStore.setProgressBarVisibility(isVisible = true)
            when (val result = provider.removeMeal(orderDayMealId = removeMealData.orderDayMealId)) {
                is RemoveMealResult.Error -> eventChannel.send(Event.ShowError(result.exception))
                is RemoveMealResult.Success -> {
                    // The toast needs a locale from menu. Without one the toast is skipped, but
                    // the refresh and reload still run.
                    val locale = menu?.locale
                    result.loyaltyPoints?.let { loyaltyPoints ->
                        val locale = locale ?: return@let
                        eventChannel.send(Event.MakeSuccessToast(pointsAdded = loyaltyPoints, locale = locale))
                    }
                    homeStore.setRefreshUserProfile(shouldRefresh = true)

                    // Server data changed, so the cached page is discarded and the day is fetched
                    // again.
                    reloadMenu()
                }
            }
            homeStore.setProgressBarVisibility(isVisible = false)
        }
    }

    /**
     * Does nothing before onResume. Dropping the cache first forces setMenu to fetch.
     */
    private fun reloadMenu() {
        val menuPageDayData = uiState.value.menuPageDayData ?: return
        menuPagerStore.removePage(menuPageDayData)
        setMenu(menuPageDayData)
    }

    /**
     * One unsaved +1 or -1 step for one dish of one meal. Save sends only meals named in this
     * list.
     */
    data class PendingCounterChange(
        val mealId: Long,
        val dishId: Long,
        val changeType: PendingCounterChangeType,
    )

    enum class PendingCounterChangeType {
        INCREMENT,
        DECREMENT,
    }

    /**
     * MEALS_LIST_EMPTY is set when there are neither categories nor additions.
     * CANNOT_LOAD_MEALS_LIST is set when the provider returns an error.
     */
    enum class ErrorType {
        MEALS_LIST_EMPTY,
        CANNOT_LOAD_MEALS_LIST
    }

    /**
     * One-off actions for the screen, delivered once through the conflated channel.
     */
    sealed class Event {
        data class OpenChangeDeliveryAddressScreen(
            val orderId: Long,
            val dietOwnerName: String,
            val selectedOrderDietId: Long,
            val selectedOrderDayId: Long,
        ) : Event()

        data class OpenChangeDeliveryDayScreen(
            val orderId: Long,
            val dietOwnerName: String,
            val selectedOrderDietId: Long,
            val selectedOrderDayId: Long,
        ) : Event()

        data object PauseMealPlanViaWhatsApp : Event()
        data object OpenWhatsApp : Event()

        data class ShowError(val throwable: Throwable): Event()
        data class ShowErrorRString(val errorText: RString): Event()
        /**
         * count is the meal's maxDishesCount, the cap the user tried to exceed.
         */
        data class ShowMaxCountToast(val count: Int): Event()
        data class MakeSuccessToast(val pointsAdded: Int, val locale: Locale) : Event()

        data class OpenRemoveMealConfirmationBottomSheet(
            val removeMealBottomSheetData: RemoveMealBottomSheetData
        ) : Event()
    }

    /**
     * positionIndex stays -1 and menuPageDayData null until onResume. isLoading starts true until
     * the home store emits.
     */
    data class UiState(
        val positionIndex: Int = -1,
        val items: List<UiMealCategory> = emptyList(),
        val isLoading: Boolean = true,
        val error: ErrorType? = null,
        val viewMode: RecyclerItemsViewMode = RecyclerItemsViewMode.LIST,
        val expandAll: Boolean = false,
        val pendingCounterChanges: List<PendingCounterChange> = emptyList(),
        val menuPageDayData: UiMenuPageDayData? = null,
        val outOfViewport: Boolean = false,
        val cutOffTimeInMillis: Long? = null,
    ) {
        /**
         * Rebuilt on every read, since it is a getter. Order: controls, optional cut-off timer,
         * categories, save button, order-more button, additions, then the delivery section.
         */
        val uiItems: List<MenuMealListItem>
            get() {
                val list = mutableListOf<MenuMealListItem>()

                if (items.isNotEmpty()) {
                    list.add(MenuMealListItem.Controls(SelectMealControls(viewMode = viewMode, listGridHidden = false)))
                }

                if (items.isNotEmpty() && cutOffTimeInMillis != null) {
                    list.add(MenuMealListItem.CutOffTimeTimer(cutOffTimeInMillis = cutOffTimeInMillis))
                }

                // LIST shows a full-width header per category followed by its dishes that are not
                // hidden from the user.
                if (viewMode == RecyclerItemsViewMode.LIST) {
                    for (category in items) {
                        list += MenuMealListItem.Header(mealCategory = category, fullSpanWidth = true)
                        for (dish in category.dishes) {
                            if (!dish.hiddenFromUser) {
                                list += MenuMealListItem.Dish(uiMealDish = dish, viewMode = viewMode)
                            }
                        }
                    }
                } else {
                    // GRID assumes NUM_OF_COLUMNS columns. Headers span the full width and dishes
                    // fill cells, with Space items padding each row so the next header starts on a
                    // new row. Each Space gets its own generated id.
                    if (viewMode == RecyclerItemsViewMode.GRID) {
                        var i = 0
                        while (i < items.size) {
                            val category = items[i]
                            val dishes = category.dishes.filter { !it.hiddenFromUser }

                            when {
                                dishes.isEmpty() -> {
                                    list += MenuMealListItem.Header(mealCategory = category, fullSpanWidth = true)
                                }

                                // Runs of consecutive one-dish categories, up to NUM_OF_COLUMNS
                                // long, share a row. With 2 columns, X, Y and then a three-dish Z
                                // give half-width headers X and Y, dishes X and Y, then Z's full
                                // header, three dishes and 1 Space.
                                dishes.size == 1 -> {
                                    // consecutive single-dish categories share one grid row
                                    val previousOneDishCategories = mutableListOf(category)
                                    var j = i + 1
                                    while (j < items.size) {
                                        // Counts visible dishes with the same hidden filter as the
                                        // current category, so a category whose only other dish is
                                        // hidden still joins the run.
                                        val nextDishesCount = items[j].dishes.count { !it.hiddenFromUser }
                                        if (nextDishesCount != 1 || previousOneDishCategories.size >= NUM_OF_COLUMNS) {
                                            break
                                        }
                                        previousOneDishCategories += items[j]
                                        j++
                                    }

                                    if (previousOneDishCategories.size > 1) {
                                        for (prevCategory in previousOneDishCategories) {
                                            list += MenuMealListItem.Header(mealCategory = prevCategory, fullSpanWidth = false)
                                        }
                                        if (previousOneDishCategories.size < NUM_OF_COLUMNS) {
                                            repeat(NUM_OF_COLUMNS - previousOneDishCategories.size) {
                                                list += MenuMealListItem.Space(uniqueSpaceId = RandomGenerator.generateRandomLong(10))
                                            }
                                        }
                                        for (prevCategory in previousOneDishCategories) {
                                            list += MenuMealListItem.Dish(
                                                uiMealDish = prevCategory.dishes.first { !it.hiddenFromUser },
                                                viewMode = viewMode
                                            )
                                        }
                                        if (previousOneDishCategories.size < NUM_OF_COLUMNS) {
                                            repeat(NUM_OF_COLUMNS - previousOneDishCategories.size) {
                                                list += MenuMealListItem.Space(uniqueSpaceId = RandomGenerator.generateRandomLong(10))
                                            }
                                        }
                                        // Together with the i++ below, this resumes at the first
                                        // category that was not taken into the run.
                                        i = j - 1
                                    } else {
                                        // A lone one-dish category gets a full header, then its
                                        // dish and one Space filling the rest of the row.
                                        list += MenuMealListItem.Header(mealCategory = category, fullSpanWidth = true)
                                        list += MenuMealListItem.Dish(uiMealDish = dishes.first(), viewMode = viewMode)
                                        list += MenuMealListItem.Space(uniqueSpaceId = RandomGenerator.generateRandomLong(10))
                                    }
                                }

                                else -> {
                                    list += MenuMealListItem.Header(mealCategory = category, fullSpanWidth = true)
                                    for (dish in dishes) {
                                        list += MenuMealListItem.Dish(uiMealDish = dish, viewMode = viewMode)
                                    }
                                    // Example with 2 columns: 3 dishes leave 3 % 2 = 1, so one
                                    // Space completes the last row, and 4 dishes add none.
                                    if (dishes.size % NUM_OF_COLUMNS != 0) {
                                        val emptyItems = NUM_OF_COLUMNS - (dishes.size % NUM_OF_COLUMNS)
                                        repeat(emptyItems) {
                                            list += MenuMealListItem.Space(uniqueSpaceId = RandomGenerator.generateRandomLong(10))
                                        }
                                    }
                                }
                            }
                            i++
                        }
                    }
                }

                if (saveButtonVisible) {
                    list += MenuMealListItem.SaveButton
                }

                // A coming day (its meals not delivered yet, so not reviewable) offers ordering
                // more meals for it.
                if (items.isNotEmpty() && items.none { it.reviewable }) {
                    list += MenuMealListItem.OrderAdditionalMealsButton
                }

                // Additions are plain titles taken from the day data, each given a generated id.
                if (additionsForDay.isNotEmpty()) {
                    list += MenuMealListItem.AdditionsHeader
                    for (additionTitle in additionsForDay) {
                        list += MenuMealListItem.AdditionEntry(
                            id = RandomGenerator.generateRandomLong(10),
                            name = additionTitle,
                        )
                    }
                }

                // DeliveryHeader is added even without day data, in which case the list ends right
                // after it.
                if (items.isNotEmpty() || additionsForDay.isNotEmpty()) {
                    list += MenuMealListItem.DeliveryHeader
                    val menuPageDayData = menuPageDayData ?: return list
                    // The day is compared as a parsed date with the first allowed dates, so
                    // "reached" means the page's day is on or after that date.
                    val currentDay = AppDateUtils.parseLocalDateFromString(menuPageDayData.day)
                    val isAddressChangeDateReached = currentDay >= AppDateUtils
                        .parseLocalDateFromString(menuPageDayData.firstAvailableDateForAddressChange)
                    val isDeliveryCancelDateReached = currentDay >= AppDateUtils
                        .parseLocalDateFromString(menuPageDayData.firstAvailableDateForDeliveryCancel)

                    val addressLabel = when (menuPageDayData.deliveryMethod) {
                        DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                            menuPageDayData.address.formattedAddress
                        DeliveryMethod.PICKUP ->
                            getFormattedPickupPointAddress(menuPageDayData.pickupPoint)
                    }

                    // Skipping requires the move-date feature, a menu type other than ALA_CARTE,
                    // and a day that is not part of a subscription.
                    val canSkipDelivery = menuPageDayData.customerAppMoveDeliveryDateAvailable &&
                            menuPageDayData.menuType != "ALA_CARTE" &&
                            !menuPageDayData.isSubscription

                    // Postponing requires an order period length listed in
                    // POSTPONE_DELIVERY_DAYS_FM and a reached cancel date.
                    val canPostpone = POSTPONE_DELIVERY_DAYS_FM.contains(menuPageDayData.numberOfOrderPeriodDays) &&
                            isDeliveryCancelDateReached

                    // Arguments are positional, so their order must match DeliveryOptions'
                    // parameter order.
                    list += MenuMealListItem.DeliveryOptions(
                        addressLabel,
                        menuPageDayData.deliveryMethod,
                        true,
                        menuPageDayData.customerAppChangeDeliveryAddressAvailable,
                        isAddressChangeDateReached,
                        canSkipDelivery,
                        isDeliveryCancelDateReached,
                        canPostpone,
                    )
                }

                return list
            }

        /**
         * Visible while any pending change is left.
         */
        val saveButtonVisible: Boolean
            get() = pendingCounterChanges.isNotEmpty()

        /**
         * A day without additions yields an empty list.
         */
        val additionsForDay: List<String>
            get() = menuPageDayData?.additions.orEmpty()
    }

    companion object {
        private const val NUM_OF_COLUMNS = 2
        /**
         * Order period lengths, in days, for which postponing is offered.
         */
        val POSTPONE_DELIVERY_DAYS_FM = listOf(20, 24)

        /**
         * Builds a two-line label: the name, then city and address joined by a comma, or whichever
         * of them is not blank. For name "Hub", city "Gdansk" and a blank address, the result is
         * "Hub\nGdansk". The trim removes the newline when a side is empty, so a null point gives
         * an empty label.
         */
        private fun getFormattedPickupPointAddress(pickupPoint: UiDayPickupPoint?): String {
            val name = pickupPoint?.name ?: ""
            var address = ""
            if (pickupPoint != null) {
                address = when {
                    pickupPoint.city.isNotBlank() && pickupPoint.address.isNotBlank() ->
                        "${pickupPoint.city}, ${pickupPoint.address}"
                    pickupPoint.city.isNotBlank() -> pickupPoint.city
                    pickupPoint.address.isNotBlank() -> pickupPoint.address
                    else -> ""
                }
            }
            return "$name\n$address".trim()
        }
    }
}
