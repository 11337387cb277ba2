/*
 * Drives one tab of the meal-selection pager, meaning one date or one delivery. It loads that
 * tab's diet menu, turns the network meals into MealCategory groups of UiMealItem dishes, and
 * flattens them into a SelectMealListItem list for either a list or a two-column grid. Every
 * change to selections, to added or removed categories, to view mode or to expand state is written
 * both to the shared SelectMealsStore, keyed by the tab, and to the local UiState. That way a
 * reload of this tab or another page sees the same choices. Cached store data for the tab is used
 * before any network call, and one-off actions reach the screen through a conflated event channel.
 */
package pl.garrofen.feature.selectdeliverymeals.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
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
import kotlinx.coroutines.withContext
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.company.model.MeasurementUnit
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.ui.model.MealPrice
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.menu.ui.pager.MenuPagerViewModel
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature
import pl.garrofen.feature.selectdeliverymeals.network.mapper.SelectMealDishDescriptionUiMapper
import pl.garrofen.feature.selectdeliverymeals.network.model.NetworkDeliveryMeal
import pl.garrofen.feature.selectdeliverymeals.repository.SelectDeliveryMealsProvider
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealCategory
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealControls
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealListItem
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.UiMealItem
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.UiSelectMeal
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.generator.RandomGenerator
import pl.garrofen.utils.replace

/**
 * Construction reads company settings and order data once and requires both saved-state arguments.
 * checkNotNull throws IllegalStateException if either the menu or the diet-variant-meals key is
 * missing, so the ViewModel cannot be created without them.
 */
