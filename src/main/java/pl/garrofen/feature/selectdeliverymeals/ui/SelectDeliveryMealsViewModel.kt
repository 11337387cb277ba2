/*
 * Drives the meal-picking step of the order flow, where the user chooses dishes for each delivery
 * day before moving on to additions, the delivery method, the order summary or the add-to-cart
 * confirmation. The ViewModel merges three sources into one UiState flow: order arguments from
 * OrderStore, meal selections from SelectMealsStore, and pricing data loaded once at start through
 * DietConfigurationProvider. One-off UI actions go out on a conflated event channel. When the user
 * finishes, the selections are turned into per-day DeliveryMealData, checked against minimum order
 * value and minimum dish counts, written into the shopping cart entry, and packed into arguments
 * for the next screen before a navigation event is sent.
 */
package pl.garrofen.feature.selectdeliverymeals.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.facebook.FacebookSdk
import java.math.BigDecimal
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
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.addtocartconfirmation.ui.model.LastOrderStepNavigationDestination
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressHelper
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.common.order.DeliveryMealData
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider.CaloricVariantsListResult
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider.DiscountsAndAdditionsResult
import pl.garrofen.feature.dietconfiguration.ui.model.MealPrice
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodsDiscountsAdditions
import pl.garrofen.feature.mealdetails.model.UiMealDetails
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.MealCategory
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.MealTabData
import pl.garrofen.feature.selectdeliverymeals.ui.model.MenuPeriodTabMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectDeliveryMealsFragmentArgs
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectedMeal
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.generator.RandomGenerator
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper
import pl.garrofen.utils.replace

/**
 * PickAMealStore and OpenMealDetailsStore are constructor parameters rather than properties, so
 * they are used only by the collectors started in init.
 */