@HiltViewModel
class SelectMealsPagerViewModel @Inject constructor(
    private val deliveryMealsProvider: SelectDeliveryMealsProvider,
    private val appPreferences: AppPreferences,
    private val mapper: SelectMealDishDescriptionUiMapper,
    private val selectMealsStore: SelectMealsStore,
    private val pickAMealStore: PickAMealStore,
    private val openMealDetailsStore: OpenMealDetailsStore,
    private val orderStore: OrderStore,
    selectDeliveryMealsFeature: SelectDeliveryMealsFeature,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Flat-list index of the dish whose exchange was last requested, set by onItemExchangeClicked.
     * loadMealsAfterUpdate uses it as the scroll target when the first cart category's header is
     * not in the rebuilt list. It starts at 0.
     */
    private var lastPosition = 0
    /**
     * Set to true as soon as the provider returns Success, even for an empty meal list. Nothing
     * here sets it back to false, so after one successful fetch onResume never reloads this tab. A
     * 404 or any other error leaves it false, and the next resume tries again.
     */
    private var wasSuccess = false
    /**
     * Read once at construction and copied into every UiMealItem built or recounted here. A later
     * change in company storage does not reach this instance.
     */
    private val unitsOfMeasurement: MeasurementUnit? = appPreferences.companyStorage.unitsOfMeasurement
    /**
     * Nullable setting. Every use compares it with == true, so both null and false turn dish
     * weight off.
     */
    private val showDishWeightInMenu: Boolean? = appPreferences.companyStorage.showDishWeightInMenu

    /**
     * Items and templates start empty and are filled by loadData, either from the store cache or
     * from the network. The pricing model, delivery method, currency, locale and both raw
     * selection-mode strings are fixed here for the lifetime of the ViewModel. They are read from
     * the order store and company storage during construction.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            listGridControlsHidden = selectDeliveryMealsFeature.gridListControlsHidden(),
            pricingModel = getPricingModel(),
            deliveryMethod = getDeliveryMethod(),
            currencyCode = appPreferences.companyStorage.localizationSettings.currencyCode,
            locale = appPreferences.companyStorage.localizationSettings.locale,
            selectionTypeRaw = appPreferences.companyStorage.mealsMultipleChoiceView,
            mealViewRaw = appPreferences.companyStorage.mealSelectionView
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * CONFLATED keeps only the newest event that has not been received, so a send never suspends.
     * A pending event is replaced, not queued. For example, a ShowError followed at once by a
     * ScrollToPosition leaves only the scroll for a slow collector.
     */
    private val _eventChannel = Channel<Event>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to a single collector, and each event is delivered once.
     */
    val eventFlow: Flow<Event> = _eventChannel.receiveAsFlow()

    init {
        // Mirrors the shared view mode and expand-all flag from SelectMealsStore, so every page of
        // the pager switches together. The old local state is captured before the update, so items
        // are rewritten only when a value actually changed. For example, if the store already
        // holds expandAll = true on the first emission, the local default of false differs and all
        // dishes are expanded.
        selectMealsStore.uiState.onEach { state ->
            val previousState = _uiState.value
            _uiState.update { it.copy(viewMode = state.viewMode, expandAll = state.expandAll) }
            if (previousState.expandAll != state.expandAll) {
                // expandOrCollapseAllItems launches its own coroutine and reads items at that
                // later moment, not the items present when this emission arrived.
                expandOrCollapseAllItems(state.expandAll)
            }
            if (previousState.viewMode != state.viewMode) {
                changeViewMode(state.viewMode)
            }
        }.launchIn(viewModelScope)

        // A null pick is ignored. A result whose category id is not in this instance's items is
        // also ignored later, in onMealPicked, and stays for the page that holds it.
        pickAMealStore.selectedMealFlow.onEach {
            onMealPicked(it ?: return@onEach)
        }.launchIn(viewModelScope)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this value is set
     * only after the init block above. Nothing that runs synchronously from that block may read
     * menuItem.
     */
    private val menuItem: UiSelectMeal = checkNotNull(savedStateHandle["SelectMealsPagerFragment_menu"])

    /**
     * Also required from saved state. A missing key makes construction fail in the same way as for
     * menuItem.
     */
    private val dietVariantMeals: List<UiDietVariantMeal> =
        checkNotNull(savedStateHandle["SelectMealsPagerFragment_dietVariantMeals"])

    /**
     * Fills the tab in one of two ways. If SelectMealsStore already holds both visible and
     * template categories for menuItem.tabData, they are used directly. Otherwise the provider is
     * asked for the menu, categories are built from it, the store is updated, and publishing is
     * handed to loadMealsAfterUpdate. Every path clears isLoading except the hand-off, which
     * clears it inside loadMealsAfterUpdate.
     */
    private suspend fun loadData() {
        // The whole load runs on the IO dispatcher. The state updates inside it are safe there
        // because MutableStateFlow.update is atomic.
        withContext(Dispatchers.IO) {
            _uiState.update { it.copy(isLoading = true) }

            // The cache counts only when both maps hold a non-empty list for this tab. A tab whose
            // store entry was set to an empty list after an error therefore fetches again.
            val availableCategories = selectMealsStore.uiState.value.availableMeals[menuItem.tabData]
            val selectedCategories = selectMealsStore.uiState.value.templateItems[menuItem.tabData]
            // On a cache hit, mealPrices still comes from menuItem and networkMeals falls back to
            // an empty list. No scroll event is sent on this path.
            if (!availableCategories.isNullOrEmpty() && !selectedCategories.isNullOrEmpty()
            ) {
                _uiState.update {
                    it.copy(
                        items = availableCategories,
                        templateItems = selectedCategories,
                        networkMeals = selectMealsStore.uiState.value.networkMeals[menuItem.tabData].orEmpty(),
                        isLoading = false,
                        mealPrices = menuItem.mealPrices
                    )
                }
                return@withContext
            }

            // The menu date depends on the tab mode. DAY tabs ask for their own date, and DELIVERY
            // tabs ask for the menu date of their delivery list entry.
            val result = deliveryMealsProvider.getDietMenu(
                dietId = menuItem.dietId,
                dietVariantId = menuItem.dietVariantId,
                dietVariantCaloriesId = menuItem.dietVariantCaloriesId,
                date = when (menuItem.tabData.deliveryDayDisplayMode) {
                    DeliveryDayDisplayMode.DAY -> menuItem.tabData.date
                    DeliveryDayDisplayMode.DELIVERY -> menuItem.tabData.deliveryListEntry.menuDate
                },
                companyId = appPreferences.companyStorage.companyId
            )

            when (result) {
                is SelectDeliveryMealsProvider.MealsResult.Success -> {
                    // Set before the empty check, so an empty menu also stops onResume from
                    // retrying.
                    wasSuccess = true
                    // An empty meal list shows MEALS_LIST_EMPTY and writes nothing to the store. A
                    // later cache check therefore misses and, if the tab is loaded again, asks the
                    // network.
                    if (result.data.meals.isEmpty()) {
                        _uiState.update {
                            it.copy(isLoading = false, error = MenuPagerViewModel.ErrorType.MEALS_LIST_EMPTY)
                        }
                        return@withContext
                    }

                    // Takes the earlier order data from the order store. previousDishSelection
                    // preselects dishes, and the cart entry whose orderDietId matches gives the
                    // meals already chosen per day.
                    val selectDeliveryMealsFragmentArgs =
                        orderStore.uiState.value.selectDeliveryMealsFragmentArgs
                    val previousDishSelection = selectDeliveryMealsFragmentArgs?.previousDishSelection
                    val orderDietId = selectDeliveryMealsFragmentArgs?.orderDietId
                    val shoppingCartData = selectDeliveryMealsFragmentArgs?.additionsFragmentArgs
                        ?.shoppingCart?.find { it.orderDietId == orderDietId }

                    // Uses the cart's meals for this tab's menu date. Even in DAY mode the match
                    // uses deliveryListEntry.menuDate. With no matching cart entry this is null,
                    // and every meal counts as not in the cart.
                    val deliveryDayData =
                        shoppingCartData?.dietVariantMealsForEachDay?.filter { it.date == menuItem.tabData.deliveryListEntry.menuDate }

                    val multipleChoice = appPreferences.companyStorage.mealsMultipleChoiceView
                    // "SELECTED_MEAL_ONLY" takes priority over "MULTIPLE_CHOICE", and anything
                    // else means single select. The same rule appears again in
                    // onRemoveCategoryClicked, updateUiItems, updateRemoveCategoryStatus and
                    // getAddMealPrice. buildUiList's own multipleChoice flag reads only the raw
                    // multiple-choice string.
                    val selectionType = when {
                        appPreferences.companyStorage.mealSelectionView == "SELECTED_MEAL_ONLY" -> UiMealSelectionType.PICK_A_DISH
                        multipleChoice == "MULTIPLE_CHOICE" -> UiMealSelectionType.MULTI_SELECT
                        else -> UiMealSelectionType.SINGLE_SELECT
                    }

                    // Holds the categories of meals already in the cart. These become the visible
                    // items.
                    val selectedCategories = mutableListOf<MealCategory>()
                    // Receives a hidden copy of every category built. After de-duplication it
                    // becomes the catalogue that add and remove use and that fixes the display
                    // order.
                    val templateMeals = mutableListOf<MealCategory>()

                    result.data.meals.forEach { meal ->
                        val selectedMeal =
                            deliveryDayData?.firstOrNull { it.mealId == meal.mealId }

                        // A meal is built only under DAILY_PRICE_MEAL_PRICE pricing or when the
                        // cart already holds it. Under any other pricing model, meals outside the
                        // cart produce neither items nor templates, so they cannot be added later.
                        if (getPricingModel() == PricingModel.DAILY_PRICE_MEAL_PRICE
                            || selectedMeal != null
                        ) {
                            // A delivery tab covers matchingDaysCount days, and a day tab covers
                            // exactly one. Dish counts and later limits are multiplied by this
                            // value.
                            val affectedDaysCount =
                                if (menuItem.tabData.deliveryDayDisplayMode == DeliveryDayDisplayMode.DELIVERY) {
                                    menuItem.tabData.deliveryListEntry.matchingDaysCount
                                } else {
                                    1
                                }
                            // The number of dishes is resolved in order: the cart's number for
                            // this meal, then the menu's default, then 1.
                            val defaultNumberOfDishesInMenu =
                                selectedMeal?.numberOfDishes ?: meal.defaultNumberOfDishes ?: 1
                            // The count is raised to at least 1 and then multiplied by the
                            // affected days. The multiplication is skipped only when editing an
                            // order that has a stored dish selection. For example, a default of 2
                            // on a 3-day delivery gives 6 for a new order but stays 2 in
                            // EDIT_ORDER with previous picks.
                            val numberOfDishesInMenu = defaultNumberOfDishesInMenu.coerceAtLeast(1)
                                .let {
                                    if (selectDeliveryMealsFragmentArgs?.additionsFragmentArgs?.orderPath != OrderPath.EDIT_ORDER
                                        || previousDishSelection?.data.isNullOrEmpty())
                                        it * affectedDaysCount else it
                                }
                            // Missing limits from the menu default to 1. Only single and pick
                            // modes store maxDishCount; multi-select stores numberOfDishesInMenu
                            // instead.
                            val minDishCount = meal.minDishesCount ?: 1
                            val maxDishCount = meal.maxDishesCount ?: 1

                            when (selectionType) {
                                UiMealSelectionType.SINGLE_SELECT,
                                UiMealSelectionType.PICK_A_DISH,
                                    -> {
                                    // Single and pick modes create one category per dish slot,
                                    // each with its own random id and an index from 0 upward. A
                                    // count of 6 therefore yields six categories for the same
                                    // meal.
                                    repeat(numberOfDishesInMenu) { mealIndex ->
                                        val categoryId = RandomGenerator.generateRandomLong(10)

                                        // A previous pick is matched by tab date, meal id and slot
                                        // index. Its dishId is compared with dishScheduleId below.
                                        val selectedDishId =
                                            previousDishSelection?.data?.firstOrNull {
                                                it.tabDate == menuItem.tabData.date && it.mealId == meal.mealId && it.mealIndex == mealIndex
                                            }?.dishId

                                        val items = meal.dishSchedules.map { schedule ->
                                            val uiDietVariant = mapper.mapFromNetwork(schedule.dish)
                                            // With a stored pick, only that schedule is selected.
                                            // Without one, each schedule's defaultDish flag
                                            // decides whether it is selected.
                                            val selected =
                                                if (selectedDishId != null) selectedDishId == schedule.dishScheduleId else schedule.defaultDish

                                            // showNutrients is true if any of the four nutrient
                                            // values is non-zero. In pick mode every unselected
                                            // dish is hidden from the user. A single-dish flag is
                                            // set when the meal has at most one schedule.
                                            val mealItem = UiMealItem(
                                                itemId = RandomGenerator.generateRandomLong(10),
                                                mealUniqueCategoryId = categoryId,
                                                description = uiDietVariant,
                                                showDishPhotosInMenu = result.data.showDishPhotosInMenu,
                                                showNutrients = listOf(
                                                    uiDietVariant.caloriesKcal,
                                                    uiDietVariant.carbohydrates,
                                                    uiDietVariant.fat,
                                                    uiDietVariant.protein
                                                ).any { it != 0f },
                                                ingredientsAllergensShowPolicy = result.data.showIngredientsAndAllergensInMenu,
                                                isSelected = selected,
                                                isDefault = schedule.defaultDish,
                                                date = menuItem.tabData,
                                                dishScheduleId = schedule.dishScheduleId,
                                                expanded = _uiState.value.expandAll,
                                                selectionType = selectionType,
                                                maxSelectCount = 1,
                                                selectedCount = if (selected) 1 else 0,
                                                hiddenFromUser = selectionType == UiMealSelectionType.PICK_A_DISH && !selected,
                                                singleDish = meal.dishSchedules.size <= 1,
                                                unitsOfMeasurement = unitsOfMeasurement,
                                                showDishWeightInMenu = showDishWeightInMenu == true
                                            )
                                            mealItem
                                        }

                                        // The remove button starts disabled.
                                        // updateRemoveCategoryStatus recomputes it each time the
                                        // list is rendered. hiddenCategory is true for meals that
                                        // are not in the cart.
                                        val mealCategory = MealCategory(
                                            mealUniqueCategoryId = categoryId,
                                            remoteMealId = meal.mealId,
                                            remoteDietVariantMealId = meal.dietVariantMealId,
                                            title = meal.name,
                                            meals = items,
                                            minDishesCount = minDishCount,
                                            maxDishesCount = maxDishCount,
                                            selectionType = selectionType,
                                            viewMode = _uiState.value.viewMode,
                                            multipleCategories = numberOfDishesInMenu > 1,
                                            index = mealIndex,
                                            removeCategoryButtonEnabled = false,
                                            minAllMealTypesCount = menuItem.minAllMealTypesCount,
                                            minUniqueMealTypesCount = menuItem.minUniqueMealTypesCount,
                                            maxAllMealTypesCount = menuItem.maxAllMealTypesCount,
                                            maxUniqueMealTypesCount = menuItem.maxUniqueMealTypesCount,
                                            affectedDatesCount = affectedDaysCount,
                                            hiddenCategory = selectedMeal == null,
                                            mandatory = meal.mandatory == true,
                                            selectedByDefault = meal.selectedByDefault == true,
                                            defaultNumberOfDishes = meal.defaultNumberOfDishes
                                        )

                                        // Only meals that are in the cart become visible
                                        // categories.
                                        if (selectedMeal != null) {
                                            selectedCategories.add(mealCategory)
                                        }
                                        templateMeals.add(
                                            mealCategory.copy(hiddenCategory = true)
                                        )
                                    }
                                }

                                // Multi-select builds a single category per meal. Each dish keeps
                                // its own selectedCount, and the total is capped by
                                // numberOfDishesInMenu.
                                UiMealSelectionType.MULTI_SELECT -> {
                                    val categoryId = RandomGenerator.generateRandomLong(10)
                                    var totalMaxCount = 0
                                    val items = meal.dishSchedules.map { schedule ->
                                        val uiDietVariant = mapper.mapFromNetwork(schedule.dish)
                                        // A previous selection is matched by tab date, meal id and
                                        // dish schedule id. Its selectedCount restores how many of
                                        // that dish were taken.
                                        val selectedMealItem =
                                            previousDishSelection?.data?.find {
                                                it.tabDate == menuItem.tabData.date
                                                        && it.mealId == meal.mealId
                                                        && it.dishId == schedule.dishScheduleId
                                            }
                                        val selected = selectedMealItem != null
                                        val selectedCount = selectedMealItem?.selectedCount ?: 0
                                        // Despite its name, this sums the counts already selected,
                                        // not a maximum.
                                        totalMaxCount += selectedCount
                                        val mealItem = UiMealItem(
                                            itemId = RandomGenerator.generateRandomLong(10),
                                            mealUniqueCategoryId = categoryId,
                                            description = uiDietVariant,
                                            showDishPhotosInMenu = result.data.showDishPhotosInMenu,
                                            showNutrients = listOf(
                                                uiDietVariant.caloriesKcal,
                                                uiDietVariant.carbohydrates,
                                                uiDietVariant.fat,
                                                uiDietVariant.protein
                                            ).any { it != 0f },
                                            ingredientsAllergensShowPolicy = result.data.showIngredientsAndAllergensInMenu,
                                            isSelected = selected,
                                            isDefault = schedule.defaultDish,
                                            date = menuItem.tabData,
                                            dishScheduleId = schedule.dishScheduleId,
                                            expanded = _uiState.value.expandAll,
                                            selectionType = selectionType,
                                            maxSelectCount = numberOfDishesInMenu,
                                            selectedCount = selectedCount,
                                            hiddenFromUser = selectionType == UiMealSelectionType.PICK_A_DISH && !schedule.defaultDish,
                                            singleDish = meal.dishSchedules.size <= 1,
                                            unitsOfMeasurement = unitsOfMeasurement,
                                            showDishWeightInMenu = showDishWeightInMenu == true
                                        )
                                        mealItem
                                    }

                                    // diff is the capacity still free. Each dish may grow to its
                                    // own count plus diff. For example, with 3 allowed and counts
                                    // of 1 and 0, diff is 2 and the maxima become 3 and 2.
                                    val diff = numberOfDishesInMenu - totalMaxCount
                                    val transformedItems =
                                        items.map { it.copy(maxSelectCount = it.selectedCount + diff) }

                                    // The category's maxDishesCount is the day-scaled
                                    // numberOfDishesInMenu, not the menu's maxDishesCount.
                                    // multipleCategories is always false and index is always 0 in
                                    // this mode.
                                    val mealCategories = MealCategory(
                                        mealUniqueCategoryId = categoryId,
                                        remoteMealId = meal.mealId,
                                        remoteDietVariantMealId = meal.dietVariantMealId,
                                        title = meal.name,
                                        meals = transformedItems,
                                        minDishesCount = minDishCount,
                                        maxDishesCount = numberOfDishesInMenu,
                                        selectionType = selectionType,
                                        viewMode = _uiState.value.viewMode,
                                        multipleCategories = false,
                                        index = 0,
                                        removeCategoryButtonEnabled = false,
                                        minAllMealTypesCount = menuItem.minAllMealTypesCount,
                                        minUniqueMealTypesCount = menuItem.minUniqueMealTypesCount,
                                        maxAllMealTypesCount = menuItem.maxAllMealTypesCount,
                                        maxUniqueMealTypesCount = menuItem.maxUniqueMealTypesCount,
                                        affectedDatesCount = affectedDaysCount,
                                        hiddenCategory = selectedMeal == null,
                                        mandatory = meal.mandatory == true,
                                        selectedByDefault = meal.selectedByDefault == true,
                                        defaultNumberOfDishes = meal.defaultNumberOfDishes
                                    )

                                    // As in single mode, only cart meals become visible, while
                                    // every meal gets a hidden template.
                                    if (selectedMeal != null) {
                                        selectedCategories.add(mealCategories)
                                    }
                                    templateMeals.add(
                                        mealCategories.copy(hiddenCategory = true)
                                    )
                                }
                            }
                        }
                    }

                    // Keeps the first template for each remoteMealId, because seenIds.add returns
                    // false for an id already seen. For example, six slot categories of one meal
                    // leave a single template, the one for slot 0.
                    val rawTemplateMeals = templateMeals
                    val seenIds = mutableSetOf<Long>()
                    val uniqueMealCategoriesById =
                        rawTemplateMeals.filter { mealCategory -> seenIds.add(mealCategory.remoteMealId) }

                    // The store is written before the local state. A later loadData for this tab
                    // then takes the cache path instead of refetching.
                    selectMealsStore.updateState(menuItem.tabData, selectedCategories)
                    selectMealsStore.updateTemplateItems(menuItem.tabData, uniqueMealCategoriesById)
                    selectMealsStore.updateNetworkMeals(menuItem.tabData, result.data.meals)

                    // Empties the list while isLoading is still true. The rebuilt items only
                    // appear once the launched loadMealsAfterUpdate publishes them.
                    _uiState.update { it.copy(items = emptyList(), templateItems = emptyList()) }
                    // Launched on viewModelScope, so publishing happens outside the IO context.
                    // withContext returns without waiting for it.
                    viewModelScope.launch {
                        // The visible cart categories are passed as availableCategories and the
                        // de-duplicated templates as selectedCategories. These names are inverted
                        // relative to UiState, where they become items and templateItems.
                        loadMealsAfterUpdate(
                            availableCategories = selectedCategories,
                            selectedCategories = uniqueMealCategoriesById,
                            dietVariantMeals = result.data.meals
                        )
                    }
                    return@withContext
                }

                is SelectDeliveryMealsProvider.MealsResult.Error -> {
                    // A 404 is shown as an empty menu, not a failure, and the tab's store entry is
                    // cleared. wasSuccess stays false, so a later resume asks again.
                    if (result.exception.code == "404") {
                        _uiState.update {
                            it.copy(isLoading = false, error = MenuPagerViewModel.ErrorType.MEALS_LIST_EMPTY)
                        }
                        selectMealsStore.updateState(menuItem.tabData, emptyList())
                        return@withContext
                    } else {
                        // Any other error sends ShowError and then falls through to the
                        // CANNOT_LOAD_MEALS_LIST state below.
                        _eventChannel.send(Event.ShowError(result.exception))
                    }
                }
            }

            // Reached only after a non-404 error, because every other branch returns earlier.
            _uiState.update {
                it.copy(isLoading = false, error = MenuPagerViewModel.ErrorType.CANNOT_LOAD_MEALS_LIST)
            }
            selectMealsStore.updateState(menuItem.tabData, emptyList())
        }
    }

    /**
     * Publishes freshly built categories and asks the screen to scroll. The case where both lists
     * are empty sets MEALS_LIST_EMPTY and leaves isLoading unchanged.
     */
    private fun loadMealsAfterUpdate(
        availableCategories: MutableList<MealCategory>,
        selectedCategories: List<MealCategory>,
        dietVariantMeals: List<NetworkDeliveryMeal>
    ) {
        if (availableCategories.isEmpty() && selectedCategories.isEmpty()) {
            _uiState.update {
                it.copy(
                    networkMeals = dietVariantMeals,
                    items = emptyList(),
                    templateItems = emptyList(),
                    error = MenuPagerViewModel.ErrorType.MEALS_LIST_EMPTY
                )
            }
            return
        }

        // The scroll target is the rendered row just above the first cart category's header, the
        // controls row when it comes first. If that header is not found, lastPosition is reused,
        // reduced by the category count when it is larger. For example, lastPosition 12 with 5
        // categories gives 7, while lastPosition 4 gives 4.
        val firstCategory = availableCategories.firstOrNull()
        // uiItems is computed on a copy of the state that is about to be published, so the index
        // matches what will render. The header is matched by title. When two categories share a
        // title, the first one in the list wins.
        val firstCategoryNewPosition = _uiState.value.copy(
            networkMeals = dietVariantMeals,
            items = availableCategories,
            templateItems = selectedCategories,
            mealPrices = menuItem.mealPrices
        ).uiItems.indexOfFirst {
            it is SelectMealListItem.Header && it.mealCategory.title == firstCategory?.title
        }
        val scrollToPosition = if (firstCategoryNewPosition == -1) {
            if (lastPosition <= availableCategories.size) {
                lastPosition
            } else {
                lastPosition - availableCategories.size
            }
        } else {
            firstCategoryNewPosition - 1
        }

        // A successful publish also clears any earlier error.
        _uiState.update {
            it.copy(
                networkMeals = dietVariantMeals,
                items = availableCategories,
                templateItems = selectedCategories,
                isLoading = false,
                mealPrices = menuItem.mealPrices,
                error = null
            )
        }

        // Sent after the state update, so the position refers to rows already published. Because
        // the channel is conflated, this replaces any event not yet collected.
        viewModelScope.launch {
            _eventChannel.send(Event.ScrollToPosition(scrollToPosition))
        }
    }

    /**
     * Loads only until one Success has been seen. Each earlier resume starts a new load coroutine.
     */
    fun onResume() {
        if (wasSuccess) return

        viewModelScope.launch {
            loadData()
        }
    }

    /**
     * Launches so that the selection logic can run as a suspending function. pickAMeal = true
     * means the dish should become selected.
     */
    fun onItemSelected(
        item: UiMealItem,
        pickAMeal: Boolean
    ) {
        viewModelScope.launch {
            onItemSelectedInternal(item, pickAMeal)
        }
    }

    private suspend fun onItemSelectedInternal(
        item: UiMealItem,
        pickAMeal: Boolean
    ) {
        when (item.selectionType) {
            // pickAMeal = false clears every dish in the category, including the tapped one. true
            // leaves only the tapped dish selected. For example, tapping dish B with true while A
            // was selected gives A 0 and B 1.
            UiMealSelectionType.SINGLE_SELECT -> {
                // A category is looked up by its unique id. updateUiItems regenerates every id, so
                // an item captured before a rebuild finds nothing and the tap is dropped silently.
                val category =
                    _uiState.value.items.find { it.mealUniqueCategoryId == item.mealUniqueCategoryId }
                        ?: return
                val updatedItems = category.meals.map {
                    val selected = it.itemId == item.itemId && pickAMeal
                    it.copy(
                        isSelected = selected,
                        selectedCount = if (selected) 1 else 0
                    )
                }
                val updatedCategory = category.copy(meals = updatedItems)
                val uiItems = _uiState.value.items.replace(category, updatedCategory)

                // The tab key comes from the item's own date. The store is updated before the
                // local state.
                selectMealsStore.updateState(item.date, uiItems)

                _uiState.update {
                    it.copy(items = uiItems)
                }
            }

            UiMealSelectionType.PICK_A_DISH -> {
                // Pick mode ignores deselection. A pick shows only the chosen dish and hides the
                // rest of the category.
                if (pickAMeal.not()) return
                val category =
                    _uiState.value.items.find { it.mealUniqueCategoryId == item.mealUniqueCategoryId }
                        ?: return
                val updatedItems = category.meals.map {
                    val selected = it.itemId == item.itemId
                    it.copy(
                        isSelected = selected,
                        selectedCount = if (selected) 1 else 0,
                        hiddenFromUser = !selected
                    )
                }
                val updatedCategory = category.copy(meals = updatedItems)
                val uiItems = _uiState.value.items.replace(category, updatedCategory)

                selectMealsStore.updateState(item.date, uiItems)

                _uiState.update {
                    it.copy(items = uiItems)
                }
            }

            // Taps are ignored in multi-select. Counts change only through onItemIncremented and
            // onItemDecremented.
            UiMealSelectionType.MULTI_SELECT -> {
                return
            }
        }
    }

    /**
     * Selects through the normal selection path with pickAMeal = true. The pick is consumed only
     * when both the category and the item exist here.
     */
    private fun onMealPicked(result: PickAMealStore.UpdatedCategoryResult) {
        val category = _uiState.value.items.find { it.mealUniqueCategoryId == result.categoryId }
            ?: return

        val item = category.meals
            .firstOrNull { it.itemId == result.selectedItemId } ?: return
        onItemSelected(item, true)
        pickAMealStore.onMealPickConsumed()
    }

    /**
     * Sets expanded on every dish of every visible category. Categories built later take the flag
     * from expandAll at build time.
     */
    private fun expandOrCollapseAllItems(expand: Boolean) {
        viewModelScope.launch {
            val updatedCategories = _uiState.value.items.map { category ->
                category.copy(
                    meals = category.meals.map { mealItem ->
                        mealItem.copy(expanded = expand)
                    }
                )
            }

            _uiState.update {
                it.copy(items = updatedCategories)
            }
        }
    }

    /**
     * Sets the view mode on every visible category. buildUiList picks the list or grid layout from
     * UiState.viewMode, not from the categories.
     */
    private fun changeViewMode(viewMode: RecyclerItemsViewMode) {
        viewModelScope.launch {
            val updatedItems = _uiState.value.items.map { category ->
                category.copy(viewMode = viewMode)
            }

            _uiState.update {
                it.copy(items = updatedItems)
            }
        }
    }

    /**
     * Waits 200 ms, then changes only the matching dish. It reads items inside update, so changes
     * made during the delay are kept instead of overwritten.
     */
    fun onItemExpanded(item: UiMealItem, expanded: Boolean) {
        viewModelScope.launch {
            delay(200)

            _uiState.update {
                val updatedCategories = it.items.map { category ->
                    category.copy(
                        meals = category.meals.map { mealItem ->
                            if (mealItem.itemId == item.itemId) {
                                mealItem.copy(expanded = expanded)
                            } else {
                                mealItem
                            }
                        }
                    )
                }
                it.copy(items = updatedCategories)
            }
        }
    }

    /**
     * Launches a decrement of the dish's count within its category.
     */
    fun onItemDecremented(item: UiMealItem) {
        viewModelScope.launch {
            updateItemSelectionCount(
                item.mealUniqueCategoryId,
                item.itemId,
                false
            )
        }
    }

    /**
     * Launches an increment of the dish's count. It is refused with a toast if the category is
     * already full.
     */
    fun onItemIncremented(item: UiMealItem) {
        viewModelScope.launch {
            updateItemSelectionCount(
                item.mealUniqueCategoryId,
                item.itemId,
                true
            )
        }
    }

    /**
     * Remembers the dish's position in the rendered list as lastPosition, so the list can return
     * there after the category is rebuilt. It then asks PickAMealStore to open the picker, tagged
     * with this tab's viewModelInstanceId. A dish not found in the list leaves lastPosition
     * unchanged.
     */
    fun onItemExchangeClicked(item: UiMealItem) {
        viewModelScope.launch {
            val category = _uiState.value.items.find { it.mealUniqueCategoryId == item.mealUniqueCategoryId } ?: return@launch
            val uiItems = _uiState.value.uiItems

            val index = uiItems.indexOfFirst { it is SelectMealListItem.Dish && it.uiMealItem.itemId == item.itemId }
            if (index != -1) {
                lastPosition = index
            }

            pickAMealStore.requestOpenPickAMeal(category, menuItem.viewModelInstanceId)
        }
    }

    /**
     * Keeps the sum of selectedCount within category.maxDishesCount and then recomputes each
     * dish's maxSelectCount. The category's new state goes to the store and then to the local
     * state.
     */
    private suspend fun updateItemSelectionCount(
        categoryId: Long,
        mealId: Long,
        addSelected: Boolean
    ) {
        val category =
            _uiState.value.items.find { it.mealUniqueCategoryId == categoryId } ?: return
        val dishesSelectedCount = category.meals.sumOf { it.selectedCount }
        // For example, with a maximum of 3 and counts of 2 and 1, an increment would reach 4. A
        // ShowMaxCountToast(3) is sent and nothing changes.
        if (addSelected && dishesSelectedCount + 1 > category.maxDishesCount) {
            _eventChannel.send(Event.ShowMaxCountToast(category.maxDishesCount))
            return
        }

        val updatedItems = category.meals.map {
            // Only the target dish changes. A decrement never goes below 0, and isSelected follows
            // whether the new count is above zero.
            val selectCount =
                if (it.itemId == mealId) if (addSelected) it.selectedCount + 1 else (it.selectedCount - 1).coerceAtLeast(
                    0
                ) else it.selectedCount
            val isSelected = selectCount > 0

            it.copy(
                isSelected = isSelected,
                selectedCount = selectCount,
                hiddenFromUser = it.selectionType == UiMealSelectionType.PICK_A_DISH && !it.isSelected,
                unitsOfMeasurement = this.unitsOfMeasurement,
                showDishWeightInMenu = showDishWeightInMenu == true
            )
        }

        // Remaining capacity is the maximum minus the new total. For example, counts of 2 and 0
        // with a maximum of 3 leave 1, so the maxima become 3 and 1.
        val dishCountProvided = updatedItems.sumOf { it.selectedCount }
        val missingSelectedCount = category.maxDishesCount - dishCountProvided
        val fixedSelectedCount = updatedItems.map {
            it.copy(maxSelectCount = it.selectedCount + missingSelectedCount)
        }

        val updatedCategory = category.copy(meals = fixedSelectedCount)

        val uiItems = _uiState.value.items.replace(category, updatedCategory)
        // The tab key comes from the first dish's date, so first() requires the category to hold
        // at least one dish.
        selectMealsStore.updateState(updatedItems.first().date, uiItems)

        _uiState.update {
            it.copy(items = uiItems)
        }
    }

    /**
     * Finds the header of the given category among all header rows and sends the row just after
     * the next header. For example, with headers at 1, 5 and 9, a selected header at 5 sends 10.
     * The last category, or an unknown one, sends nothing.
     */
    suspend fun scrollToNextCategory(selectedCategoryId: Long) {
        val uiItems = _uiState.value.uiItems

        val headerIndices = uiItems.mapIndexed { index, item ->
            index.takeIf { item is SelectMealListItem.Header }
        }.filterNotNull()

        val selectedCategoryPos =
            uiItems.indexOfFirst { it is SelectMealListItem.Header && it.mealCategory.mealUniqueCategoryId == selectedCategoryId }
        if (selectedCategoryPos == -1) return

        val currentIndex = headerIndices.indexOfFirst { it == selectedCategoryPos }
        if (currentIndex == -1 || currentIndex >= headerIndices.lastIndex) return

        val nextHeaderIndex = headerIndices[currentIndex + 1]
        // Waits 200 ms before sending. The target index was computed before the wait.
        delay(200)
        _eventChannel.send(Event.ScrollToNextCategory(nextHeaderIndex + 1))
    }

    /**
     * Passes this ViewModel along with the dish to OpenMealDetailsStore.
     */
    fun showMealDetails(uiMealItem: UiMealItem) {
        viewModelScope.launch {
            openMealDetailsStore.open(uiMealItem, this@SelectMealsPagerViewModel)
        }
    }

    /**
     * Only writes to the store. The local items change when the store's flow reaches the collector
     * in init, which calls changeViewMode.
     */
    fun onListViewClicked() {
        viewModelScope.launch {
            if (_uiState.value.viewMode == RecyclerItemsViewMode.LIST) return@launch

            selectMealsStore.updateViewMode(RecyclerItemsViewMode.LIST)
        }
    }

    /**
     * Writes GRID to the store unless the local state already shows GRID. The local update comes
     * back through the collector in init.
     */
    fun onGridViewClicked() {
        viewModelScope.launch {
            if (_uiState.value.viewMode == RecyclerItemsViewMode.GRID) return@launch

            selectMealsStore.updateViewMode(RecyclerItemsViewMode.GRID)
        }
    }

    /**
     * Toggles based on the local expandAll value. The dishes are rewritten when the new value
     * comes back from the store.
     */
    fun onExpandCollapseClicked() {
        viewModelScope.launch {
            val expandAll = _uiState.value.expandAll

            selectMealsStore.updateExpandAll(!expandAll)
        }
    }

    /**
     * In multi-select, a category whose maxDishesCount is above 1 stays in the list, and
     * updateUiItems lowers that count by one. At 1, or when the category is not found, it is
     * dropped. In single and pick modes the clicked slot is always dropped by its unique id.
     */
    fun onRemoveCategoryClicked(mealCategory: MealCategory) {
        val uiState = _uiState.value
        val selectionType = when {
            uiState.mealViewRaw == "SELECTED_MEAL_ONLY" -> UiMealSelectionType.PICK_A_DISH
            uiState.selectionTypeRaw == "MULTIPLE_CHOICE" -> UiMealSelectionType.MULTI_SELECT
            else -> UiMealSelectionType.SINGLE_SELECT
        }

        val filteredCategories = if (selectionType == UiMealSelectionType.MULTI_SELECT) {
            val maxDishesCount =
                uiState.items.find { it.mealUniqueCategoryId == mealCategory.mealUniqueCategoryId }?.maxDishesCount
                    ?: 1
            if (maxDishesCount > 1) uiState.items
            else uiState.items.filterNot { it.mealUniqueCategoryId == mealCategory.mealUniqueCategoryId }
        } else {
            uiState.items.filterNot { it.mealUniqueCategoryId == mealCategory.mealUniqueCategoryId }
        }

        // Passes remoteMealId, not the unique id. updateUiItems locates the meal by it.
        updateUiItems(
            itemsParam = filteredCategories,
            mealCategoryId = mealCategory.remoteMealId,
            removeItem = true,
            templateCategories = uiState.templateItems
        )
    }

    /**
     * Adding passes the current items unchanged. updateUiItems adds a slot or raises the count for
     * item.remoteMealId.
     */
    fun onAddMealCategoryClicked(item: SelectMealListItem.AddMealCategoryButton) {
        val uiState = _uiState.value

        updateUiItems(
            itemsParam = uiState.items,
            mealCategoryId = item.remoteMealId,
            removeItem = false,
            templateCategories = uiState.templateItems
        )
    }

    /**
     * Rebuilds the visible categories from templateCategories, in template order. Categories whose
     * meal has no template are dropped. The result goes to the store and then to the local state.
     */
    private fun updateUiItems(
        itemsParam: List<MealCategory>,
        mealCategoryId: Long,
        removeItem: Boolean,
        templateCategories: List<MealCategory>
    ) {
        val items = itemsParam.toMutableList()
        val multipleChoice = appPreferences.companyStorage.mealsMultipleChoiceView
        val selectionType = when {
            appPreferences.companyStorage.mealSelectionView == "SELECTED_MEAL_ONLY" -> UiMealSelectionType.PICK_A_DISH
            multipleChoice == "MULTIPLE_CHOICE" -> UiMealSelectionType.MULTI_SELECT
            else -> UiMealSelectionType.SINGLE_SELECT
        }

        val updatedCategories = when (selectionType) {
            UiMealSelectionType.SINGLE_SELECT, UiMealSelectionType.PICK_A_DISH -> {
                // Walks the templates in order, so the result is grouped by meal. When adding, a
                // copy of the meal's template is appended after its existing slots, made visible
                // and marked with the id -1.
                val nextItems = buildList {
                    templateCategories.forEach { mealCategory ->
                        val selectedItems =
                            items.filter { it.remoteMealId == mealCategory.remoteMealId }
                        if (selectedItems.isNotEmpty()) {
                            addAll(selectedItems)
                            if (mealCategory.remoteMealId == mealCategoryId && !removeItem) {
                                val nextTempFakeCategoryId = -1L
                                add(
                                    mealCategory.copy(
                                        mealUniqueCategoryId = nextTempFakeCategoryId,
                                        hiddenCategory = false
                                    )
                                )
                            }
                        } else {
                            if (mealCategoryId == mealCategory.remoteMealId && !removeItem) {
                                val nextTempFakeCategoryId = -1L
                                add(
                                    mealCategory.copy(
                                        mealUniqueCategoryId = nextTempFakeCategoryId,
                                        hiddenCategory = false
                                    )
                                )
                            }
                        }
                    }
                }
                // Finds the position of the new slot. When removing, no -1 is present, so this is
                // -1 and no category is treated as new.
                val selectedIndex = nextItems.indexOfFirst {
                    it.mealUniqueCategoryId == -1L
                }
                val categoriesFixed = mutableListOf<MealCategory>()
                // Every category and every dish receives a fresh random id, so UiMealItem objects
                // the screen held before no longer match lookups.
                nextItems.forEachIndexed { index, mealCategory ->
                    val mealCategoryCount = nextItems.filter {
                        it.remoteDietVariantMealId == mealCategory.remoteDietVariantMealId
                    }

                    val allDeliveryDaysSelectedCount = mealCategoryCount.size.coerceAtLeast(1)
                        .times(
                            if (menuItem.tabData.deliveryDayDisplayMode == DeliveryDayDisplayMode.DELIVERY) {
                                menuItem.tabData.deliveryListEntry.matchingDaysCount
                            } else {
                                1
                            }
                        )

                    val nextCategoryId = RandomGenerator.generateRandomLong(10)
                    val updatedItems = mealCategory.meals.map { item ->
                        val isChecked =
                            if (selectedIndex == index && !removeItem) item.isDefault else item.isSelected
                        val newSelectedCount =
                            if (selectedIndex != index || removeItem) item.selectedCount
                            else if (isChecked) 1 else 0
                        item.copy(
                            itemId = RandomGenerator.generateRandomLong(10),
                            mealUniqueCategoryId = nextCategoryId,
                            selectedCount = newSelectedCount,
                            isSelected = isChecked,
                            hiddenFromUser = if (selectionType == UiMealSelectionType.PICK_A_DISH) !isChecked else item.hiddenFromUser
                        )
                    }
                    categoriesFixed.add(
                        mealCategory.copy(
                            mealUniqueCategoryId = nextCategoryId,
                            meals = updatedItems,
                            multipleCategories = allDeliveryDaysSelectedCount > 1,
                            index = mealCategory.index
                        )
                    )
                }
                // Index numbering restarts at 0 within each variant meal after the rebuild.
                correctCategoriesIndexes(categoriesFixed)
            }

            // Multi-select keeps one category per meal. Adding raises its maxDishesCount by 1.
            // Removing lowers it, with a floor of 1, and clears every dish count.
            UiMealSelectionType.MULTI_SELECT -> {
                val updated =
                    templateCategories.map { mealCategory ->
                        val selectedItems =
                            items.filter { it.remoteMealId == mealCategory.remoteMealId }

                        if (selectedItems.isNotEmpty()) {
                            selectedItems.map {
                                if (it.remoteMealId == mealCategoryId) {
                                    var newMaxDishesCount =
                                        if (removeItem) it.maxDishesCount - 1 else it.maxDishesCount + 1
                                    // For example, a maximum of 2 becomes 1 on removal, and since
                                    // all counts are reset each dish's maxSelectCount becomes 1.
                                    if (newMaxDishesCount < 1) newMaxDishesCount = 1

                                    val itemsUpdated =
                                        it.meals.map { mealItem ->
                                            mealItem.copy(
                                                isSelected = if (removeItem) false else mealItem.isSelected,
                                                selectedCount = if (removeItem) 0 else mealItem.selectedCount
                                            )
                                        }

                                    val dishCountProvided = itemsUpdated.sumOf { it2 -> it2.selectedCount }
                                    val missingSelectedCount = newMaxDishesCount - dishCountProvided
                                    val fixedSelectedCount = itemsUpdated.map { it2 -> it2.copy(maxSelectCount = it2.selectedCount + missingSelectedCount)}

                                    it.copy(
                                        meals = fixedSelectedCount,
                                        maxDishesCount = newMaxDishesCount
                                    )
                                } else it
                            }
                        } else {
                            // Meals not yet present get a visible copy of their template with a
                            // cap of 1. The filter below keeps it only when it is the meal being
                            // added.
                            listOf(mealCategory.copy(
                                meals = mealCategory.meals.map {
                                    it.copy(maxSelectCount = 1)
                                },
                                maxDishesCount = 1,
                                hiddenCategory = false
                            ))
                        }
                    }.flatten()

                // Removal keeps meals already present. Adding keeps those and the added meal.
                if (removeItem) {
                    updated.filter { meal -> meal.remoteMealId in items.map { it.remoteMealId } }
                } else {
                    updated.filter { mealCategories ->
                        mealCategories.remoteMealId in items.map { it.remoteMealId }
                        || mealCategories.remoteMealId == mealCategoryId
                    }
                }
            }
        }


        // The store key is the tab's data, the same key that loadData used.
        selectMealsStore.updateState(menuItem.tabData, updatedCategories)

        _uiState.update { it.copy(items = updatedCategories) }
    }

    /**
     * Because groupBy keeps the first-appearance order, the output is regrouped. Interleaved
     * inputs of two variant meals come out grouped together. Each group is numbered 0, 1, 2…, and
     * a group of one gets 0.
     */
    private fun correctCategoriesIndexes(input: List<MealCategory>): List<MealCategory> {
        // Group by remoteDietVariantMealId, keeping the original order
        val grouped = input
            .groupBy { it.remoteDietVariantMealId }
        // Re-index within each group
        val reindexed = mutableListOf<MealCategory>()

        grouped.forEach { (_, categories) ->
            if (categories.size == 1) {
                reindexed += categories.map { category ->
                    category.copy(index = 0)
                }
            } else {
                reindexed += categories.mapIndexed { index, category ->
                    category.copy(index = index)
                }
            }
        }

        return reindexed
    }

    /**
     * Uses the pricing model of the cart entry whose orderDietId matches the order store's. It
     * falls back to DAILY_PRICE when there is no args, cart or entry.
     */
    private fun getPricingModel(): PricingModel {
        val selectDeliveryMealsFragmentArgs =
            orderStore.uiState.value.selectDeliveryMealsFragmentArgs
        val shoppingCartData =
            selectDeliveryMealsFragmentArgs?.additionsFragmentArgs?.shoppingCart?.find { it.orderDietId == selectDeliveryMealsFragmentArgs.orderDietId }

        return shoppingCartData?.pricingModel ?: PricingModel.DAILY_PRICE
    }

    /**
     * Falls back to DELIVERY when the order store has no delivery method for this flow.
     */
    private fun getDeliveryMethod(): DeliveryMethod {
        val selectDeliveryMealsFragmentArgs =
            orderStore.uiState.value.selectDeliveryMealsFragmentArgs

        return selectDeliveryMealsFragmentArgs?.additionsFragmentArgs?.deliveryMethod ?: DeliveryMethod.DELIVERY
    }

    /**
     * items holds the visible categories and templateItems one hidden category per meal, which
     * sets the order of meals in the list. The two raw strings come from company storage and
     * choose the selection mode.
     */
    data class UiState(
        val items: List<MealCategory> = emptyList(),
        val templateItems: List<MealCategory> = emptyList(),
        val isLoading: Boolean = false,
        val error: MenuPagerViewModel.ErrorType? = null,
        val viewMode: RecyclerItemsViewMode = RecyclerItemsViewMode.LIST,
        val expandAll: Boolean = false,
        val listGridControlsHidden: Boolean,
        val networkMeals: List<NetworkDeliveryMeal> = emptyList(),
        val pricingModel: PricingModel,
        val mealPrices: List<MealPrice> = emptyList(),
        val deliveryMethod: DeliveryMethod,
        val currencyCode: String,
        val locale: Locale,
        val selectionTypeRaw: String,
        val mealViewRaw: String
    ) {
        /**
         * Recomputed on every read, and each build creates Space rows with new random ids.
         * loadMealsAfterUpdate, onItemExchangeClicked and scrollToNextCategory each trigger a full
         * build.
         */
        val uiItems: List<SelectMealListItem>
            get() {
                return buildUiList(this)
            }
    }

    sealed class Event {
        /**
         * Carries the category maximum that an increment would exceed.
         */
        data class ShowMaxCountToast(val count: Int) : Event()
        data class ShowError(val throwable: Throwable) : Event()
        data class ScrollToPosition(val position: Int) : Event()
        /**
         * scrollToIndex is the row just after the next category's header.
         */
        data class ScrollToNextCategory(val scrollToIndex: Int) : Event()
    }

    companion object {
        /**
         * Grid width, used to pad rows with Space items so that each category starts a new row.
         */
        private const val NUM_OF_COLUMNS = 2
        /**
         * Per-meal limit used by addCategoryButtonEnabled when the network meal has no
         * maxDishesCount.
         */
        const val MAX_MEAL_COUNT_IF_NO_LIMIT_SET = 100

        /**
         * Enables adding only under DAILY_PRICE_MEAL_PRICE pricing and when three limits all allow
         * it: the meal's own cap, the overall cap, and the limit on distinct meals. Each cap
         * except the distinct limit is scaled by the affected days.
         */
        private fun addCategoryButtonEnabled(
            uiState: UiState,
            mealCategory: MealCategory
        ): Boolean {
            val multipleChoice = uiState.selectionTypeRaw == "MULTIPLE_CHOICE" && uiState.mealViewRaw != "SELECTED_MEAL_ONLY"
            val mealId = mealCategory.remoteMealId
            val affectedDaysCount = mealCategory.affectedDatesCount

            val maxMealsCount =
                uiState.networkMeals.find { it.mealId == mealId }?.maxDishesCount
                    ?: MAX_MEAL_COUNT_IF_NO_LIMIT_SET

            // Multi-select measures the meal by the maxDishesCount of its single category. Other
            // modes count its slot categories. If the category is missing in multi-select, the
            // count is 1.
            val currentMealItemsCount = (if (multipleChoice) {
                uiState.items.find { it.remoteMealId == mealId }?.maxDishesCount
            } else {
                uiState.items.count { it.remoteMealId == mealId }
            }) ?: 1

            // For example, a meal maximum of 2 on a 3-day delivery allows 6. With 6 already
            // present the button is disabled.
            val maxMealsInWeek = maxMealsCount * affectedDaysCount
            val maxMealsEnabled = maxMealsInWeek > currentMealItemsCount

            // The total cap is maxAllMealTypesCount times the days, compared with the sum of
            // maxima in multi-select or with the number of categories otherwise.
            val minMealTypesCount = mealCategory.maxAllMealTypesCount * affectedDaysCount
            val currentMealTypesCount = if (multipleChoice) {
                uiState.items.sumOf { it.maxDishesCount }
            } else {
                uiState.items.size
            }
            val currentMealTypesEnabled = minMealTypesCount > currentMealTypesCount

            // Another distinct meal may be added while fewer than maxUniqueMealTypesCount meals
            // are present. A meal already present always passes this check.
            val uniqueMealTypesCount = uiState.items.map { it.remoteMealId }.toSet()
            val maxUniqueMealTypesCount = mealCategory.maxUniqueMealTypesCount
            val uniqueMealTypesEnabled = if (
                uniqueMealTypesCount.size < maxUniqueMealTypesCount
                || uniqueMealTypesCount.contains(mealId)
            ) true else false

            return uiState.pricingModel == PricingModel.DAILY_PRICE_MEAL_PRICE && maxMealsEnabled && currentMealTypesEnabled && uniqueMealTypesEnabled
        }

        /**
         * Under any pricing model other than DAILY_PRICE_MEAL_PRICE the rows are returned
         * unchanged, so every remove flag keeps the false value set at build time.
         */
        private fun updateRemoveCategoryStatus(
            items: List<SelectMealListItem>,
            pricingModel: PricingModel,
            multipleChoiceRaw: String,
            mealViewRaw: String
        ): List<SelectMealListItem> {
            if (pricingModel != PricingModel.DAILY_PRICE_MEAL_PRICE) {
                return items
            }

            val selectionType = when {
                mealViewRaw == "SELECTED_MEAL_ONLY" -> UiMealSelectionType.PICK_A_DISH
                multipleChoiceRaw == "MULTIPLE_CHOICE" -> UiMealSelectionType.MULTI_SELECT
                else -> UiMealSelectionType.SINGLE_SELECT
            }

            // Totals come only from the Header rows of this rendering. Templates shown as add
            // buttons are not counted.
            val allMealCategories = items.filterIsInstance<SelectMealListItem.Header>()
                .map { it.mealCategory }

            val multipleChoice = selectionType == UiMealSelectionType.MULTI_SELECT
            val currentMealItemsCount = (if (multipleChoice) {
                allMealCategories.sumOf { it.maxDishesCount }
            } else {
                allMealCategories.size
            })
            val uniqueMealTypesCount = allMealCategories
                .distinctBy { it.remoteMealId }.size

            return items.map {
                if (it is SelectMealListItem.Header) {
                    val mealCategory = it.mealCategory

                    // This category's meal is measured the same way as in
                    // addCategoryButtonEnabled, with 1 as the fallback.
                    val currentMealTypeItemCount = (if (multipleChoice) {
                        allMealCategories.find { category -> category.remoteMealId == mealCategory.remoteMealId }?.maxDishesCount
                    } else {
                        allMealCategories.count { category -> category.remoteMealId == mealCategory.remoteMealId }
                    }) ?: 1

                    val affectedDatesCount = mealCategory.affectedDatesCount
                    val minMealTypeItemCount =
                        mealCategory.minDishesCount * affectedDatesCount

                    val minAllMealTypesCount = mealCategory.minAllMealTypesCount * affectedDatesCount
                    val minUniqueMealTypesCount = mealCategory.minUniqueMealTypesCount

                    // For example, a mandatory meal with minDishesCount 1 on a 3-day delivery
                    // needs 3. With three slots present, removal is blocked.
                    val disable1 =
                        mealCategory.mandatory && currentMealTypeItemCount <= minMealTypeItemCount // min meal type count reached
                    // Blocks removal once the total is at or below the day-scaled minimum for all
                    // meals.
                    val disable2 =
                        minAllMealTypesCount >= currentMealItemsCount // min meal category count reached
                    // The minimum number of distinct meals is not multiplied by days. Removal is
                    // blocked only when that minimum has been reached and this meal is at its own
                    // minimum.
                    val disable3 =
                        minUniqueMealTypesCount >= uniqueMealTypesCount
                                && currentMealTypeItemCount <= minMealTypeItemCount // min unique meal type count reached

                    val removeEnabled = !disable1 && !disable2 && !disable3

                    it.copy(mealCategory = mealCategory.copy(removeCategoryButtonEnabled = removeEnabled))
                } else {
                    it
                }
            }
        }

        /**
         * Chooses the price for adding one more of this meal. The subtraction price is used when
         * the meal is selected by default and the current count is below its default count times
         * the days. Otherwise the normal price is used. A missing price entry gives zero.
         */
        private fun getAddMealPrice(uiState: UiState, mealCategory: MealCategory): BigDecimal {
            val selectionType = when {
                uiState.mealViewRaw == "SELECTED_MEAL_ONLY" -> UiMealSelectionType.PICK_A_DISH
                uiState.selectionTypeRaw == "MULTIPLE_CHOICE" -> UiMealSelectionType.MULTI_SELECT
                else -> UiMealSelectionType.SINGLE_SELECT
            }
            val currentMealTypeItemCount: Int =
                if (selectionType == UiMealSelectionType.MULTI_SELECT) {
                    uiState.items.find { it.remoteMealId == mealCategory.remoteMealId }
                        ?.maxDishesCount
                } else {
                    uiState.items.count { it.remoteMealId == mealCategory.remoteMealId }
                } ?: 1

            val affectedDatesCount = mealCategory.affectedDatesCount
            val minMealTypeItemCount =
                (mealCategory.defaultNumberOfDishes ?: 0) * affectedDatesCount
            val mealPrice = uiState.mealPrices.find { it.mealId == mealCategory.remoteMealId }

            // For example, default dishes 1 on a 3-day delivery give 3. With 2 slots present, the
            // subtraction price applies.
            val substractionEnabled =
                mealCategory.selectedByDefault && currentMealTypeItemCount < minMealTypeItemCount

            // Pickup has its own pair of prices. Delivery and digital products share the other
            // pair.
            return when (uiState.deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                    if (substractionEnabled) mealPrice?.subtractionPrice
                    else mealPrice?.price
                }

                DeliveryMethod.PICKUP -> {
                    if (substractionEnabled) mealPrice?.subtractionPickupPrice
                    else mealPrice?.pickupPrice
                }
            } ?: BigDecimal.ZERO
        }

        /**
         * Builds the rows in this order: a Controls row when there are visible items, then the
         * layout for list or grid, then removal flags on every header. Only DAILY_PRICE_MEAL_PRICE
         * pricing adds AddMealCategoryButton rows.
         */
        private fun buildUiList(uiState: UiState): List<SelectMealListItem> {
            val list = mutableListOf<SelectMealListItem>()
            val splitDailyMealPrice =
                uiState.pricingModel == PricingModel.DAILY_PRICE_MEAL_PRICE
            val multipleChoice = uiState.selectionTypeRaw == "MULTIPLE_CHOICE"

            if (uiState.items.isNotEmpty()) list.add(
                SelectMealListItem.Controls(
                    SelectMealControls(
                        uiState.viewMode,
                        uiState.listGridControlsHidden
                    )
                )
            )

            // List mode follows template order. Each visible category gives a header and its
            // visible dishes.
            if (uiState.viewMode == RecyclerItemsViewMode.LIST) {
                uiState.templateItems.forEach { mealCategory ->
                    val mealCategoryItems =
                        uiState.items.filter { it.remoteMealId == mealCategory.remoteMealId }

                    mealCategoryItems.forEach { category ->
                        list.add(SelectMealListItem.Header(category, true))
                        category.meals.filter { it.hiddenFromUser.not() }.forEach { item ->
                            list.add(SelectMealListItem.Dish(item, uiState.viewMode))
                        }
                    }

                    // The button is added for every template, including meals without visible
                    // categories, which is how a missing meal is offered for adding.
                    if (splitDailyMealPrice) {
                        val price = getAddMealPrice(
                            uiState = uiState,
                            mealCategory = mealCategory
                        )
                        list.add(
                            SelectMealListItem.AddMealCategoryButton(
                                remoteMealId = mealCategory.remoteMealId,
                                priceFormatted = price
                                    .defaultPriceScale()
                                    .formatCurrency(uiState.currencyCode, uiState.locale),
                                addEnabled = true,
                                mealCategoryName = mealCategory.title,
                                enabled = addCategoryButtonEnabled(uiState, mealCategory)
                            )
                        )
                    }
                }
            } else if (uiState.viewMode == RecyclerItemsViewMode.GRID) {
                // Under per-meal pricing, a meal with no visible categories is represented by its
                // hidden template. Otherwise only visible items are rendered.
                val allCategories = mutableListOf<MealCategory>()
                if (splitDailyMealPrice) {
                    uiState.templateItems.forEach { mealCategory ->
                        val existingItems =
                            uiState.items.filter { it.remoteMealId == mealCategory.remoteMealId }

                        if (existingItems.isEmpty()) {
                            allCategories.add(mealCategory)
                        } else {
                            allCategories.addAll(existingItems)
                        }
                    }
                } else {
                    allCategories.addAll(uiState.items)
                }

                // A manual index is used because merged single-dish categories move i forward
                // inside the loop.
                var i = 0
                while (i < allCategories.size) {
                    val mealCategory = allCategories[i]
                    val mealCategoryItems = mealCategory.meals.filter { it.hiddenFromUser.not() }

                    // Hidden categories are templates here. They render only as an add button, and
                    // only under per-meal pricing.
                    if (mealCategory.hiddenCategory) {
                        if (splitDailyMealPrice) {
                            val price = getAddMealPrice(
                                uiState = uiState,
                                mealCategory = mealCategory
                            )
                            list.add(
                                SelectMealListItem.AddMealCategoryButton(
                                    remoteMealId = mealCategory.remoteMealId,
                                    priceFormatted = price
                                        .defaultPriceScale()
                                        .formatCurrency(uiState.currencyCode, uiState.locale),
                                    addEnabled = true,
                                    mealCategoryName = mealCategory.title,
                                    enabled = addCategoryButtonEnabled(uiState, mealCategory)
                                )
                            )
                        }
                    } else {
                        if (mealCategoryItems.isNotEmpty()) {
                            if (mealCategoryItems.size == 1) {
                                // Consecutive single-dish categories share one grid row
                                val sameMealCategories = mutableListOf<MealCategory>()
                                sameMealCategories.add(mealCategory)
                                var currentIndex = i + 1
                                var end1Index = 0

                                // Merges at most one following category, and only if it is visible
                                // and has exactly one visible dish. For example, slots A and B of
                                // single-dish meals share a row, and a following C starts a new
                                // one.
                                while (currentIndex < allCategories.size && allCategories[currentIndex].meals.count {
                                        it.hiddenFromUser.not() == true
                                    } == 1 && sameMealCategories.size < 2 && !allCategories[currentIndex].hiddenCategory) {
                                    sameMealCategories.add(allCategories[currentIndex])
                                    end1Index = currentIndex
                                    currentIndex++
                                }

                                // The merged row is laid out as one header per category, then one
                                // dish per category, then one button or Space per category.
                                if (sameMealCategories.size > 1) {
                                    sameMealCategories.forEach { sameCategory ->
                                        list.add(
                                            SelectMealListItem.Header(
                                                sameCategory,
                                                false
                                            )
                                        )
                                    }
                                    val mealCategoryCount = sameMealCategories.size
                                    if (mealCategoryCount < NUM_OF_COLUMNS) {
                                        val availableColumns = NUM_OF_COLUMNS - mealCategoryCount
                                        for (availableColumn in 0..<availableColumns) {
                                            list.add(
                                                SelectMealListItem.Space(
                                                    RandomGenerator.generateRandomLong(
                                                        10
                                                    )
                                                )
                                            )
                                        }
                                    }
                                    sameMealCategories.forEach {
                                        list.add(
                                            SelectMealListItem.Dish(
                                                it.meals.first { it2 -> it2.hiddenFromUser.not() },
                                                uiState.viewMode
                                            )
                                        )
                                    }
                                    if (mealCategoryCount < NUM_OF_COLUMNS) {
                                        val availableColumns = NUM_OF_COLUMNS - mealCategoryCount
                                        for (a in 0..<availableColumns) {
                                            list.add(
                                                SelectMealListItem.Space(
                                                    RandomGenerator.generateRandomLong(
                                                        10
                                                    )
                                                )
                                            )
                                        }
                                    }

                                    if (splitDailyMealPrice) {
                                        sameMealCategories.forEach { mealCategory1 ->
                                            val mealCategoryExists: Boolean
                                            // In multi-select every merged category gets a button.
                                            // Otherwise only the visible slot with the highest
                                            // index for that meal gets one, and the others get a
                                            // Space so that the columns stay aligned.
                                            if (multipleChoice) {
                                                mealCategoryExists = true
                                            } else {
                                                val mealCategories =
                                                    allCategories.filter { mealCategory2 ->
                                                        mealCategory2.remoteMealId == mealCategory1.remoteMealId && mealCategory2.hiddenCategory.not()
                                                    }
                                                val lastIndexMealCategory = mealCategories
                                                    .maxByOrNull { mealCategory2 ->
                                                        mealCategory2.index
                                                    }

                                                mealCategoryExists =
                                                    lastIndexMealCategory?.mealUniqueCategoryId == mealCategory1.mealUniqueCategoryId
                                            }

                                            if (mealCategoryExists) {
                                                val price1 = getAddMealPrice(
                                                    uiState = uiState,
                                                    mealCategory = mealCategory1
                                                )
                                                list.add(
                                                    SelectMealListItem.AddMealCategoryButton(
                                                        remoteMealId = mealCategory1.remoteMealId,
                                                        priceFormatted = price1.defaultPriceScale()
                                                            .formatCurrency(uiState.currencyCode, uiState.locale),
                                                        addEnabled = false,
                                                        mealCategoryName = mealCategory1.title,
                                                        enabled = addCategoryButtonEnabled(
                                                            uiState,
                                                            mealCategory1
                                                        )
                                                    )
                                                )
                                            } else {
                                                list.add(
                                                    SelectMealListItem.Space(
                                                        RandomGenerator.generateRandomLong(10)
                                                    )
                                                )
                                            }
                                        }
                                        if (mealCategoryCount < NUM_OF_COLUMNS) {
                                            val availableColumns = NUM_OF_COLUMNS - mealCategoryCount
                                            for (a in 0..<availableColumns) {
                                                list.add(
                                                    SelectMealListItem.Space(
                                                        RandomGenerator.generateRandomLong(
                                                            10
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // Jumps to the last merged category. The i++ at the end of the
                                    // loop then moves past it.
                                    i = end1Index
                                } else {
                                    // A single-dish category with no partner gets a header, its
                                    // dish and a Space, followed by an add button under per-meal
                                    // pricing.
                                    list.add(
                                        SelectMealListItem.Header(
                                            mealCategory,
                                            true
                                        )
                                    )
                                    list.add(
                                        SelectMealListItem.Dish(
                                            mealCategoryItems.first(),
                                            uiState.viewMode
                                        )
                                    )
                                    list.add(
                                        SelectMealListItem.Space(
                                            RandomGenerator.generateRandomLong(
                                                10
                                            )
                                        )
                                    )

                                    if (splitDailyMealPrice) {
                                        val price = getAddMealPrice(
                                            uiState = uiState,
                                            mealCategory = mealCategory
                                        )
                                        list.add(
                                            SelectMealListItem.AddMealCategoryButton(
                                                remoteMealId = mealCategory.remoteMealId,
                                                priceFormatted = price
                                                    .defaultPriceScale()
                                                    .formatCurrency(uiState.currencyCode, uiState.locale),
                                                addEnabled = true,
                                                mealCategoryName = mealCategory.title,
                                                enabled = addCategoryButtonEnabled(
                                                    uiState,
                                                    mealCategory
                                                )
                                            )
                                        )
                                    }
                                }
                            } else {
                                // For a category with several dishes, a Space is padded after the
                                // dishes when their count is odd.
                                list.add(SelectMealListItem.Header(mealCategory, true))
                                mealCategoryItems.forEach { item ->
                                    list.add(SelectMealListItem.Dish(item, uiState.viewMode))
                                }

                                // For example, 3 dishes give 3 % 2 = 1, so one Space fills the
                                // second column.
                                if (mealCategoryItems.size % NUM_OF_COLUMNS != 0) {
                                    val availableColumns =
                                        NUM_OF_COLUMNS - mealCategoryItems.size % NUM_OF_COLUMNS
                                    for (a in 0..<availableColumns) {
                                        list.add(
                                            SelectMealListItem.Space(
                                                RandomGenerator.generateRandomLong(
                                                    10
                                                )
                                            )
                                        )
                                    }
                                }

                                if (splitDailyMealPrice) {
                                    val price = getAddMealPrice(
                                        uiState = uiState,
                                        mealCategory = mealCategory
                                    )
                                    val item = SelectMealListItem.AddMealCategoryButton(
                                        remoteMealId = mealCategory.remoteMealId,
                                        priceFormatted = price
                                            .defaultPriceScale()
                                            .formatCurrency(uiState.currencyCode, uiState.locale),
                                        addEnabled = true,
                                        mealCategoryName = mealCategory.title,
                                        enabled = addCategoryButtonEnabled(
                                            uiState,
                                            mealCategory
                                        )
                                    )

                                    // When a meal has several slots, only the slot with the
                                    // highest index among those sharing its variant meal shows the
                                    // button. This keeps a single add button per meal.
                                    if (mealCategory.multipleCategories) {
                                        val mealCategoryExists = allCategories.filter {
                                            it.remoteDietVariantMealId == mealCategory.remoteDietVariantMealId
                                        }.maxByOrNull { it.index }?.mealUniqueCategoryId == mealCategory.mealUniqueCategoryId
                                        if (mealCategoryExists) {
                                            list.add(item)
                                        }
                                    } else {
                                        list.add(item)
                                    }
                                }
                            }
                        } else {
                            // A visible category whose dishes are all hidden renders only its
                            // header.
                            list.add(SelectMealListItem.Header(mealCategory, true))
                        }
                    }
                    i++
                }
            }

            // Removal flags are applied last, to the rows of either layout.
            return updateRemoveCategoryStatus(
                items = list,
                pricingModel = uiState.pricingModel,
                multipleChoiceRaw = uiState.selectionTypeRaw,
                mealViewRaw = uiState.mealViewRaw
            )
        }
    }
}