@HiltViewModel
class SelectDeliveryMealsViewModel @Inject constructor(
    private val selectMealsStore: SelectMealsStore,
    private val orderStore: OrderStore,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val appPreferences: AppPreferences,
    pickAMealStore: PickAMealStore,
    openMealDetailsStore: OpenMealDetailsStore,
    private val addToCartConfirmationFeature: AddToCartConfirmationFeature,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val chooseADeliveryAddressHelper: ChooseADeliveryAddressHelper
) : ViewModel() {

    /**
     * This is the single mutable source of screen state; the init collectors, mapDeliveryDayData
     * and the pager callbacks all write to it, each replacing only the fields they own.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A conflated channel keeps only the newest undelivered event, so send never suspends, and an
     * event sent before the previous one was collected replaces it.
     */
    private val eventChannel = Channel<Event>(Channel.CONFLATED)
    val eventsFlow: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * Tags this ViewModel instance so pick-a-meal events raised from SelectMealsStore consumers
     * reach only the screen that asked for them.
     */
    val instanceId = RandomGenerator.generateRandomLong(10)

    private val placeOrderPath = appPreferences.companyStorage.placeOrderPath
    /**
     * Read once at construction, so a login or logout during the ViewModel's life does not change
     * which navigation branch or delivery area rule is used.
     */
    private val hasSession = appPreferences.accessToken != null
    /**
     * Fallback delivery area used whenever neither the selected address nor the pickup point
     * supplies one.
     */
    private val defaultCompanyDeliveryAreaId =
        appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId
    private val selectionTypeRaw = appPreferences.companyStorage.mealsMultipleChoiceView
    private val mealViewRaw = appPreferences.companyStorage.mealSelectionView

    init {
        // Mirrors the order arguments into UiState; isAdditionsListEmpty is true only when an
        // additions list exists and is empty, and the cart count falls back to 0 when no summary
        // arguments exist yet.
        orderStore.uiState.onEach {
            _uiState.update { state ->
                state.copy(
                    isAdditionsListEmpty = it.selectDeliveryMealsFragmentArgs?.additionsFragmentArgs?.additions?.isEmpty() == true,
                    dietsInShoppingCart = it.orderSummaryFragmentArgs?.shoppingCart?.size ?: 0,
                    args = it.selectDeliveryMealsFragmentArgs,
                )
            }
        }.launchIn(viewModelScope)

        // Runs once, using whatever order arguments OrderStore holds at this moment; later changes
        // to those arguments do not rebuild the tabs.
        mapDeliveryDayData()

        // Observe MealsStore for available meals
        selectMealsStore.uiState.onEach {
            // Each selection change in the store replaces the displayed meals, info cloud flag,
            // expand flag and view mode, so the UI always reflects the store rather than local
            // copies.
            _uiState.update { state ->
                state.copy(
                    availableMeals = it.availableMeals,
                    isInfoVisible = it.infoCloudVisible,
                    expandAllCards = it.expandAll,
                    viewMode = it.viewMode
                )
            }
            calculateCurrentDayPrice()
        }.launchIn(viewModelScope)

        // Observe PickAMealStore events
        pickAMealStore.openPickAMealEventFlow.onEach {
            // Null marks an already consumed or absent request and is ignored.
            if (it == null) return@onEach
            // Requests tagged with another ViewModel's instanceId are left untouched, so only the
            // originating screen opens the overlay and then marks the request as handled.
            if (instanceId == it.viewModelInstanceId) {
                eventChannel.send(
                    Event.OpenPickAMealOverlay(
                        mealCategory = it.mealCategory
                    )
                )
                pickAMealStore.onPickAMealOpened()
            }
        }.launchIn(viewModelScope)

        // Observe OpenMealDetailsStore events
        openMealDetailsStore.openMealDetailsEventFlow.onEach {
            // Unlike pick-a-meal requests, meal detail requests carry no instance tag here, so
            // every emitted value is forwarded as an overlay event.
            eventChannel.send(
                Event.OpenMealDetailsOverlay(
                    mealDetails = it.mealDetails
                )
            )
        }.launchIn(viewModelScope)

        // Check if macro dialog is available (showMacrosChartInMenu)
        viewModelScope.launch {
            // The macros chart flag is copied once from company settings; it is not observed for
            // later changes.
            _uiState.update {
                it.copy(
                    macroDialogAvailable = appPreferences.companyStorage.showMacrosChartInMenu
                )
            }
        }
    }

    /**
     * Builds the day tabs and the meal count limits for the diet being edited, loading caloric
     * variants and discounts first when the diet uses DAILY_PRICE_MEAL_PRICE pricing. If the
     * arguments, the cart or the matching cart entry is missing it returns early, leaving
     * isContentLayoutVisible false.
     */
    private fun mapDeliveryDayData() {
        viewModelScope.launch {
            val args = orderStore.uiState.value.selectDeliveryMealsFragmentArgs ?: return@launch
            val shoppingCart = args.additionsFragmentArgs?.shoppingCart ?: return@launch
            // The cart entry is matched by orderDietId, so with a null orderDietId only an entry
            // whose own id is null can match.
            val data = shoppingCart.firstOrNull {
                it.orderDietId == getSelectDeliveryMealsArgs()?.orderDietId
            } ?: return@launch
            val args2 = orderStore.uiState.value.selectDeliveryMealsFragmentArgs
            val pricingModel = data.pricingModel

            // Both loaders return null for any pricing model other than DAILY_PRICE_MEAL_PRICE,
            // which leaves the variant list empty and the limits at their defaults below.
            val caloricVariantsListResult = getCaloricVariantsList(pricingModel)
            val networkDietVariantList =
                (caloricVariantsListResult as? CaloricVariantsListResult.Success)?.data
                    ?: emptyList()
            val discountsAdditions = if (args2 == null) {
                null
            } else {
                getDiscountsAndAdditions(args2, pricingModel)
            }

            val dietVariantCaloriesId = args2?.dietVariantCaloriesId

            // A null dietVariantCaloriesId matches no caloric variant, giving an empty mealPrices
            // list.
            val chosenCaloricVariant = discountsAdditions?.dietVariantCalories?.firstOrNull {
                dietVariantCaloriesId != null && it.dietVariantCaloriesId == dietVariantCaloriesId
            }

            val mealPrices = chosenCaloricVariant?.mealsPrices ?: emptyList()

            val dietVariantDetails =
                networkDietVariantList.firstOrNull { it.dietVariantId == data.dietVariantId }
            // Defaults when the variant is not found: at least 1 dish and 1 meal type, at most 100
            // dishes; the unique maximum prefers maxMealsCount, then the number of meals defined
            // for the variant, then 100.
            val minAllMealTypesCount = dietVariantDetails?.minDishesCount ?: 1
            val minUniqueMealTypesCount = dietVariantDetails?.minMealsCount?.toInt() ?: 1
            val maxAllMealTypesCount = dietVariantDetails?.maxDishesCount ?: 100
            val maxUniqueMealTypesCount =
                dietVariantDetails?.maxMealsCount?.toInt() ?: dietVariantDetails?.dietVariantMeals?.size ?: 100


            // Any value other than the two known strings, including null, falls back to one tab
            // per day.
            val displayMode = when (appPreferences.companyStorage.mealsSelectionPeriod) {
                "DAY" -> DeliveryDayDisplayMode.DAY
                "DELIVERY" -> DeliveryDayDisplayMode.DELIVERY
                else -> DeliveryDayDisplayMode.DAY
            }
            // Maps the company's tab label setting to a mode; unknown or missing values use the
            // weekday and date label.
            val menuPeriodTabMode = when (appPreferences.companyStorage.menuPeriodButtonInfo) {
                "DAY_OF_WEEK-DATE" -> MenuPeriodTabMode.DAY_OF_WEEK_DATE
                "DELIVERY_NO-DATE-NUMBER_OF_DAYS" -> MenuPeriodTabMode.DELIVERY_NO_DATE_NUMBER_OF_DAYS
                "DELIVERY_NO-NUMBER_OF_DAYS" -> MenuPeriodTabMode.DELIVERY_NO_NUMBER_OF_DAYS
                "DELIVERY_NO-DATE" -> MenuPeriodTabMode.DELIVERY_NO_DATE
                "DELIVERY_NO" -> MenuPeriodTabMode.DELIVERY_NO
                "ORDER_DAY_NO" -> MenuPeriodTabMode.ORDER_DAY_NO
                else -> MenuPeriodTabMode.DAY_OF_WEEK_DATE
            }
            val deliveryList = data.deliveryDayData

            // State is read after the suspending network calls, so fields written meanwhile by the
            // other collectors are kept in the copy.
            val currentState = _uiState.value
            val mealTabData = when (displayMode) {
                DeliveryDayDisplayMode.DAY -> {
                    // One tab per order day: a delivery covering 3 order days yields 3 tabs, each
                    // labelled with its menu date and holding the whole delivery entry.
                    val days =
                        deliveryList.flatMap { delivery -> delivery.deliveryOrderDays.map { day -> MealTabData(displayMode, menuPeriodTabMode, day.menuDate, delivery, DeliveryDayDisplayMode.DAY) } }
                    currentState.copy(
                        mealTabData = days,
                        minAllMealTypesCount = minAllMealTypesCount,
                        minUniqueMealTypesCount = minUniqueMealTypesCount,
                        maxAllMealTypesCount = maxAllMealTypesCount,
                        maxUniqueMealTypesCount = maxUniqueMealTypesCount,
                        mealPrices = mealPrices
                    )
                }

                DeliveryDayDisplayMode.DELIVERY -> {
                    // One tab per delivery, labelled with the delivery date; a delivery covering 3
                    // order days still yields a single tab.
                    val days =
                        deliveryList.map { delivery ->
                            MealTabData(
                                displayMode,
                                menuPeriodTabMode,
                                delivery.deliveryDate,
                                delivery,
                                DeliveryDayDisplayMode.DELIVERY
                            )
                        }
                    currentState.copy(
                        mealTabData = days,
                        minAllMealTypesCount = minAllMealTypesCount,
                        minUniqueMealTypesCount = minUniqueMealTypesCount,
                        maxAllMealTypesCount = maxAllMealTypesCount,
                        maxUniqueMealTypesCount = maxUniqueMealTypesCount,
                        mealPrices = mealPrices
                    )
                }
            }

            val newState =
                mealTabData.copy(
                    networkDietVariantList = networkDietVariantList,
                    discountsAdditions = discountsAdditions,
                    isContentLayoutVisible = true
                )
            // Setting the value directly rather than via update is fine here because nothing
            // suspends between reading currentState and this assignment.
            _uiState.value = newState
        }
    }

    fun onBackPressed() {
        viewModelScope.launch {
            eventChannel.send(Event.NavigateUp)
        }
    }

    /**
     * Until the last pager page is shown, Next only advances to the following day; on the last
     * page it runs the full validation and navigation.
     */
    fun onNextClicked() {
        viewModelScope.launch {
            if (uiState.value.isLastPagerFragmentSelected) {
                handleDeliveryMealsSelection()
            } else {
                eventChannel.send(Event.SelectNextDay)
            }
        }
    }

    /**
     * Both branches validate total order value per day first and dish counts second, stopping at
     * the first failure so only one error snackbar is shown. With no additions the flow goes to
     * delivery method, order summary or add-to-cart confirmation; with additions it always goes to
     * the choose-additions step.
     */
    fun handleDeliveryMealsSelection() {
        viewModelScope.launch {
            val args = orderStore.uiState.value.selectDeliveryMealsFragmentArgs ?: return@launch
            // An empty additions list means the additions step is skipped entirely.
            if (args.additionsFragmentArgs.additions.isEmpty()) {
                val selectedMealTypes = getSelectedMealTypes(args)

                if (!isOrderValuePerAllDaysValid(selectedMealTypes)) {
                    return@launch
                }
                if (!isNumberOfMealsValid(selectedMealTypes, args)) {
                    return@launch
                }

                val orderSummaryArgs = getOrderSummaryArgs(args, selectedMealTypes)

                // Logged-in users go to the delivery method screen only for a new order with at
                // most one cart entry and when the company place-order path is FIRST or THIRD; all
                // other cases finish the diet here.
                if (hasSession) {
                    if (args.additionsFragmentArgs.orderPath == OrderPath.NEW_ORDER
                        && args.additionsFragmentArgs.shoppingCart.size <= 1
                        && (placeOrderPath == PlaceOrderPath.FIRST
                                || placeOrderPath == PlaceOrderPath.THIRD)
                    ) {
                        // Only the id that fits the chosen delivery method is passed: an address
                        // id for DELIVERY, a pickup point id for PICKUP; the other stays null.
                        val chooseADeliveryAddressArgs = ChooseADeliveryAddressArgs(
                            userAddressId = args
                                .additionsFragmentArgs
                                .selectedDeliveryAddressData?.userAddressId
                                ?.takeIf { args.additionsFragmentArgs.deliveryMethod == DeliveryMethod.DELIVERY },
                            pickupPointId = args.additionsFragmentArgs.pickupPoint?.pickupPointId
                                ?.takeIf { args.additionsFragmentArgs.deliveryMethod == DeliveryMethod.PICKUP },
                            navigationSource = DeliveryMethodNavigationSource.OTHER,
                            orderDietId = args.orderDietId,
                            selectedAddressData = null,
                            pickupPointUserData = null,
                            orderSummaryArgs = orderSummaryArgs,
                            menuType = null
                        )
                        // The arguments must be stored before the event is sent, because the next
                        // screen reads them from OrderStore.
                        orderStore.updateChooseADeliveryAddressArgs(
                            chooseADeliveryAddressArgs
                        )
                        eventChannel.send(Event.NavigateToChooseDeliveryMethod)
                    } else {
                        // Summary arguments are stored in every finishing case, whichever of the
                        // two destinations the confirmation feature selects.
                        orderStore.updateOrderSummaryFragmentArgs(orderSummaryArgs)
                        when (addToCartConfirmationFeature.getNavigationDestination()) {
                            LastOrderStepNavigationDestination.ORDER_SUMMARY -> eventChannel.send(
                                Event.NavigateToOrderSummary
                            )

                            LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION -> eventChannel.send(
                                Event.NavigateToAddToCartConfirmation(orderDietId = args.orderDietId),
                            )
                        }
                    }
                } else {
                    // Without a session the place-order path is not checked, and the selected
                    // address data is handed on so the delivery method screen can prefill it.
                    if (args.additionsFragmentArgs.orderPath == OrderPath.NEW_ORDER
                        && args.additionsFragmentArgs.shoppingCart.size <= 1
                    ) {
                        val chooseADeliveryAddressArgs = ChooseADeliveryAddressArgs(
                            userAddressId = args.additionsFragmentArgs.selectedDeliveryAddressData?.userAddressId
                                ?.takeIf { args.additionsFragmentArgs.deliveryMethod == DeliveryMethod.DELIVERY },
                            pickupPointId = args.additionsFragmentArgs.pickupPoint?.pickupPointId
                                ?.takeIf { args.additionsFragmentArgs.deliveryMethod == DeliveryMethod.PICKUP },
                            navigationSource = DeliveryMethodNavigationSource.OTHER,
                            orderDietId = args.orderDietId,
                            selectedAddressData = args.additionsFragmentArgs.selectedDeliveryAddressData,
                            pickupPointUserData = null,
                            orderSummaryArgs = orderSummaryArgs,
                            menuType = null
                        )
                        orderStore.updateChooseADeliveryAddressArgs(chooseADeliveryAddressArgs)
                        eventChannel.send(Event.NavigateToChooseDeliveryMethod)
                    } else {
                        orderStore.updateOrderSummaryFragmentArgs(orderSummaryArgs)
                        when (addToCartConfirmationFeature.getNavigationDestination()) {
                            LastOrderStepNavigationDestination.ORDER_SUMMARY -> eventChannel.send(
                                Event.NavigateToOrderSummary
                            )

                            LastOrderStepNavigationDestination.ADD_TO_CART_CONFIRMATION -> eventChannel.send(
                                Event.NavigateToAddToCartConfirmation(orderDietId = args.orderDietId)
                            )
                        }
                    }
                }
            } else {
                // Same validation as the no-additions branch, so invalid selections never reach
                // the additions step.
                val selectedMealTypes = getSelectedMealTypes(args)

                if (!isOrderValuePerAllDaysValid(selectedMealTypes)) {
                    return@launch
                }
                if (!isNumberOfMealsValid(selectedMealTypes, args)) {
                    return@launch
                }

                val chooseAdditionsArgs =
                    getChooseAdditionsArgs(
                        args,
                        selectedMealTypes
                    )
                orderStore.updateChooseAdditionsFragmentArgs(chooseAdditionsArgs)
                eventChannel.send(Event.NavigateToChooseAdditions)
            }
        }
    }


    /**
     * updateShoppingCart runs first because it mutates the cart entry in place; updatePrices then
     * prices the entry that already holds the new selections.
     */
    private fun getChooseAdditionsArgs(
        currentArgs: SelectDeliveryMealsFragmentArgs,
        selectedMealTypes: List<DeliveryMealData>
    ): ChooseAdditionsFragmentArgs {
        updateShoppingCart(currentArgs, selectedMealTypes)
        return ChooseAdditionsFragmentArgs(
            additions = currentArgs.additionsFragmentArgs.additions,
            selectedDaysAsString = currentArgs.additionsFragmentArgs.selectedDaysAsString,
            orderDietId = currentArgs.additionsFragmentArgs.orderDietId,
            testOrder = currentArgs.additionsFragmentArgs.testOrder,
            editAdditions = currentArgs.additionsFragmentArgs.editAdditions,
            orderPath = currentArgs.additionsFragmentArgs.orderPath,
            selectedDeliveryAddressData = currentArgs.additionsFragmentArgs.selectedDeliveryAddressData,
            shoppingCart = currentArgs.additionsFragmentArgs.shoppingCart.updatePrices(
                deliveryMethod = currentArgs.additionsFragmentArgs.deliveryMethod,
            ),
            deliveryMethod = currentArgs.additionsFragmentArgs.deliveryMethod,
            pickupPoint = currentArgs.additionsFragmentArgs.pickupPoint
        )
    }

    /**
     * Same ordering rule as getChooseAdditionsArgs: the cart entry is updated with selections
     * before prices are recalculated and copied into the summary arguments.
     */
    private fun getOrderSummaryArgs(
        currentArgs: SelectDeliveryMealsFragmentArgs,
        selectedMealTypes: List<DeliveryMealData>
    ): OrderSummaryFragmentArgs {
        updateShoppingCart(currentArgs, selectedMealTypes)
        return OrderSummaryFragmentArgs(
            testOrder = currentArgs.additionsFragmentArgs.testOrder,
            additions = currentArgs.additionsFragmentArgs.additions,
            selectedDaysAsString = currentArgs.additionsFragmentArgs.selectedDaysAsString,
            selectedDeliveryAddressData = currentArgs.additionsFragmentArgs.selectedDeliveryAddressData,
            shoppingCart = currentArgs.additionsFragmentArgs.shoppingCart.updatePrices(
                deliveryMethod = currentArgs.additionsFragmentArgs.deliveryMethod,
            ),
            deliveryMethod = currentArgs.additionsFragmentArgs.deliveryMethod,
            pickupPoint = currentArgs.additionsFragmentArgs.pickupPoint
        )
    }

    /**
     * Writes the selected meals and per-day meal data onto one cart entry in place. New and retry
     * orders use the last entry, edits use the entry whose orderDietId matches, and any other path
     * also uses the last entry; an empty cart or no match changes nothing.
     */
    private fun updateShoppingCart(
        currentArgs: SelectDeliveryMealsFragmentArgs,
        selectedMealTypes: List<DeliveryMealData>
    ) = when (currentArgs.additionsFragmentArgs.orderPath) {
        OrderPath.NEW_ORDER, OrderPath.RETRY_ORDER -> {
            currentArgs.additionsFragmentArgs.shoppingCart.lastOrNull()?.apply {
                selectedMeals = getSelectedMeals(currentArgs)
                dietVariantMealsForEachDay = selectedMealTypes
            }
        }

        OrderPath.EDIT_ORDER -> {
            currentArgs.additionsFragmentArgs.shoppingCart.firstOrNull {
                // A null orderDietId on an edit matches no entry, so nothing is updated.
                currentArgs.additionsFragmentArgs.orderDietId != null &&
                    it.orderDietId == currentArgs.additionsFragmentArgs.orderDietId
            }
                ?.apply {
                    selectedMeals = getSelectedMeals(currentArgs)
                    dietVariantMealsForEachDay =
                        selectedMealTypes
                }
        }

        else -> {
            currentArgs.additionsFragmentArgs.shoppingCart.lastOrNull()?.apply {
                selectedMeals = getSelectedMeals(currentArgs)
                dietVariantMealsForEachDay = selectedMealTypes
            }
        }
    }

    /**
     * Flattens every selected meal across all tabs into SelectedMeal records, one per selected
     * portion.
     */
    private fun getSelectedMeals(currentArgs: SelectDeliveryMealsFragmentArgs) = mutableListOf<SelectedMeal>().apply {
        selectMealsStore.uiState.value.availableMeals.entries.forEach { tabData ->
            tabData.value.forEach { category ->
                category.meals.forEach { meal ->
                    if (meal.isSelected || meal.selectedCount > 0) {
                        // A meal flagged as selected with a count of 0 still yields one record; a
                        // count of 3 yields three identical records.
                        val count = meal.selectedCount.coerceAtLeast(1)
                        repeat(count) {
                            add(
                                SelectedMeal(
                                    mealId = category.remoteMealId,
                                    dietVariantMealId = category.remoteDietVariantMealId,
                                    menuDate = meal.date.date,
                                    dishScheduleId = meal.dishScheduleId,
                                    mealIndex = category.index,
                                    maxSelectCount = meal.maxSelectCount,
                                    maxDishesCount = category.maxDishesCount,
                                    date = meal.date.date,
                                    dietVariantId = currentArgs.dietVariantId,
                                    dietVariantCaloriesId = currentArgs.dietVariantCaloriesId
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds per-day dish counts from the current selections, then fills in tabs that have no
     * selection data, either from the stored edit data or from the variant's default meals.
     */
    private fun getSelectedMealTypes(currentArgs: SelectDeliveryMealsFragmentArgs): List<DeliveryMealData> {
        val currentShoppingCart = currentArgs.additionsFragmentArgs.shoppingCart
        val selectsMealsTypeRaw = appPreferences.companyStorage.mealsMultipleChoiceView
        val mealSelectionTypeRaw = appPreferences.companyStorage.mealSelectionView
        // SELECTED_MEAL_ONLY wins over the multiple-choice setting; otherwise MULTIPLE_CHOICE
        // means multi-select and any other value means single-select.
        val mealsViewType = when (mealSelectionTypeRaw) {
            "SELECTED_MEAL_ONLY" -> UiMealSelectionType.PICK_A_DISH
            else -> {
                when (selectsMealsTypeRaw) {
                    "MULTIPLE_CHOICE" -> UiMealSelectionType.MULTI_SELECT
                    else -> UiMealSelectionType.SINGLE_SELECT
                }
            }
        }
        val sum =
            when (mealsViewType) {
                // Categories are grouped by meal id and the dish count is the group size. Example:
                // a delivery tab covering 3 days with categories A, A and B gives (A, 2 dishes, 3
                // dates) and (B, 1 dish, 3 dates).
                UiMealSelectionType.SINGLE_SELECT, UiMealSelectionType.PICK_A_DISH -> selectMealsStore.uiState.value.availableMeals
                    .map { (tabData, mealCategoryList) ->
                        val numberOfDays = when (tabData.deliveryDayDisplayMode) {
                            // In delivery mode a tab stands for several days, so
                            // numberOfDatesInDelivery carries that count into the per-day
                            // validation.
                            DeliveryDayDisplayMode.DELIVERY -> tabData.deliveryListEntry.matchingDaysCount
                            DeliveryDayDisplayMode.DAY -> 1
                        }

                        mealCategoryList
                            .groupBy { it.remoteMealId }
                            .map { (mealId, mealsInCategory) ->
                                DeliveryMealData(
                                    date = tabData.date,
                                    mealId = mealId,
                                    numberOfDishes = mealsInCategory.size,
                                    numberOfDatesInDelivery = numberOfDays
                                )
                            }
                    }

                UiMealSelectionType.MULTI_SELECT -> selectMealsStore.uiState.value.availableMeals
                    .map { (tabData, mealCategoryList) ->
                        val numberOfDays = when (tabData.deliveryDayDisplayMode) {
                            DeliveryDayDisplayMode.DELIVERY -> tabData.deliveryListEntry.matchingDaysCount
                            DeliveryDayDisplayMode.DAY -> 1
                        }

                        // In multi-select mode each category gives its own entry with
                        // maxDishesCount as the dish count, so repeated meal ids are not merged.
                        mealCategoryList
                            .map { mealCategory ->
                                DeliveryMealData(
                                    date = tabData.date,
                                    mealId = mealCategory.remoteMealId,
                                    numberOfDishes = mealCategory.maxDishesCount,
                                    numberOfDatesInDelivery = numberOfDays
                                )
                            }
                    }
            }.flatten()


        val lastDataInShoppingCart = currentShoppingCart.lastOrNull()
        val dietVariantMeals = lastDataInShoppingCart?.dietVariantMeals ?: emptyList()
        // Tabs whose date has no entry in the computed data, typically days whose meals were never
        // loaded into the store.
        val entriesWithoutMeals =
            _uiState.value.mealTabData?.filterNot { tabData ->
                sum.map { it.date }
                    .contains(tabData.date)
            } ?: emptyList()
        val result = mutableListOf<DeliveryMealData>().apply {
            addAll(sum)
        }
        // When editing, missing tabs are rebuilt from the meal data already stored on this diet's
        // cart entry, skipping dates already covered by fresh selections.
        if (currentArgs.additionsFragmentArgs.orderPath == OrderPath.EDIT_ORDER) {
            val almostFinalList =
                currentArgs.additionsFragmentArgs.shoppingCart.firstOrNull { it.orderDietId == currentArgs.orderDietId }?.dietVariantMealsForEachDay
                    ?: emptyList()
            val filteredAlmostFinalList =
                almostFinalList.filterNot { it.date in result.map { item -> item.date } }
            // A delivery-mode tab collects every menu date of its delivery; a day-mode tab
            // collects only its own date.
            entriesWithoutMeals.forEach { tabData ->
                val dates = if (tabData.deliveryDayDisplayMode == DeliveryDayDisplayMode.DELIVERY) {
                    tabData.deliveryListEntry.deliveryOrderDays.map { it.menuDate }
                } else {
                    listOf(tabData.date)
                }

                val dataToMapAndAdd =
                    filteredAlmostFinalList.filter { it.date in dates }
                // Stored entries are merged per meal and labelled with the tab date. Example: meal
                // A stored for two dates with 1 dish and 1 date each becomes one entry of 2 dishes
                // over 2 dates.
                dataToMapAndAdd.groupBy { it.mealId }
                    .forEach { (mealId, dishes) ->
                        result.add(
                            DeliveryMealData(
                                date = tabData.date,
                                mealId = mealId,
                                numberOfDishes = dishes.sumOf { it.numberOfDishes },
                                numberOfDatesInDelivery = dishes.sumOf { it.numberOfDatesInDelivery }
                            )
                        )
                    }
            }
        } else {
            // Outside edits, missing tabs get the variant's default meals from the last cart
            // entry, scaled by the tab's day count: 1 default dish over a 3-day delivery becomes 3
            // dishes over 3 dates.
            entriesWithoutMeals.forEach { tabData ->
                val numberOfDays = if (tabData.deliveryDayDisplayMode == DeliveryDayDisplayMode.DELIVERY) {
                    tabData.deliveryListEntry.matchingDaysCount
                } else {
                    1
                }
                dietVariantMeals.forEach { mealType ->
                    result.add(
                        DeliveryMealData(
                            date = tabData.date,
                            mealId = mealType.mealId,
                            numberOfDishes = mealType.numberOfDishes * numberOfDays,
                            numberOfDatesInDelivery = numberOfDays
                        )
                    )
                }
            }
        }
        // With no loaded meals at all, the stored per-day data for this diet is returned
        // unchanged, or an empty list when there is none.
        if (selectMealsStore.uiState.value.availableMeals.isEmpty()) {
            return currentArgs.additionsFragmentArgs.shoppingCart.firstOrNull { it.orderDietId == currentArgs.orderDietId }?.dietVariantMealsForEachDay
                ?: emptyList()
        }
        return result
    }

    /**
     * With 5 pages, position 4 is the last page; a count of 0 gives -1, which no position matches.
     */
    fun onCurrentDayChanged(selectedDay: MealTabData, pagerFragmentsCount: Int, pagerPosition: Int) {
        val isLastPageSelected = pagerPosition == pagerFragmentsCount - 1
        _uiState.update {
            it.copy(
                currentDay = selectedDay,
                isLastPagerFragmentSelected = isLastPageSelected
            )
        }
        calculateCurrentDayPrice()
    }


    /**
     * The flag goes through SelectMealsStore and comes back into UiState via the init collector.
     */
    fun setInfoVisibility(isInfoVisible: Boolean) {
        selectMealsStore.updateInfoCloudVisibility(isInfoVisible)
    }

    /**
     * The message is both emitted as an event and kept in state so it survives the conflated
     * channel dropping it.
     */
    fun setDisclaimerMessage(disclaimerMessage: String) {
        viewModelScope.launch {
            eventChannel.send(Event.SetDisclaimerMessage(disclaimerMessage))
            _uiState.update { it.copy(disclaimerMessage = disclaimerMessage) }
        }
    }

    fun setInitialDisclaimerMessage(disclaimerMessage: String) {
        viewModelScope.launch {
            eventChannel.send(Event.SetDisclaimerMessage(disclaimerMessage))
            _uiState.update { it.copy(disclaimerMessage = disclaimerMessage) }
        }
    }

    /**
     * Reads the current order store value on each call rather than the copy held in UiState.
     */
    fun getSelectDeliveryMealsArgs() = orderStore.uiState.value.selectDeliveryMealsFragmentArgs

    /**
     * Sends a page view event to Facebook for the Order Menu page.
     */
    fun sendPageViewOrderMenuEvent() {
        // Skipped when the Facebook SDK has not been initialized, so calling this early does
        // nothing.
        if (FacebookSdk.isInitialized()) {
            facebookEventsHelper.sendPageViewEvent(eventPageType = EventPageType.ORDER_MENU)
        }
    }

    fun sendOrderMenuEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(pageType = EventPageType.ORDER_MENU)
        googleAnalyticsEventsHelper.logViewContentEvent(eventPageType = EventPageType.ORDER_MENU)
    }

    fun openCartPreviewActivity() {
        viewModelScope.launch {
            eventChannel.send(Event.OpenCartPreviewActivity)
        }
    }

    fun navigateToOrderSummary() {
        viewModelScope.launch {
            eventChannel.send(Event.NavigateToOrderSummary)
        }
    }

    /**
     * Toggles between LIST and GRID view modes.
     */
    fun toggleRecyclerViewViewMode() {
        // Two-way toggle: GRID and EMPTY both go to LIST; the new mode reaches UiState only after
        // the store emits it.
        val newViewMode = when (_uiState.value.viewMode) {
            RecyclerItemsViewMode.LIST -> RecyclerItemsViewMode.GRID
            RecyclerItemsViewMode.GRID, RecyclerItemsViewMode.EMPTY -> RecyclerItemsViewMode.LIST
        }
        selectMealsStore.updateViewMode(newViewMode)
    }

    /**
     * Loads caloric variants only for DAILY_PRICE_MEAL_PRICE diets with order arguments present;
     * otherwise returns null.
     */
    private suspend fun getCaloricVariantsList(pricingModel: PricingModel?): CaloricVariantsListResult? {
        if (pricingModel != PricingModel.DAILY_PRICE_MEAL_PRICE) return null
        val args = orderStore.uiState.value.selectDeliveryMealsFragmentArgs ?: return null
        // Get delivery/pickup parameters
        val deliveryMethod = args.additionsFragmentArgs.deliveryMethod
        // The id -1 is treated as no address, as is any address when the method is not DELIVERY.
        val userAddressId = args.additionsFragmentArgs.selectedDeliveryAddressData?.userAddressId
            ?.takeIf { deliveryMethod == DeliveryMethod.DELIVERY && it != -1L }
        // A pickup or default area id is used only when no usable address id exists, so the query
        // never carries both an address id and this area id.
        val pickupPointDeliveryAreaId = (args.additionsFragmentArgs.pickupPoint?.deliveryAreaId
            ?.takeIf { deliveryMethod == DeliveryMethod.PICKUP }
            ?: defaultCompanyDeliveryAreaId)
            ?.takeIf { userAddressId == null }

        // Resolves an area id from the address for delivery and digital products, from the pickup
        // point for pickup, falling back to the company default.
        val deliveryAreaIdForDelivery = when (deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                args.additionsFragmentArgs.selectedDeliveryAddressData?.deliveryAreaId
            }
            DeliveryMethod.PICKUP -> {
                args.additionsFragmentArgs.pickupPoint?.deliveryAreaId
            }
        } ?: defaultCompanyDeliveryAreaId

        // Logged-in users query by address id or pickup/default area; guests query by the area
        // resolved from the selected address or pickup point.
        val dataQuery = DataQuery(
            dietId = args.dietId,
            deliveryAreaId = if (hasSession) {
                pickupPointDeliveryAreaId
            } else deliveryAreaIdForDelivery,
            userAddressId = userAddressId
        )
        return dietConfigurationProvider.getCaloricVariantsList(dataQuery)
    }

    /**
     * Fetches discounts and additions for the chosen diet, variant and caloric variant. Returns
     * null for other pricing models and for delivery area errors; other errors also send a
     * ShowError event.
     */
    private suspend fun getDiscountsAndAdditions(
        selectDeliveryMealsFragmentArgs: SelectDeliveryMealsFragmentArgs,
        pricingModel: PricingModel?
    ): OrderPeriodsDiscountsAdditions? {
        if (pricingModel != PricingModel.DAILY_PRICE_MEAL_PRICE) return null
        val diet = selectDeliveryMealsFragmentArgs.dietId
        val dietVariantId = selectDeliveryMealsFragmentArgs.dietVariantId
        val dietVariantCaloriesId = selectDeliveryMealsFragmentArgs.dietVariantCaloriesId
        val deliveryAddressId =
            selectDeliveryMealsFragmentArgs.additionsFragmentArgs.selectedDeliveryAddressData?.userAddressId
        val deliveryMethod = selectDeliveryMealsFragmentArgs.additionsFragmentArgs.deliveryMethod
        // Same area resolution as in getCaloricVariantsList: address, then pickup point, then the
        // company default.
        val deliveryAreaId = when (deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                selectDeliveryMealsFragmentArgs.additionsFragmentArgs.selectedDeliveryAddressData?.deliveryAreaId

            DeliveryMethod.PICKUP ->
                selectDeliveryMealsFragmentArgs.additionsFragmentArgs.pickupPoint?.deliveryAreaId
        } ?: defaultCompanyDeliveryAreaId
        val result = dietConfigurationProvider.getDiscountsAndAdditions(
            dietId = diet,
            dietVariantId = dietVariantId,
            dietCaloricVariantId = dietVariantCaloriesId,
            deliveryAreaId = deliveryAreaId,
            userAddressId = deliveryAddressId,
            deliveryMethod = deliveryMethod,
            retryOrderOrderPeriodId = null,
            userClick = false,
            defaultCompanyDeliveryAreaId = defaultCompanyDeliveryAreaId,
        )

        return when (result) {
            is DiscountsAndAdditionsResult.Success -> result.data
            is DiscountsAndAdditionsResult.DeliveryAreaError -> null
            is DiscountsAndAdditionsResult.Error -> {
                eventChannel.send(Event.ShowError(result.exception))
                null
            }
        }
    }

    /**
     * Passes when no minimum is defined for the variant or the day has no meals. The per-day
     * minimum is scaled by the dates in the delivery: a minimum of 30 over 3 dates requires 90, so
     * a price of 85 fails.
     */
    private fun validateMinOrderValuePerDay(
        currentDayPrice: BigDecimal,
        selectedDietVariantId: Long,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        noMealTypesForCurrentDay: Boolean,
        numberOfDatesInDelivery: Int,
        triggerValidation: Boolean,
        date: String
    ): Boolean {
        val minOrderValuePerDay =
            networkDietVariantList.firstOrNull { it.dietVariantId == selectedDietVariantId }?.minOrderValuePerDay
                ?.multiply(numberOfDatesInDelivery.toBigDecimal())
        return if (minOrderValuePerDay != null && !noMealTypesForCurrentDay) {
            val isValid = currentDayPrice >= minOrderValuePerDay
            // The snackbar is raised only when triggerValidation is set, so the check can be run
            // silently.
            if (!isValid && triggerValidation) {
                showPriceValidationErrorSnackbar(date, minOrderValuePerDay)
            }
            isValid
        } else {
            true
        }
    }


    private fun showPriceValidationErrorSnackbar(
        date: String,
        minOrderValuePerDay: BigDecimal
    ) {
        // The minimum is formatted with the currency settings from AppPreferences before it is
        // sent.
        viewModelScope.launch {
            eventChannel.send(
                Event.ShowPriceValidationError(
                    date,
                    minOrderValuePerDay.formatCurrency(appPreferences)
                )
            )
        }
    }


    /**
     * Validates every day's price against its minimum order value, returning false and showing one
     * error at the first failing day. Diets not priced as DAILY_PRICE_MEAL_PRICE, or a missing
     * args value, always pass.
     */
    private fun isOrderValuePerAllDaysValid(
        dietVariantMealsForEachDay: List<DeliveryMealData>
    ): Boolean {
        val state = _uiState.value
        // Uses the args copied into UiState by the OrderStore collector, together with the variant
        // list and discounts loaded by mapDeliveryDayData.
        val selectDeliveryMealsFragmentArgs = state.args
        val shoppingCart =
            selectDeliveryMealsFragmentArgs?.additionsFragmentArgs?.shoppingCart?.firstOrNull {
                it.orderDietId == selectDeliveryMealsFragmentArgs?.orderDietId
            }
        if (selectDeliveryMealsFragmentArgs == null || shoppingCart?.pricingModel != PricingModel.DAILY_PRICE_MEAL_PRICE) {
            return true
        }
        val deliveryMethod =
            selectDeliveryMealsFragmentArgs.additionsFragmentArgs.deliveryMethod
        val testOrder = selectDeliveryMealsFragmentArgs.additionsFragmentArgs.testOrder
        val dietVariantId = selectDeliveryMealsFragmentArgs.dietVariantId
        val dietVariantCaloriesId = selectDeliveryMealsFragmentArgs.dietVariantCaloriesId
        // Grouping by date turns the flat list into one price check per day or per delivery tab.
        val mealTypesForEachDay =
            dietVariantMealsForEachDay.groupBy { it.date }

        mealTypesForEachDay.forEach { (date, dataForCurrentDay) ->
            val currentDayPrice =
                chooseADeliveryAddressHelper.getNormalPricePerDayForDailyPriceMealPrice(
                    deliveryMethod = deliveryMethod,
                    discountsAdditions = state.discountsAdditions,
                    networkDietVariantList = state.networkDietVariantList,
                    isTestOrder = testOrder,
                    selectedDietVariantId = dietVariantId,
                    selectedDietCaloricVariantId = dietVariantCaloriesId,
                    dailyVariantMeals = dataForCurrentDay
                )
            // The day count is taken from the first entry of the group, with 1 when the group has
            // no entries.
            val isValid = validateMinOrderValuePerDay(
                currentDayPrice = currentDayPrice,
                selectedDietVariantId = dietVariantId,
                networkDietVariantList = state.networkDietVariantList,
                noMealTypesForCurrentDay = dataForCurrentDay.isEmpty(),
                numberOfDatesInDelivery = dataForCurrentDay.firstOrNull()?.numberOfDatesInDelivery
                    ?: 1,
                triggerValidation = true,
                date = date
            )
            if (!isValid) return false
        }
        return true
    }

    /**
     * Each meal entry needs at least its meal type's minDishesCount, defaulting to 1, per date it
     * covers. Example: minimum 1 over 3 dates requires 3 dishes, so 2 dishes fail and the error
     * reports 3.
     */
    private fun isNumberOfMealsValid(
        selectedMealTypes: List<DeliveryMealData>,
        args: SelectDeliveryMealsFragmentArgs
    ): Boolean {
        // Meal types come from the loaded variant list; if that list is empty every meal falls
        // back to a minimum of 1 and an empty name.
        val mealTypes =
            _uiState.value.networkDietVariantList.find { it.dietVariantId == args.dietVariantId }?.dietVariantMeals
                ?: emptyList()
        selectedMealTypes.forEach { deliveryMealData ->
            val mealType = mealTypes.find { it.mealId == deliveryMealData.mealId }
            val minDishesCount = mealType?.minDishesCount ?: 1
            val isValid =
                deliveryMealData.numberOfDishes >= minDishesCount * deliveryMealData.numberOfDatesInDelivery

            // Only the first failing meal is reported before returning false.
            if (!isValid) {
                showMealValidationErrorSnackbar(
                    minDishesCount * deliveryMealData.numberOfDatesInDelivery,
                    deliveryMealData.date,
                    mealType?.name ?: ""
                )
                return false
            }
        }
        return true
    }


    private fun showMealValidationErrorSnackbar(
        minDishesCount: Int,
        date: String,
        mealName: String
    ) {
        viewModelScope.launch {
            eventChannel.send(Event.ShowMealsValidationError(minDishesCount, date, mealName))
        }
    }

    /**
     * Recalculates prices only for the selected diet, only under DAILY_PRICE_MEAL_PRICE and only
     * once discounts and variants are loaded; in all other cases the list is returned unchanged.
     */
    private fun List<ShoppingCartData>.updatePrices(
        deliveryMethod: DeliveryMethod
    ) = run {
        val state = _uiState.value
        val currentShoppingCart = this
        val selectDeliveryMealsFragmentArgs = state.args
        val selectedDiet =
            currentShoppingCart.find { it.orderDietId == selectDeliveryMealsFragmentArgs?.orderDietId }
        if (selectedDiet != null && selectedDiet.pricingModel == PricingModel.DAILY_PRICE_MEAL_PRICE && state.discountsAdditions != null && state.networkDietVariantList.isNotEmpty()) {
            val recalculatedData =
                chooseADeliveryAddressHelper.recalculatePrices(selectedDiet, state.discountsAdditions, state.networkDietVariantList, deliveryMethod)
            // The old entry and its recalculated replacement are passed to replace, so other cart
            // entries are left as they are.
            currentShoppingCart.replace(selectedDiet, recalculatedData)
        } else {
            this
        }
    }

    private fun calculateCurrentDayPrice() {}

    /**
     * Combined screen state. availableMeals, isInfoVisible, expandAllCards and viewMode are
     * mirrored from SelectMealsStore; args, isAdditionsListEmpty and dietsInShoppingCart from
     * OrderStore; the tab list, meal limits, prices and pricing data from mapDeliveryDayData;
     * currentDay and isLastPagerFragmentSelected from the pager callback.
     */
    data class UiState(
        val currentDay: MealTabData? = null,
        val availableMeals: Map<MealTabData, List<MealCategory>> = emptyMap(),
        val isInfoVisible: Boolean = true,
        val disclaimerMessage: String = "",
        val expandAllCards: Boolean = false,
        val isLastPagerFragmentSelected: Boolean = false,
        val macroDialogAvailable: Boolean = false, // Controls visibility of macro info icon (showMacrosChartInMenu)
        val isAdditionsListEmpty: Boolean = false,
        val dietsInShoppingCart: Int = 0,
        val args: SelectDeliveryMealsFragmentArgs? = null,
        val mealTabData: List<MealTabData>? = null,
        val viewMode: RecyclerItemsViewMode = RecyclerItemsViewMode.LIST,
        val minAllMealTypesCount: Int = 0,
        val minUniqueMealTypesCount: Int = 0,
        val maxAllMealTypesCount: Int = 1,
        val maxUniqueMealTypesCount: Int = 0,
        val mealPrices: List<MealPrice> = emptyList(),
        val networkDietVariantList: List<NetworkDietVariantDetails> = emptyList(),
        val discountsAdditions: OrderPeriodsDiscountsAdditions? = null,
        val currentDayPrice: BigDecimal = BigDecimal.ZERO,
        val isMinOrderValuePerDayValid: Boolean = true,
        val isContentLayoutVisible: Boolean = false
    )

    /**
     * One-off actions consumed by the fragment; since the channel is conflated, only the latest
     * unconsumed event is delivered.
     */
    sealed class Event {
        data class SetDisclaimerMessage(val message: String) : Event()
        data class OpenPickAMealOverlay(val mealCategory: MealCategory) : Event()
        data class OpenMealDetailsOverlay(val mealDetails: UiMealDetails) : Event()
        /**
         * Carries the diet id so the confirmation screen can show the diet just added.
         */
        data class NavigateToAddToCartConfirmation(val orderDietId: Long) :
            Event()

        object NavigateToOrderSummary : Event()
        object SelectNextDay : Event()
        object NavigateUp : Event()
        object NavigateToChooseAdditions : Event()
        object NavigateToChooseDeliveryMethod : Event()
        object OpenCartPreviewActivity : Event()
        /**
         * The minimum value is already a formatted currency string, ready to display.
         */
        data class ShowPriceValidationError(val date: String, val minOrderValue: String) : Event()

        /**
         * minDishesCount is already multiplied by the number of dates in the delivery.
         */
        data class ShowMealsValidationError(
            val minDishesCount: Int,
            val date: String,
            val mealName: String
        ) : Event()

        /**
         * Sent when loading discounts and additions fails with a general error.
         */
        data class ShowError(val ex: Throwable) : Event()
    }
}
