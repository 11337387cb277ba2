/*
 * Drives the diet configuration step of ordering, where the user picks a diet variant, caloric
 * variant, meals and dish counts, an order period, calendar days, and a diet owner with
 * exclusions, then moves on with a shopping cart entry. Everything the screen shows lives in one
 * MutableStateFlow of DietConfigurationState; every selection handler writes a new copy of it and
 * recomputes the discounted price and price per day, and uiState maps each copy through the
 * mappers into UiDietConfigurationState. Loading is chained: caloric variants first, then order
 * periods, discounts and additions, then diet owners and company exclusions, each step reading
 * what the previous one stored. One-off actions such as navigation, errors, popups and calendar
 * ranges go out through a conflated channel. In an edited order priced per day and per meal,
 * clicks are held by verifyUserSelectionChanged until executeUserClick replays them with
 * verification switched off.
 */
package pl.garrofen.feature.dietconfiguration.ui

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.base.ui.data.WeekMode
import pl.garrofen.feature.adddietowner.ui.model.AddDietOwnerArgs
import pl.garrofen.feature.addtocartconfirmation.AddToCartConfirmationFeature
import pl.garrofen.feature.chooseadditions.network.model.NetworkAddition
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ui.ChooseADietProvider
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantMeal
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.ChooseCaloricNoSuchPriceException
import pl.garrofen.feature.choosecaloric.ui.model.DataQuery
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.company.model.ExclusionsSelection
import pl.garrofen.feature.common.order.DeliveryMealData
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.DietConfigurationFeature
import pl.garrofen.feature.dietconfiguration.mapper.AdditionsMapper
import pl.garrofen.feature.dietconfiguration.mapper.CalendarConfigurationMapper
import pl.garrofen.feature.dietconfiguration.mapper.CaloricVariantsMapper
import pl.garrofen.feature.dietconfiguration.mapper.DietVariantMealMapper
import pl.garrofen.feature.dietconfiguration.mapper.DiscountsMapper
import pl.garrofen.feature.dietconfiguration.mapper.ExclusionsMapper
import pl.garrofen.feature.dietconfiguration.network.model.MealCaloriesDisplayType
import pl.garrofen.feature.dietconfiguration.network.model.Periodicity
import pl.garrofen.feature.dietconfiguration.ui.DietConfigurationProvider.CompanyExclusionsListResult
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarDisplayMode
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigNextStepButtonContext
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.NumberOfMealsValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodDetails
import pl.garrofen.feature.dietconfiguration.ui.model.OrderPeriodsDiscountsAdditions
import pl.garrofen.feature.dietconfiguration.ui.model.SelectedMealsValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod
import pl.garrofen.feature.dietconfiguration.ui.model.UiDietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.UserActionDietVariantMeal
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelection
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelectionEntry
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectDeliveryMealsFragmentArgs
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.generator.RandomGenerator

/**
 * Built by Hilt with the collaborators below; orderStore, addToCartConfirmationFeature,
 * hasSession, placeOrderPath, _eventChannel and a few helpers are internal, so other code in the
 * same module, such as the extension that navigateToOrderSummary calls with this instance, can
 * reach them.
 */
@HiltViewModel
class DietConfigurationViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    internal val orderStore: OrderStore,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val caloricVariantsMapper: CaloricVariantsMapper,
    private val calendarConfigurationMapper: CalendarConfigurationMapper,
    private val dietConfigCalendarHelper: DietConfigCalendarHelper,
    private val calendarValidator: CalendarValidator,
    private val dietVariantMealMapper: DietVariantMealMapper,
    private val selectMealsStore: SelectMealsStore,
    private val dietConfigurationEventsHelper: DietConfigurationEventsHelper,
    private val chooseADietProvider: ChooseADietProvider,
    private val dietConfigurationFeature: DietConfigurationFeature,
    internal val addToCartConfirmationFeature: AddToCartConfirmationFeature
) : ViewModel() {

    companion object {
        /**
         * Length of one week scan in getSubscriptionDays, and the count of disabled weekdays at
         * which handleFirstDayAutoSelect gives up because no day could ever be chosen.
         */
        private const val DAYS_IN_WEEK = 7
        const val DEFAULT_MEAL_COUNT = 1
    }

    /**
     * Currency code and locale are read once at construction and used for every price string and
     * for formatting selected days.
     */
    private val currencyCode = appPreferences.companyStorage.localizationSettings.currencyCode
    private val locale = appPreferences.companyStorage.localizationSettings.locale
    /**
     * The when is exhaustive over WeekMode, so a new WeekMode constant will not compile until it
     * is mapped here. The value goes with every SetCalendarRanges event, to the calendar mapper
     * and to the manual-selection availability checks.
     */
    val firstDayOfWeek = when (appPreferences.companyStorage.weekMode) {
        WeekMode.START_MONDAY -> DayOfWeek.MONDAY
        WeekMode.START_SUNDAY -> DayOfWeek.SUNDAY
    }
    /**
     * Evaluated once when the view model is built, so signing in or out later does not change it.
     * It decides which area id the caloric query sends, whether company exclusions are fetched,
     * whether cart owners are offered, where the cart owner comes from and whether owners in the
     * cart are merged by name.
     */
    internal val hasSession = appPreferences.accessToken != null
    /**
     * Upper limit for test-order diets in the whole cart, checked by calendarValidator in
     * onNextStepClicked.
     */
    private val maxTestDiets = appPreferences.companyStorage.testOrderConfiguration.maxTestOrderDiets
    /**
     * Fallback area id used whenever neither the chosen address nor the pickup point supplies one;
     * null when the company has no default delivery area.
     */
    private val defaultCompanyDeliveryAreaId: Long? = appPreferences.companyStorage.defaultDeliveryArea?.deliveryAreaId
    internal val placeOrderPath: PlaceOrderPath = appPreferences.companyStorage.placeOrderPath
    /**
     * Only decides the initial delivery method when the fragment args bring none.
     */
    private val deliveryEnabled = appPreferences.companyStorage.deliveryEnabled

    /**
     * Seeded from company texts and from the fragment args present in orderStore at construction.
     * exclusionSectionVisible() reads hasSession, which is declared above, so moving this property
     * above hasSession would make it read the JVM default false and show the section to signed-in
     * users.
     */
    private val _state = MutableStateFlow(
        DietConfigurationState(
            variantTopInfo = appPreferences.companyStorage.companyInfo.infoDietVariantsAndCalories.orEmpty(),
            infoMealTypes = appPreferences.companyStorage.companyInfo.infoMealTypes.orEmpty(),
            infoPortionSize = appPreferences.companyStorage.companyInfo.infoPortionSize.orEmpty(),
            deliveryMethod = orderStore.uiState.value
                .dietConfigurationFragmentArgs?.deliveryMethod
                ?: if (deliveryEnabled) DeliveryMethod.DELIVERY else DeliveryMethod.PICKUP,
            dietName = orderStore.uiState.value
                .dietConfigurationFragmentArgs?.dietName.orEmpty(),
            dietDescription = orderStore.uiState.value
                .dietConfigurationFragmentArgs?.dietDescription.orEmpty(),
            selectedDeliveryAddressData = orderStore.uiState.value
                .dietConfigurationFragmentArgs?.selectedDeliveryAddressData,
            shoppingCart = orderStore.uiState.value
                .dietConfigurationFragmentArgs?.shoppingCart.orEmpty(),
            caloriesDemandCalculatorVisible =
                appPreferences.companyStorage.customerAppCaloriesCalculatorAvailable,
            dietOwnerInfo = appPreferences.companyStorage.companyInfo.infoPerson.orEmpty(),
            exclusionsInfo = appPreferences.companyStorage.companyInfo.infoExclusions.orEmpty(),
            isExclusionsSectionVisible = exclusionSectionVisible(),
            exclusionsSelectionType = appPreferences.companyStorage.exclusionsSelection ?: ExclusionsSelection.BOTH
        )
    )
    /**
     * Each emission of _state runs mapStateToUi in full, and because map is cold every collector
     * runs its own mapping; StateFlow already drops an emission equal to the previous value.
     */
    val uiState: Flow<UiDietConfigurationState> = _state.map { mapStateToUi(it) }

    /**
     * CONFLATED means send never suspends and an event not yet received is replaced by the next
     * one, so two events sent back to back with no collector ready leave only the second.
     * receiveAsFlow hands each event to a single collector.
     */
    internal val _eventChannel = Channel<DietConfigurationEvent>(Channel.CONFLATED)
    val eventFlow: Flow<DietConfigurationEvent> = _eventChannel.receiveAsFlow()

    init {
        // Keeps the cart item count in sync with the order summary
        orderStore.uiState.onEach { orderState ->
            _state.update {
                // Counts the cart held in the order summary args, not the cart in this screen's
                // args; no summary args means zero.
                it.copy(
                    dietsInShoppingCart = orderState.orderSummaryFragmentArgs?.shoppingCart?.size ?: 0
                )
            }
        }.launchIn(viewModelScope)

        // Order matters: the select-meals store is cleared before any loading, and
        // getCaloricVariantsList goes on to fetch the calendar configuration, owners and
        // exclusions, all inside this one coroutine.
        viewModelScope.launch {
            selectMealsStore.clearState()
            dietConfigurationEventsHelper.logOnScreenStartedEvents()
            getCaloricVariantsList()
        }
    }

    /**
     * Requires the order store state to be an OrderDataState; the cast throws a ClassCastException
     * otherwise. Without diet configuration args nothing is fetched and the progress bar is never
     * shown.
     */
    private suspend fun getCaloricVariantsList() {
        val orderDataState = orderStore.uiState.value as OrderStore.OrderDataState
        val dietConfigurationFragmentArgs =
            orderDataState.dietConfigurationFragmentArgs ?: return

        // The progress flag is a single Boolean, not a counter, so the nested fetches started from
        // the success handler switch it off before this call does; the last call wins.
        setProgressVisibility(true)
        val deliveryMethod = _state.value.deliveryMethod
        // An address id of -1 is not sent to the backend
        val userAddressId = dietConfigurationFragmentArgs.selectedDeliveryAddressData
            ?.userAddressId
            ?.takeIf { deliveryMethod == DeliveryMethod.DELIVERY && it != -1L }
        // The delivery area id is only sent when no user address id is sent
        val pickupDeliveryAreaId = (dietConfigurationFragmentArgs.pickupPoint
            ?.deliveryAreaId
            ?.takeIf { deliveryMethod == DeliveryMethod.PICKUP }
            ?: defaultCompanyDeliveryAreaId)
            ?.takeIf { userAddressId == null }
        // Area id for guests: taken from the address or pickup point that matches the delivery
        // method, else the company default; DIGITAL_PRODUCT uses the address like DELIVERY.
        val deliveryAreaId =
            when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                    dietConfigurationFragmentArgs.selectedDeliveryAddressData?.deliveryAreaId

                DeliveryMethod.PICKUP ->
                    dietConfigurationFragmentArgs.pickupPoint?.deliveryAreaId
            } ?: defaultCompanyDeliveryAreaId
        // A signed-in user sends pickupDeliveryAreaId, which is null whenever an address id is
        // sent; a guest sends deliveryAreaId. Example: DELIVERY with address id 42 in area 7 gives
        // (dietId, null, 42) when signed in and (dietId, 7, 42) as a guest; with address id -1
        // both send the company default area and no address id.
        val data = DataQuery(
            dietConfigurationFragmentArgs.dietId,
            if (hasSession) pickupDeliveryAreaId else deliveryAreaId,
            userAddressId
        )

        // Both result branches return before progress is hidden, so the spinner is cleared
        // whichever way the request ends.
        when (val result = dietConfigurationProvider.getCaloricVariantsList(data)) {
            is DietConfigurationProvider.CaloricVariantsListResult.Error -> handleCaloricListFetchError(
                result
            )

            is DietConfigurationProvider.CaloricVariantsListResult.Success -> handleCaloricListFetchSuccess(
                result.data
            )
        }
        setProgressVisibility(false)
    }

    /**
     * Picks the specific no-price message only when the exception's cause is
     * ChooseCaloricNoSuchPriceException, otherwise the generic fetch failure, and also emits the
     * exception itself so the fragment can show it.
     */
    private suspend fun handleCaloricListFetchError(
        result: DietConfigurationProvider.CaloricVariantsListResult.Error,
    ) {
        setErrorMessage(
            if (result.exception.cause is ChooseCaloricNoSuchPriceException) R.string.dieterrorsnoCaloricVariantForArea
            else R.string.dieterrorscaloricListFetchFailed
        )
        _eventChannel.send(DietConfigurationEvent.MakeError(result.exception))
    }

    /**
     * Clears any earlier error, stores the variants, lets the mapper pick the default selections
     * from the list and the args, then loads the calendar with userClick false so an order period
     * passed in the args is honoured.
     */
    private suspend fun handleCaloricListFetchSuccess(result: List<NetworkDietVariantDetails>) {
        setErrorMessage(null)
        val dietConfigurationFragmentArgs =
            (orderStore.uiState.value as OrderStore.OrderDataState).dietConfigurationFragmentArgs
        _state.update {
            it.copy(
                networkDietVariantList = result,
                userActions = caloricVariantsMapper.getDefaultSelectedItems(
                    result,
                    dietConfigurationFragmentArgs
                ),
            )
        }
        getCalendarConfiguration(false)
    }

    fun toolbarLeftActionClicked() {
        viewModelScope.launch {
            _eventChannel.send(DietConfigurationEvent.NavigateUp)
        }
    }

    /**
     * Sets the string resource shown in the error view; null hides it.
     */
    private fun setErrorMessage(@StringRes errorMessageId: Int?) = _state.update {
        it.copy(errorViewMessage = errorMessageId)
    }

    private fun setProgressVisibility(isVisible: Boolean) = _state.update {
        it.copy(isProgressBarVisible = isVisible)
    }

    /**
     * Builds the whole UI model from one state; it also reads orderStore through
     * getNextButtonText, so a change in the order store alone does not refresh the result until
     * _state emits again.
     */
    private fun mapStateToUi(state: DietConfigurationState): UiDietConfigurationState {
        val caloricVariantMealConfiguration = caloricVariantsMapper.mapToVariantConfigurationList(
            dietVariantList = state.networkDietVariantList,
            userActions = state.userActions,
            dietVariantCalories = state.orderPeriodsDiscountsAdditions?.dietVariantCalories.orEmpty(),
            deliveryMethod = state.deliveryMethod
        )
        val calendarConfig =
            calendarConfigurationMapper.mapToCalendarConfig(
                orderPeriodsDiscountsAdditions = state.orderPeriodsDiscountsAdditions,
                userActions = state.userActions,
                calendarDisplayMode = state.calendarDisplayMode,
                firstDayOfWeek = firstDayOfWeek,
                deliveryMethod = state.deliveryMethod,
                selectedDeliveryAddressData = state.selectedDeliveryAddressData,
                currentMonth = state.currentMonth,
                subscriptionRenewDays = state.subscriptionRenewDays,
                firstOrderDayInfoViewVisible = state.firstOrderDayInfoViewVisible,
                hideCalendar = state.hideCalendar
            )
        // Only the selected variant's configuration feeds the description, the show-selection
        // flags and the calories display type; none selected gives nulls.
        val variantConfig = caloricVariantMealConfiguration.firstOrNull { it.isSelected }
        // Flattens every category's periods and finds the selected period by id, whichever
        // category it sits in.
        val selectedOrderPeriod = state.orderPeriodsDiscountsAdditions?.orderPeriodsList?.let { orderPeriods ->
            val selectedOrderPeriodId = state.userActions.selectedOrderPeriodId
            orderPeriods.flatMap { it.orderPeriods }
                .firstOrNull { it.itemId == selectedOrderPeriodId }
        }
        // Normal price per day before discounts, shared by the discount mapper and the UI model.
        val normalPricePerDay =
            dietConfigCalendarHelper.getNormalPricePerDay(state)
        val isDailyPriceMealPrice = state.networkDietVariantList
            .find { it.dietVariantId == state.userActions.selectedDietVariantId }
            ?.pricingModel == PricingModel.DAILY_PRICE_MEAL_PRICE
        // For DAILY_PRICE_MEAL_PRICE the discount list comes from the selected caloric variant
        // entry; for every other model, and when no model is known, it comes from
        // discountsAdditions. A missing entry gives an empty list.
        val discounts = when {
            !isDailyPriceMealPrice -> state.orderPeriodsDiscountsAdditions?.discountsAdditions?.discounts
            else -> state
                .orderPeriodsDiscountsAdditions?.dietVariantCalories
                ?.find {
                    it.dietVariantCaloriesId == state.userActions.selectedDietCaloricVariantId
                }
                ?.discounts
        }.orEmpty()
        // Hint asking the user to pick the first order day, shown only while that choice is still open
        val orderInfoTextId =
            R.string.orderselectFirstDay.takeIf {
                state.userActions.selectedDates.isEmpty() && state.calendarDisplayMode ==
                    CalendarDisplayMode.SELECT_FIRST_ORDER_DATE && calendarConfig?.interactionBlocked != true && selectedOrderPeriod?.selectionType != CalendarDisplayMode.MANUAL_SELECTION.value
            }

        // Positional constructor call, so the arguments must stay in the declaration order of
        // UiDietConfigurationState. The three show-selection flags use != false, so they are true
        // when no variant is selected, and prices are shown only when greater than zero.
        return UiDietConfigurationState(
            state.isProgressBarVisible,
            state.errorViewMessage,
            caloricVariantMealConfiguration,
            state.variantTopInfo,
            variantConfig?.description.orEmpty(),
            state.orderPeriodsDiscountsAdditions?.discountsAdditions?.companyConfiguration?.companyInfo?.infoDeliveryDays.orEmpty(),
            orderInfoTextId,
            state.infoMealTypes,
            state.dietOwnerInfo,
            state.exclusionsInfo,
            state.infoPortionSize,
            calendarConfig,
            state.dietName,
            state.dietDescription,
            state.discountedPrice.formatCurrency(
                currencyCode,
                locale
            ),
            state.pricePerDay.formatCurrency(currencyCode, locale),
            state.pricePerDay > BigDecimal.ZERO,
            dietConfigCalendarHelper.shouldDisplayDiscountRangesView(state),
            state.deliveryMethod,
            DiscountsMapper.mapToUiDiscount(
                discounts = discounts,
                networkDietVariantList = state.networkDietVariantList,
                userActions = state.userActions,
                normalPricePerDay = normalPricePerDay
            ),
            normalPricePerDay,
            state.shouldInitRangesView,
            validateSelectedMealTypes(state),
            variantConfig?.showDietVariantSelection != false,
            variantConfig?.showMealTypeSelection != false,
            variantConfig?.showPortionSizeSelection != false,
            variantConfig?.mealCaloriesDisplayType,
            validateNumberOfMeals(state),
            state.dietsInShoppingCart,
            getMealTypesHeaderCalories(state, caloricVariantMealConfiguration),
            state.discountedPrice > BigDecimal.ZERO.defaultPriceScale(),
            getNextButtonText(state),
            state.caloriesDemandCalculatorVisible,
            isMenuSelectionEnabled(state),
            state.dietOwnerList,
            ExclusionsMapper.mapToUiExclusionsList(state.companyExclusionsList, state.userActions.selectedExclusions),
            state.userActions.selectedDietOwnerName,
            state.isExclusionsSectionVisible,
            state.exclusionsSelectionType
        )
    }

    /**
     * A click on the already selected variant is ignored; verifyUserSelectionChanged runs only
     * when the id differs because of the short-circuit ||, and a true result means the click was
     * held for confirmation.
     */
    fun dietVariantClicked(dietVariantId: Long) {
        if (_state.value.userActions.selectedDietVariantId == dietVariantId || verifyUserSelectionChanged(
                dietVariantId
            )
        ) {
            return
        }
        // Clears dates and resets the calendar before the user actions are rebuilt, so prices are
        // computed once against an empty selection.
        resetCalendarData()
        // A fresh VariantUserActions replaces the old one, so order period, dates, owner name and
        // exclusions fall back to that class's defaults; only the variant, its first caloric
        // variant and its default meals are set.
        _state.update { state ->
            state.copy(
                userActions = VariantUserActions(
                    selectedDietVariantId = dietVariantId,
                    selectedDietCaloricVariantId = getDefaultCaloricValueOfVariant(
                        newSelectedDietVariantId = dietVariantId,
                        networkDietVariantList = state.networkDietVariantList
                    ),
                    dietVariantMealIdsAndCount = getDietVariantDefaultSelectedMeals(
                        dietVariantList = state.networkDietVariantList,
                        selectedDietVariantId = dietVariantId
                    )
                )
            )
        }
        // Order periods, discounts and additions depend on the variant and caloric variant, so
        // they are fetched again with userClick true, which ignores the period from the args.
        viewModelScope.launch { getCalendarConfiguration(true) }
    }

    /**
     * Only meals whose selectedByDefault is exactly true are preselected; a null flag counts as
     * not selected.
     */
    private fun getDietVariantDefaultSelectedMeals(
        dietVariantList: List<NetworkDietVariantDetails>,
        selectedDietVariantId: Long
    ): List<UserActionDietVariantMeal> =
        dietVariantList
            .firstOrNull { it.dietVariantId == selectedDietVariantId }
            ?.dietVariantMeals
            .orEmpty()
            .filter { it.selectedByDefault == true }
            .map {
                UserActionDietVariantMeal(
                    variantMealId = it.dietVariantMealId,
                    numberOfDishes = it.defaultNumberOfDishes ?: 1
                )
            }

    /**
     * Same guard as for variants: a click on the current caloric variant is ignored unless none is
     * selected yet, and a held click stops here.
     */
    fun dietCaloricValueClicked(caloricVariantId: Long) {
        val selectedCaloricVariantId =_state.value.userActions.selectedDietCaloricVariantId
        if (selectedCaloricVariantId == null || caloricVariantId != selectedCaloricVariantId) {
            if (verifyUserSelectionChanged(dietCaloricVariantId = caloricVariantId).not()) {
                resetCalendarData()
                _state.update {
                    // Keeps the variant and meal choices but rebuilds the rest of
                    // VariantUserActions, so order period, dates, owner name and exclusions are
                    // reset to the class defaults before the refetch.
                    it.copy(
                        userActions = VariantUserActions(
                            selectedDietVariantId = it.userActions.selectedDietVariantId,
                            selectedDietCaloricVariantId = caloricVariantId,
                            dietVariantMealIdsAndCount = it.userActions.dietVariantMealIdsAndCount
                        )
                    )
                }

                viewModelScope.launch{
                    getCalendarConfiguration(true)
                }
            }
        }
    }

    /**
     * Toggles one meal type. Unlike the variant and calorie clicks, it keeps the calendar and
     * order period and only recomputes prices through updateSelectedMeals.
     */
    fun variantMealClicked(variantMealId: Long) {
        if (verifyUserSelectionChanged(dietVariantMealId = variantMealId).not()) {
            val oldList = _state.value.userActions.dietVariantMealIdsAndCount
            // Removing filters out every entry with that id; adding appends one entry at the end
            // with the variant's default dish count, or one when none is set.
            val newList: List<UserActionDietVariantMeal> = if (oldList.map { it.variantMealId }.contains(variantMealId)) {
                oldList.filter { it.variantMealId != variantMealId }
            } else {
                val dietVariantId  = _state.value.userActions.selectedDietVariantId
                val defaultDishCount = _state.value.networkDietVariantList.find { it.dietVariantId == dietVariantId }
                    ?.dietVariantMeals?.find { it.dietVariantMealId == variantMealId }?.defaultNumberOfDishes ?: 1


                oldList + UserActionDietVariantMeal(variantMealId, defaultDishCount)
            }
            _state.update { updateSelectedMeals(it, newList) }
        }
    }

    /**
     * Pure: returns a copy in which both prices are recomputed against the new meal list and the
     * unchanged selected dates, so a meal change updates the totals at once.
     */
    private fun updateSelectedMeals(
        state: DietConfigurationState,
        selectedMealsList: List<UserActionDietVariantMeal>,
    ): DietConfigurationState {

        val variantUserActions =
            state.userActions.copy(dietVariantMealIdsAndCount = selectedMealsList)
        val discountedPrice = getDiscountedPrice(
            state.orderPeriodsDiscountsAdditions,
            state.deliveryMethod,
            variantUserActions.selectedDates,
            variantUserActions,
            state.networkDietVariantList,
            state.isTestOrder
        )
        val pricePerDay = getPricePerDay(
            state.orderPeriodsDiscountsAdditions,
            variantUserActions.selectedDates,
            state.networkDietVariantList,
            variantUserActions,
            state.deliveryMethod,
            state.isTestOrder
        )
        return state.copy(
            userActions = variantUserActions,
            discountedPrice = discountedPrice,
            pricePerDay = pricePerDay
        )
    }

    /**
     * Get Default caloric variant of diet.
     */
    private fun getDefaultCaloricValueOfVariant(networkDietVariantList: List<NetworkDietVariantDetails>, newSelectedDietVariantId: Long): Long? {
        // The first caloric variant in the list is the default; a missing variant or an empty
        // caloric list gives null, and getCalendarConfiguration then returns without fetching.
        return networkDietVariantList.find { it.dietVariantId == newSelectedDietVariantId }
            ?.caloricVariants?.firstOrNull()?.dietCaloricVariantId
    }

    fun bmrCalculatorCLicked() {
        viewModelScope.launch {
            _eventChannel.send(DietConfigurationEvent.NavigateToBmrCalculator)
        }
    }

    /**
     * Get discounts, additions and available order periods.
     */
    private suspend fun getCalendarConfiguration(userClick: Boolean) {
        val orderData = orderStore.uiState.value
        val dietId = orderData.dietConfigurationFragmentArgs?.dietId
        val dietVariantId = _state.value.userActions.selectedDietVariantId
        val dietCaloricVariantId = _state.value.userActions.selectedDietCaloricVariantId
        val deliveryAddressId = orderData.dietConfigurationFragmentArgs?.selectedDeliveryAddressData?.userAddressId
        val deliveryMethod = _state.value.deliveryMethod
        val areaId = when (deliveryMethod) {
            DeliveryMethod.PICKUP -> orderData.dietConfigurationFragmentArgs?.pickupPoint?.deliveryAreaId
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> orderData.dietConfigurationFragmentArgs?.selectedDeliveryAddressData?.deliveryAreaId
        } ?: defaultCompanyDeliveryAreaId
        val selectedOrderPeriod = orderData.dietConfigurationFragmentArgs?.orderPeriodId
        if (dietId == null || dietVariantId == null || dietCaloricVariantId == null || (deliveryAddressId == null && areaId == null)) {
            return
        }
        setProgressVisibility(true)

        // userClick and the company default area are passed through, and the provider decides how
        // they shape the request.
        when (val response = dietConfigurationProvider.getDiscountsAndAdditions(dietId, dietVariantId, dietCaloricVariantId, areaId, deliveryAddressId, deliveryMethod, selectedOrderPeriod, userClick, defaultCompanyDeliveryAreaId)) {
            is DietConfigurationProvider.DiscountsAndAdditionsResult.Error -> {
                handleCalendarConfigurationFetchError(exception = response.exception)
            }
            is DietConfigurationProvider.DiscountsAndAdditionsResult.Success -> {
                handleCalendarConfigurationFetchSuccess(apiOrderPeriods = response.data, orderData.dietConfigurationFragmentArgs, userClick)
            }

            is DietConfigurationProvider.DiscountsAndAdditionsResult.DeliveryAreaError -> {
                handleDeliveryAreaError(response.message)
            }
        }
        setProgressVisibility(false)
    }

    /**
     * Sends the error message and then hides the calendar section; with the conflated channel a
     * collector that is not ready receives only the second event.
     */
    private suspend fun handleDeliveryAreaError(message: Int) {
        _eventChannel.send(
            DietConfigurationEvent.MakeErrorFromStringRes(
                message
            )
        )
        _eventChannel.send(
            DietConfigurationEvent.SetCalendarSectionVisibility(
                isVisible = false
            )
        )
    }

    /**
     * On a failed fetch the calendar section is hidden as well, so no stale ranges stay
     * selectable.
     */
    private suspend fun handleCalendarConfigurationFetchError(
        exception: ApiException,
    ) {
        _eventChannel.send(DietConfigurationEvent.MakeError(exception))
        _eventChannel.send(DietConfigurationEvent.SetCalendarSectionVisibility(false))
    }

    /**
     * Stores the fetched periods, picks the category and period, restores the edited item's
     * calendar in the edit flow or auto-selects a first day otherwise, then loads owners and
     * exclusions.
     */
    private suspend fun handleCalendarConfigurationFetchSuccess(
        apiOrderPeriods: OrderPeriodsDiscountsAdditions,
        args: DietConfigurationFragmentArgs?,
        userActionBasedStatusChange: Boolean,
    ) {
        // The category flagged as default wins, otherwise the first one; an empty list leaves both
        // category and period null.
        val orderPeriodCategory =
            apiOrderPeriods.orderPeriodsList.firstOrNull { it.defaultCategory }
                ?: apiOrderPeriods.orderPeriodsList.firstOrNull()

        val orderPeriodCategoryId = orderPeriodCategory?.orderPeriodCategoryId
        val defaultOrderPeriod =
            getDefaultOrderPeriod(
                orderPeriodCategory = orderPeriodCategory,
                args = args,
                userClick = userActionBasedStatusChange,
            )

        // Cart dates, display mode and renew days are restored only when editing without a user click.
        val isEditFlow = args?.orderPath == OrderPath.EDIT_ORDER && !userActionBasedStatusChange
        // The cart item being edited, matched by editedOrderDietId.
        val itemFromCart = args?.shoppingCart?.firstOrNull { it.orderDietId == args.editedOrderDietId }
        // Cart days are stored as strings and parsed back into dates; outside the edit flow
        // nothing is restored.
        val temporaryDates = if (!isEditFlow) {
            null
        } else {
            itemFromCart
                ?.stringCalendarDays
                ?.map { AppDateUtils.parseLocalDateFromStringDate(it) }
                ?.toSet()
        }
        // The display mode follows the period's selection type; any other value, or no period,
        // falls back to choosing a first order date.
        val calendarDisplayMode = if (!isEditFlow) {
            null
        } else {
            when (defaultOrderPeriod?.selectionType) {
                CalendarDisplayMode.MANUAL_SELECTION.value -> CalendarDisplayMode.MANUAL_SELECTION
                CalendarDisplayMode.AUTO_SELECT.value -> CalendarDisplayMode.AUTO_SELECT
                else -> CalendarDisplayMode.SELECT_FIRST_ORDER_DATE
            }
        }
        val subscriptionRenewDays = if (!isEditFlow) null else itemFromCart?.subscriptionRenewDays

        // Direct assignment rather than update: the null results outside the edit flow keep the
        // current display mode and renew days through the elvis operators.
        _state.value = _state.value.copy(
            userActions = _state.value.userActions.copy(
                selectedOrderPeriodCategoryId = orderPeriodCategoryId,
                selectedOrderPeriodId = defaultOrderPeriod?.itemId,
            ),
            orderPeriodsDiscountsAdditions = apiOrderPeriods,
            calendarDisplayMode = calendarDisplayMode
                ?: _state.value.calendarDisplayMode,
            subscriptionRenewDays = subscriptionRenewDays
                ?: _state.value.subscriptionRenewDays,
            isTestOrder = defaultOrderPeriod?.testOrder == true,
        ).let { state ->
            state.copy(
                pricePerDay = getPricePerDay(
                    state.orderPeriodsDiscountsAdditions,
                    state.userActions.selectedDates,
                    state.networkDietVariantList,
                    state.userActions,
                    state.deliveryMethod,
                    state.isTestOrder,
                ),
            )
        }
        // getSelectedOrderPeriod reads the state stored just above, so this lookup must stay after
        // that assignment.
        val selectedOrderPeriod = getSelectedOrderPeriod()
        val dateFrom = dietConfigCalendarHelper.getDateFrom(
            selectedOrderPeriod?.dateFrom,
            apiOrderPeriods.discountsAdditions.firstAvailableOrderDate,
        )
        val dateTo = dietConfigCalendarHelper.getDateTo(selectedOrderPeriod?.dateTo)
        // Ranges are sent before any day is selected, so the calendar knows its bounds when the
        // selection arrives.
        _eventChannel.send(DietConfigurationEvent.SetCalendarRanges(dateFrom, dateTo, firstDayOfWeek))

        // In the edit flow the cart's days, or the current ones if the item has none, are put back
        // with prices, the month moves to the latest day and the info view may appear; nothing
        // happens when the period is not found.
        if (isEditFlow) {
            selectedOrderPeriod?.let {
                val state = _state.value
                _state.value = handleHideCalendarAfterStartDateSelection(
                    updateFocusMonth(
                        state.updateSelectedDates(
                            selectedDates = temporaryDates
                                ?: state.userActions.selectedDates,
                        ),
                        date = temporaryDates?.maxOrNull(),
                    ),
                    selectedOrderPeriod = it,
                )
            }
        } else {
            handleFirstDayAutoSelect(dateFrom, selectedOrderPeriod, dateTo)
        }
        // Runs after every successful calendar fetch, so owner and exclusion choices are reset to
        // the cart's values each time a variant or caloric variant click reloads the
        // configuration.
        getDietOwnersList()
        getCompanyExclusionsList()
    }

    /**
     * Requires an OrderDataState like the other readers of the order store.
     */
    private fun getDietOwnersList() {
        val args =
            (orderStore.uiState.value as OrderStore.OrderDataState)
                .dietConfigurationFragmentArgs
        // Guests get the cart's owners, one per name, the first occurrence kept; signed-in users
        // get an empty list.
        val owners = args?.shoppingCart?.mapNotNull { it.dietOwner }?.distinctBy { it.name }?.takeUnless { hasSession } ?: emptyList()
        // The cart item for this screen is matched either by orderDietId or by editedOrderDietId,
        // the first hit winning.
        val involvedOrderItem = args?.shoppingCart?.firstOrNull { it.orderDietId == args.orderDietId || it.orderDietId == args.editedOrderDietId }
        val cartOwner = involvedOrderItem?.dietOwner
        _state.update {
            it.copy(
                dietOwnerList = owners,
                userActions =
                    it.userActions.copy(
                        selectedDietOwnerName = cartOwner?.name,
                        selectedExclusions = cartOwner?.exclusionGroups?.map { g -> g.exclusionGroupId }?.toSet() ?: emptySet(),
                        exclusionsFromInput = cartOwner?.exclusion ?: "",
                    ),
            )
        }
        // Sends the free-text exclusions so the fragment can fill its input field; an empty string
        // clears it.
        viewModelScope.launch {
            _eventChannel.send(DietConfigurationEvent.SetupDietOwnerExclusions(cartOwner?.exclusion ?: ""))
        }
    }

    /**
     * Company exclusions are only needed for guests, who pick them by hand; signed-in users skip
     * the request and the progress bar.
     */
    private suspend fun getCompanyExclusionsList() {
        if (hasSession) return
        setProgressVisibility(isVisible = true)
        when (val result = dietConfigurationProvider.getCompanyExclusionsList()) {
            is CompanyExclusionsListResult.Error -> {
                _eventChannel.send(DietConfigurationEvent.MakeError(result.exception))
            }

            is CompanyExclusionsListResult.Success -> {
                _state.update { it.copy(companyExclusionsList = result.data) }
            }
        }
        setProgressVisibility(isVisible = false)
    }

    // Prefers the period passed in the args unless the user picked the category, then falls back to the default period.
    private fun getDefaultOrderPeriod(
        orderPeriodCategory: OrderPeriodDetails?,
        args: DietConfigurationFragmentArgs? = null,
        userClick: Boolean
    ): UiCalendarOrderPeriod? {
        // Example: args period 5 and a category holding periods 3 (default) and 5. Without a user
        // click the result is 5; after a click it is 3. If 5 is not in the category, or no args
        // are given, the default 3 is used, and with no default period the result is null.
        return orderPeriodCategory?.orderPeriods?.firstOrNull() { it.itemId == args?.orderPeriodId }
            .takeIf { !userClick }
            ?: orderPeriodCategory?.orderPeriods?.firstOrNull { it.defaultPeriod }
    }

    /**
     * Proceeds only for a different category and when the click is not held. The periods come from
     * the data already loaded, so nothing is fetched from the backend.
     */
    fun orderPeriodCategorySelected(orderPeriodCategoryId: Long) {
        if ((_state.value.userActions.selectedOrderPeriodCategoryId == null ||
                    orderPeriodCategoryId != _state.value.userActions.selectedOrderPeriodCategoryId) &&
            !verifyUserSelectionChanged(orderPeriodCategoryId = orderPeriodCategoryId)
        ) {
            resetCalendarData()
            val orderPeriodsDiscountsAdditions =
                _state.value.orderPeriodsDiscountsAdditions?.orderPeriodsList?.firstOrNull {
                    it.orderPeriodCategoryId == orderPeriodCategoryId
                }
            // userClick true, so the category's default period is chosen even if the args named
            // another one.
            val defaultOrderPeriod = getDefaultOrderPeriod(
                orderPeriodCategory = orderPeriodsDiscountsAdditions,
                userClick = true
            )
            // Dates were cleared by resetCalendarData; the new period's test flag is stored so
            // later price calculations use the test price when needed.
            _state.update {
                it.copy(
                    userActions = VariantUserActions(
                        selectedDietVariantId = it.userActions.selectedDietVariantId,
                        selectedDietCaloricVariantId = it.userActions.selectedDietCaloricVariantId,
                        dietVariantMealIdsAndCount = it.userActions.dietVariantMealIdsAndCount,
                        selectedOrderPeriodCategoryId = orderPeriodCategoryId,
                        selectedOrderPeriodId = defaultOrderPeriod?.itemId
                    ),
                    isTestOrder = (defaultOrderPeriod?.testOrder == true)
                )
            }
            // Ranges and the first-day auto-selection run in a coroutine because sending on the
            // channel suspends in signature; both read the period just stored.
            viewModelScope.launch {
                val selectedOrderPeriod = getSelectedOrderPeriod()
                val dateFrom = dietConfigCalendarHelper.getDateFrom(
                    selectedOrderPeriod?.dateFrom,
                    _state.value.orderPeriodsDiscountsAdditions?.discountsAdditions?.firstAvailableOrderDate
                )
                val dateTo = dietConfigCalendarHelper.getDateTo(selectedOrderPeriod?.dateTo)
                _eventChannel.send(DietConfigurationEvent.SetCalendarRanges(dateFrom, dateTo, firstDayOfWeek))
                handleFirstDayAutoSelect(dateFrom, selectedOrderPeriod, dateTo)
            }
        }
    }

    /**
     * Same guard as for categories; the period is looked up by the clicked id before the state
     * changes, because the stored id is still the old one.
     */
    fun orderPeriodSelected(orderPeriodId: Long) {
        if ((_state.value.userActions.selectedOrderPeriodId == null ||
                    orderPeriodId != _state.value.userActions.selectedOrderPeriodId) &&
            !verifyUserSelectionChanged(orderPeriodId = orderPeriodId)
        ) {
            resetCalendarData()
            val selectedOrderPeriod = getSelectedOrderPeriod(orderPeriodId)
            _state.value = _state.value.copy().let {
                it.copy(
                    userActions = VariantUserActions(
                        selectedDietVariantId = it.userActions.selectedDietVariantId,
                        selectedDietCaloricVariantId = it.userActions.selectedDietCaloricVariantId,
                        dietVariantMealIdsAndCount = it.userActions.dietVariantMealIdsAndCount,
                        selectedOrderPeriodCategoryId = it.userActions.selectedOrderPeriodCategoryId,
                        selectedOrderPeriodId = orderPeriodId
                    ),
                    isTestOrder = selectedOrderPeriod?.testOrder ?: false
                )
            }.let {
                // pricePerDay is recomputed only after isTestOrder has changed, so switching to or
                // from a test period shows the right daily price.
                it.copy(
                    pricePerDay = getPricePerDay(
                        it.orderPeriodsDiscountsAdditions,
                        it.userActions.selectedDates,
                        it.networkDietVariantList,
                        it.userActions,
                        it.deliveryMethod,
                        it.isTestOrder
                    )
                )
            }
            // Ranges are computed now from the new period and sent from the coroutine, followed by
            // the auto-selection of a first day.
            val dateFrom = dietConfigCalendarHelper.getDateFrom(
                selectedOrderPeriod?.dateFrom,
                _state.value.orderPeriodsDiscountsAdditions?.discountsAdditions?.firstAvailableOrderDate
            )
            val dateTo = dietConfigCalendarHelper.getDateTo(selectedOrderPeriod?.dateTo)
            viewModelScope.launch {
                _eventChannel.send(DietConfigurationEvent.SetCalendarRanges(dateFrom, dateTo, firstDayOfWeek))
                handleFirstDayAutoSelect(dateFrom, selectedOrderPeriod, dateTo)
            }
        }
    }

    /**
     * Only flips the flag; prices are not recomputed here.
     */
    fun fridaysCheckboxClicked() {
        _state.update {
            it.copy(
                userActions = it.userActions.copy(
                    fridaysIsSelected = !it.userActions.fridaysIsSelected
                )
            )
        }
    }

    fun saturdaysCheckboxClicked() {
        _state.update {
            it.copy(
                userActions = it.userActions.copy(
                    saturdaysIsSelected = !it.userActions.saturdaysIsSelected
                )
            )
        }
    }

    fun sundaysCheckboxClicked() {
        _state.update {
            it.copy(
                userActions = it.userActions.copy(
                    sundaysIsSelected = !it.userActions.sundaysIsSelected
                )
            )
        }
    }

    /**
     * Moves the calendar's visible month in the stored state.
     */
    private fun setFocusMonth(date: LocalDate?) {
        _state.update { updateFocusMonth(it, date) }
    }

    /**
     * A null date leaves the state as it was, keeping the current month.
     */
    private fun updateFocusMonth(state: DietConfigurationState, date: LocalDate?): DietConfigurationState {
        return date?.let {
            state.copy(
                currentMonth = it
            )
        } ?: state
    }

    /**
     * Guard order: a held click stops first, then a missing period, then a selection type other
     * than automatic or manual, which ignores the click.
     */
    fun onCalendarClicked(clickedDay: LocalDate) {
        if (verifyUserSelectionChanged(clickedDay = clickedDay)) return
        val currentState = _state.value
        val currentSelectedDates = currentState.userActions.selectedDates
        val selectedOrderPeriod = getSelectedOrderPeriod()

        if (selectedOrderPeriod == null) return

        val targetCalendarDisplayMode = when (selectedOrderPeriod.selectionType) {
            CalendarDisplayMode.AUTO_SELECT.value -> CalendarDisplayMode.AUTO_SELECT
            CalendarDisplayMode.MANUAL_SELECTION.value -> CalendarDisplayMode.MANUAL_SELECTION
            else -> return
        }

        var tempState = currentState.copy()

        // In an editable period, clicking a selected day removes it; when the last day goes, the
        // calendar returns to choosing a first order date.
        if (currentSelectedDates.contains(clickedDay) && selectedOrderPeriod.editable) {
            val updatedDates = currentSelectedDates.filterNot { it == clickedDay }.toSet()
            var newState = tempState
            newState = newState.updateSelectedDates(updatedDates)
            newState = updateFocusMonth(newState, clickedDay)
            if (newState.userActions.selectedDates.isEmpty()) {
                newState =
                    newState.updateCalendarDisplayMode(CalendarDisplayMode.SELECT_FIRST_ORDER_DATE)
            }
            _state.value = newState
        } else {
            if (targetCalendarDisplayMode != tempState.calendarDisplayMode) {
                tempState = tempState.updateCalendarDisplayMode(targetCalendarDisplayMode)
            }
            var newState = tempState

            newState = when {
                selectedOrderPeriod.selectionType == CalendarDisplayMode.MANUAL_SELECTION.value -> {
                    addManualDay(newState, clickedDay)

                }
                selectedOrderPeriod.selectionType == CalendarDisplayMode.AUTO_SELECT.value &&
                        selectedOrderPeriod.periodicity != Periodicity.SUBSCRIPTION -> {
                    handleAutoSelect(newState, selectedOrderPeriod, clickedDay)
                }
                selectedOrderPeriod.selectionType == CalendarDisplayMode.AUTO_SELECT.value &&
                        selectedOrderPeriod.periodicity == Periodicity.SUBSCRIPTION -> {
                    handleSubscriptionSelection(newState, selectedOrderPeriod, clickedDay)
                }
                else -> newState
            }
            // These run after the selection is built. hideCalendar is recomputed on every click,
            // but firstOrderDayInfoViewVisible is only ever set to true here.
            newState = handleHideCalendarParam(newState, selectedOrderPeriod)
            newState = handleHideCalendarAfterStartDateSelection(newState, selectedOrderPeriod)
            _state.value = newState
        }
    }

    /**
     * Empty dates always cost zero. Every branch is scaled to defaultPriceScale, and a null
     * result, including an unknown or missing pricing model, becomes zero.
     */
    private fun getDiscountedPrice(
        discountsAdditions: OrderPeriodsDiscountsAdditions?,
        deliveryMethod: DeliveryMethod,
        selectedDates: Set<LocalDate>,
        userActions: VariantUserActions,
        networkDietVariantList: List<NetworkDietVariantDetails>,
        isTestOrder: Boolean
    ): BigDecimal {
        if (selectedDates.isEmpty()) return BigDecimal.ZERO.defaultPriceScale()
        val selectedDietVariantId = userActions.selectedDietVariantId
        val selectedDietCaloricVariantId = userActions.selectedDietCaloricVariantId
        val selectedOrderPeriodId = userActions.selectedOrderPeriodId
        val selectedCalories = discountsAdditions?.dietVariantCalories
            ?.firstOrNull { it.dietVariantCaloriesId == selectedDietCaloricVariantId }
        val pricingModel = networkDietVariantList
            .firstOrNull { it.dietVariantId == selectedDietVariantId }
            ?.pricingModel
        val discountedPrice = when (pricingModel) {
            PricingModel.DAILY_PRICE -> {
                // A test order costs the test price times the number of days, e.g. 12.50 for 3
                // days gives 37.50; a missing test price yields zero.
                if (isTestOrder) {
                    discountsAdditions?.discountsAdditions?.testPrice
                        ?.multiply(BigDecimal.valueOf(selectedDates.size.toLong()))
                } else {
                    dietConfigCalendarHelper.calculateDiscountedPrice(
                        discountsAdditions?.discountsAdditions,
                        deliveryMethod,
                        selectedDates
                    )
                }
            }
            // Priced per whole order period: the fixed price of the selected period in the
            // selected caloric variant, using the pickup price for pickup. The number of days does
            // not matter here.
            PricingModel.ORDER_PERIOD_PRICE -> {
                val orderPeriodPrices = selectedCalories?.orderPeriodsPrices
                    ?.firstOrNull { it.orderPeriodId == selectedOrderPeriodId }
                when (deliveryMethod) {
                    DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> orderPeriodPrices?.price
                    DeliveryMethod.PICKUP -> orderPeriodPrices?.pickupPrice
                }
            }
            PricingModel.MEAL_PRICE -> {
                dietConfigCalendarHelper.calculateDiscountedPriceWithMealPricingModel(
                    deliveryMethod,
                    userActions,
                    discountsAdditions,
                    networkDietVariantList,
                    selectedDates
                )
            }
            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                dietConfigCalendarHelper.calculateDiscountedPriceForDailyPriceMealPrice(
                    deliveryMethod,
                    userActions,
                    discountsAdditions,
                    networkDietVariantList,
                    selectedDates,
                    isTestOrder
                )
            }
            else -> null
        }
        return discountedPrice?.defaultPriceScale() ?: BigDecimal.ZERO.defaultPriceScale()
    }

    /**
     * Hides the calendar only for a period that both asks to hide it and selects the first start
     * date itself; recomputed on every click.
     */
    private fun handleHideCalendarParam(
        state: DietConfigurationState, selectedOrderPeriod: UiCalendarOrderPeriod
    ): DietConfigurationState {
        return state.copy(
            hideCalendar = selectedOrderPeriod.hideCalendar && selectedOrderPeriod.automaticallySelectFirstStartDate
        )
    }

    private fun handleHideCalendarAfterStartDateSelection(
        state: DietConfigurationState,
        selectedOrderPeriod: UiCalendarOrderPeriod
    ): DietConfigurationState {
        return if (selectedOrderPeriod.hideCalendarAfterStartDateSelection) {
            state.copy(firstOrderDayInfoViewVisible = true)
        } else {
            state
        }
    }

    /**
     * The set ignores a day that is already selected; the visible month follows the added day.
     */
    private fun addManualDay(
        state: DietConfigurationState, date: LocalDate
    ): DietConfigurationState {
        val updatedDates = state.userActions.selectedDates.toMutableSet().apply {
            add(date)
        }
        var tempState = state.updateSelectedDates(updatedDates)
        tempState = updateFocusMonth(tempState, date)
        return tempState
    }

    /**
     * In an editable period with days already chosen, a click just adds one day. Otherwise the
     * selection is replaced by a new block of numberOfDays available days starting at the clicked
     * day.
     */
    private fun handleAutoSelect(
        state: DietConfigurationState, period: UiCalendarOrderPeriod, date: LocalDate
    ): DietConfigurationState {
        val currentDates = state.userActions.selectedDates
        if (currentDates.isNotEmpty() && period.editable) {
            var tempState =
                state.updateSelectedDates(currentDates.toMutableSet().apply { add(date) })
            tempState = updateFocusMonth(tempState, date)
            return tempState
        }
        val autoDays = mutableSetOf<LocalDate>()
        val min = dietConfigCalendarHelper.getDateFrom(
            period.dateFrom,
            state.orderPeriodsDiscountsAdditions?.discountsAdditions?.firstAvailableOrderDate
        )
        val maxDate = dietConfigCalendarHelper.getDateTo(period.dateTo)
        // Every unavailable day extends the loop by one more day
        var maxDays = period.numberOfDays

        var i = 0
        // Days before the start or after the end are skipped without extending the loop, so the
        // scan ends at the range limit. Example: 5 days from a Monday with Wednesday unavailable
        // gives Monday, Tuesday, Thursday, Friday and Saturday, if Saturday is available.
        while (i < maxDays) {
            val day = date.plusDays(i.toLong())
            val noMinDate = min == null
            val notBeforeMin = min != null && day >= min
            val notAfterMax = day <= maxDate
            val inRange = min != null && day >= min && day <= maxDate
            if ((noMinDate || notBeforeMin) && notAfterMax) {
                val checkAvailability = dietConfigCalendarHelper.checkDayAvailableWhenAutomaticSelectionType(
                    day,
                    period,
                    state.orderPeriodsDiscountsAdditions,
                    state.deliveryMethod,
                    state.selectedDeliveryAddressData
                )
                if (checkAvailability) {
                    autoDays.add(day)
                } else {
                    maxDays++
                }
            }
            i++
        }
        var newState = state.copy()
        // autoDays is a LinkedHashSet filled in date order, so its last element is the latest day
        // and the month moves there.
        val lastAutoDay = autoDays.lastOrNull()
        if (lastAutoDay != null) {
            newState = updateFocusMonth(newState, lastAutoDay)
        }
        newState = newState.updateSelectedDates(autoDays)
        return newState
    }

    /**
     * Selects numberOfWeeks of subscription days from the clicked day, dropping any after the end
     * date, and stores a longer run of the same pattern up to one month past the calendar's
     * maximum date as the renew days.
     */
    private fun handleSubscriptionSelection(
        state: DietConfigurationState, period: UiCalendarOrderPeriod, date: LocalDate
    ): DietConfigurationState {
        val maxDate = dietConfigCalendarHelper.getDateTo(period.dateTo)
        val currentAutoBlockSelection = getSubscriptionDays(date, period, period.numberOfWeeks.toLong())
            .filter { day -> day.isBefore(maxDate) || day.isEqual(maxDate) }
        // The first element is the clicked day whenever it lies within the end date, because
        // getSubscriptionDays inserts the start date first.
        val renewDate = currentAutoBlockSelection.firstOrNull()
        val currentAutoBlockRenew = renewDate?.let {
            // WEEKS.between counts whole weeks only, so a part week at the end is not included;
            // the renew days also contain the selected days themselves.
            getSubscriptionDays(it, period, ChronoUnit.WEEKS.between(
                it,
                dietConfigCalendarHelper.maxCalendarRangeDate.plusMonths(1)
            ))
        } ?: emptySet()
        var tempState = state.copy()
        val lastAutoDay = currentAutoBlockSelection.lastOrNull()
        if (lastAutoDay != null) {
            tempState = updateFocusMonth(tempState, lastAutoDay)
        }
        tempState = updateSubscriptionRenewDays(tempState, currentAutoBlockRenew)
        tempState = tempState.updateSelectedDates(currentAutoBlockSelection.toSet())
        return tempState
    }

    private fun updateSubscriptionRenewDays(
        state: DietConfigurationState,
        renewSubscriptionDays: Set<LocalDate>
    ): DietConfigurationState {
        return state.copy(subscriptionRenewDays = renewSubscriptionDays)
    }

    /**
     * Each week starts at the start date plus whole weeks, not at the calendar's first weekday,
     * and scans up to seven days taking available ones until numberOfDaysPerWeek is reached.
     * Example: 5 per week from a Monday with weekends unavailable gives Monday to Friday in every
     * week.
     */
    private fun getSubscriptionDays(
        date: LocalDate, period: UiCalendarOrderPeriod, weeksCount: Long
    ): Set<LocalDate> {
        val result = mutableSetOf<LocalDate>()
        for (weekIndex in 0L until weeksCount) {
            val weekDays = mutableSetOf<LocalDate>()
            // The start date goes into the first week without an availability check; the set then
            // ignores it when the scan reaches it again.
            if (weekIndex == 0L) weekDays.add(date)
            var d = 0
            while (d < DAYS_IN_WEEK && weekDays.size != period.numberOfDaysPerWeek) {
                val newDate = date.plusWeeks(weekIndex).plusDays(d.toLong())
                // Availability is read from the stored state, not from the state being built by
                // the caller.
                val available = dietConfigCalendarHelper.checkDayAvailableWhenAutomaticSelectionType(
                    newDate,
                    period,
                    _state.value.orderPeriodsDiscountsAdditions,
                    _state.value.deliveryMethod,
                    _state.value.selectedDeliveryAddressData
                )
                if (available) {
                    weekDays.add(newDate)
                }
                d++
            }
            result.addAll(weekDays)
            weekDays.clear()
        }
        return result
    }

    /**
     * The display mode switches to manual selection before the period check, so it changes even
     * when no period is selected.
     */
    fun onAddWeekClicked() {
        if (verifyUserSelectionChanged(addWeekClicked = true)) {
            return
        }

        _state.value = _state.value.updateCalendarDisplayMode(CalendarDisplayMode.MANUAL_SELECTION)

        val orderPeriod = getSelectedOrderPeriod() ?: return

        val firstDayOnCalendar = dietConfigCalendarHelper.getDateFrom(
            orderPeriod.dateFrom,
            _state.value.orderPeriodsDiscountsAdditions?.discountsAdditions?.firstAvailableOrderDate
        ) ?: return
        val lastDayOnCalendar = dietConfigCalendarHelper.getDateTo(orderPeriod.dateTo)
        // Its last element is taken as the end of the current selection, and the week is added
        // after it.
        val originalSelectedDates = _state.value.userActions.sortedSelectedDates
        val finalSelectedDates = originalSelectedDates.toMutableSet()
        val excludedDaysList =
            dietConfigCalendarHelper.getExcludedDays(_state.value.orderPeriodsDiscountsAdditions)
                .toList()

        // With days already chosen, each of the seven following days is added if it is available
        // and within the calendar range; unavailable days are skipped, not replaced.
        if (originalSelectedDates.isNotEmpty()) {
            val lastDaySelectedByUser = originalSelectedDates.last()

            for (dayOffset in 1..7) {
                val day = lastDaySelectedByUser.plusDays(dayOffset.toLong())

                if (dietConfigCalendarHelper.checkDayAvailableWhenManualSelectionType(
                        day,
                        excludedDaysList,
                        orderPeriod,
                        _state.value.orderPeriodsDiscountsAdditions,
                        _state.value.userActions,
                        _state.value.deliveryMethod,
                        _state.value.selectedDeliveryAddressData,
                        firstDayOfWeek
                    ) &&
                    day >= firstDayOnCalendar &&
                    day <= lastDayOnCalendar
                ) {
                    finalSelectedDates.add(day)
                }
            }
        } else {
            // With nothing chosen, the first available day in range is found and the seven-day
            // window starting there is filled with its available days.
            var firstMenuDay = firstDayOnCalendar

            // Look for the first available day within the calendar range and select a week from it
            while (firstMenuDay <= lastDayOnCalendar) {
                if (!excludedDaysList.contains(firstMenuDay) &&
                    dietConfigCalendarHelper.checkDayAvailableWhenManualSelectionType(
                        firstMenuDay,
                        excludedDaysList,
                        orderPeriod,
                        _state.value.orderPeriodsDiscountsAdditions,
                        _state.value.userActions,
                        _state.value.deliveryMethod,
                        _state.value.selectedDeliveryAddressData,
                        firstDayOfWeek
                    ) &&
                    firstMenuDay >= firstDayOnCalendar && firstMenuDay <= lastDayOnCalendar
                ) {
                    for (dayOffset in 0..6) {
                        val day = firstMenuDay.plusDays(dayOffset.toLong())
                        if (dietConfigCalendarHelper.checkDayAvailableWhenManualSelectionType(
                                day,
                                excludedDaysList,
                                orderPeriod,
                                _state.value.orderPeriodsDiscountsAdditions,
                                _state.value.userActions,
                                _state.value.deliveryMethod,
                                _state.value.selectedDeliveryAddressData,
                                firstDayOfWeek
                            ) &&
                            day >= firstDayOnCalendar &&
                            day <= lastDayOnCalendar
                        ) {
                            finalSelectedDates.add(day)
                        }
                    }
                    break
                }
                firstMenuDay = firstMenuDay.plusDays(1)
            }
        }
        // Prices are recomputed with the new dates, and the month moves to the last date in
        // insertion order.
        setSelectedDates(finalSelectedDates)
        val lastSelectedDate = finalSelectedDates.lastOrNull()
        lastSelectedDate?.let {
            setFocusMonth(it)
        }
    }

    fun onClearAllClicked() {
        if (verifyUserSelectionChanged(clearAllClicked = true)) {
            return
        }

        resetCalendarData()
    }

    /**
     * Public so the fragment can clear the calendar too. Renew days and hideCalendar are left as
     * they were, and the month returns to today's.
     */
    fun resetCalendarData() {
        val currentState = _state.value
        val clearedState = currentState.copy(
            userActions = currentState.userActions.copy(selectedDates = emptySet()),
            calendarDisplayMode = CalendarDisplayMode.SELECT_FIRST_ORDER_DATE,
            currentMonth = LocalDate.now(),
            discountedPrice = BigDecimal.ZERO.defaultPriceScale(),
            firstOrderDayInfoViewVisible = false
        )

        // pricePerDay is recomputed on the cleared state, so a daily-priced diet shows its base
        // delivery or pickup price again and a test order its test price.
        _state.value = clearedState.copy(
            pricePerDay = getPricePerDay(
                clearedState.orderPeriodsDiscountsAdditions,
                clearedState.userActions.selectedDates,
                clearedState.networkDietVariantList,
                clearedState.userActions,
                clearedState.deliveryMethod,
                clearedState.isTestOrder,
            )
        )
    }

    private fun setSelectedDates(selectedDates: Set<LocalDate>) {
        _state.update {
            it.updateSelectedDates(selectedDates)
        }
    }

    /**
     * The price helpers get the new dates through their own parameter; the userActions they
     * receive still carries the previous dates.
     */
    private fun DietConfigurationState.updateSelectedDates(selectedDates: Set<LocalDate>): DietConfigurationState {
        return this.copy(
            userActions = this.userActions.copy(selectedDates = selectedDates),
            discountedPrice = getDiscountedPrice(
                this.orderPeriodsDiscountsAdditions,
                this.deliveryMethod,
                selectedDates,
                this.userActions,
                this.networkDietVariantList,
                this.isTestOrder
            ),
            pricePerDay = getPricePerDay(
                this.orderPeriodsDiscountsAdditions,
                selectedDates,
                this.networkDietVariantList,
                this.userActions,
                this.deliveryMethod,
                this.isTestOrder,
            )
        )
    }

    /**
     * Price per day for the selected variant's pricing model, always scaled; no variant or an
     * unknown model gives zero.
     */
    private fun getPricePerDay(
        orderPeriodsDiscountsAdditions: OrderPeriodsDiscountsAdditions?,
        selectedDates: Set<LocalDate>,
        networkDietVariants: List<NetworkDietVariantDetails>,
        userActions: VariantUserActions,
        deliveryMethod: DeliveryMethod,
        isTestOrder: Boolean,
    ): BigDecimal {
        val discountsAdditions = orderPeriodsDiscountsAdditions?.discountsAdditions

        val selectedVariantDetails =
            networkDietVariants.find { it.dietVariantId == userActions.selectedDietVariantId }

        return when (selectedVariantDetails?.pricingModel) {
            PricingModel.MEAL_PRICE -> {
                dietConfigCalendarHelper.getPriceInRangeMealPricing(
                    deliveryMethod = deliveryMethod,
                    userActions = userActions,
                    discountsAdditions = orderPeriodsDiscountsAdditions,
                    networkDietVariantList = networkDietVariants,
                    selectedDates = selectedDates
                ).defaultPriceScale()
            }

            PricingModel.DAILY_PRICE -> {
                if (isTestOrder) {
                    (orderPeriodsDiscountsAdditions?.discountsAdditions?.testPrice
                        ?: BigDecimal.ZERO).defaultPriceScale()
                } else {
                    // With no days chosen, a daily-priced diet shows its base price, the pickup
                    // price for pickup; a missing price becomes zero.
                    if (selectedDates.isEmpty()) {
                        val price = when (deliveryMethod) {
                            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                                discountsAdditions?.price
                            }

                            DeliveryMethod.PICKUP -> {
                                orderPeriodsDiscountsAdditions?.discountsAdditions?.pickupPrice
                            }
                        }
                        (price ?: BigDecimal.ZERO).defaultPriceScale()
                    } else {
                        dietConfigCalendarHelper.getPriceInRange(
                            discountsAdditions,
                            deliveryMethod,
                            selectedDates
                        ).defaultPriceScale()
                    }
                }
            }

            PricingModel.DAILY_PRICE_MEAL_PRICE -> {
                dietConfigCalendarHelper.getPriceInRangeForDailyPriceMealPrice(
                    deliveryMethod = deliveryMethod,
                    userActions = userActions,
                    discountsAdditions = orderPeriodsDiscountsAdditions,
                    networkDietVariantList = networkDietVariants,
                    isTestOrder = isTestOrder,
                    selectedDates = selectedDates
                ).defaultPriceScale()
            }

            else -> BigDecimal.ZERO.defaultPriceScale()
        }
    }

    /**
     * Looks in every category; with no id given it uses the stored selection, and if ids repeat
     * the first match wins.
     */
    private fun getSelectedOrderPeriod(
        orderPeriodId: Long? = null
    ): UiCalendarOrderPeriod? {
        val currentOrderPeriodId = orderPeriodId
            ?: _state.value.userActions.selectedOrderPeriodId

        return _state.value.orderPeriodsDiscountsAdditions?.orderPeriodsList?.map { it.orderPeriods }
            ?.flatten()
            ?.find { it.itemId == currentOrderPeriodId }
    }

    private fun DietConfigurationState.updateCalendarDisplayMode(calendarDisplayMode: CalendarDisplayMode): DietConfigurationState {
        return this.copy(
            calendarDisplayMode = calendarDisplayMode
        )
    }

    /**
     * Only for periods that select their first start date themselves and once discounts are
     * loaded. Disabled days are weekday numbers as given by DayOfWeek.value, Monday 1 to Sunday 7.
     */
    private fun handleFirstDayAutoSelect(
        firstDayOnCalendar: LocalDate?,
        orderPeriod: UiCalendarOrderPeriod?,
        lastDayOnCalendar: LocalDate
    ) {
        val discountsAdditions =
            _state.value.orderPeriodsDiscountsAdditions?.discountsAdditions
        if (orderPeriod?.automaticallySelectFirstStartDate == true && discountsAdditions != null) {
            val excludedDays =
                dietConfigCalendarHelper.getExcludedDays(_state.value.orderPeriodsDiscountsAdditions)
            val disabledDays =
                dietConfigCalendarHelper.getDisabledDaysOfWeek(
                    selectedOrderPeriod = orderPeriod,
                    calendarDisplayMode = _state.value.calendarDisplayMode,
                    deliveryMethod = _state.value.deliveryMethod,
                    selectedDeliveryAddressData = _state.value.selectedDeliveryAddressData,
                    discountsAdditions = discountsAdditions
                )
            // All days are unavailable
            if (disabledDays.size == DAYS_IN_WEEK || firstDayOnCalendar == null) return

            // The loop ends because at least one weekday is enabled and the excluded days are
            // finite. Example: start on Saturday with 6 and 7 disabled moves to Monday.
            var firstAvailableDay: LocalDate = firstDayOnCalendar

            // Find firstAvailableDay
            while (excludedDays.contains(firstAvailableDay) ||
                disabledDays.contains(firstAvailableDay.dayOfWeek.value)
            ) {
                firstAvailableDay = firstAvailableDay.plusDays(1)
            }

            // The chosen day goes through onCalendarClicked, so it follows the period's selection
            // type exactly like a user's tap.
            if (firstAvailableDay <= lastDayOnCalendar &&
                firstAvailableDay >= firstDayOnCalendar
            ) {
                onCalendarClicked(firstAvailableDay)
            }
        }
    }

    fun onDietNameClicked() {
        viewModelScope.launch {
            val dietConfigurationFragmentArgs =
                orderStore.uiState.value.dietConfigurationFragmentArgs
            // The dialog content is built from the current state and the args, with the diet image
            // from the args or an empty string.
            val dietConfigDetails = dietConfigCalendarHelper.getDietConfigDetails(
                state = _state.value,
                dietImage = dietConfigurationFragmentArgs?.dietImage.orEmpty(),
                args = dietConfigurationFragmentArgs,
                locale = locale
            )
            _eventChannel.send(DietConfigurationEvent.ShowDietConfigDetailsDialog(dietConfigDetails))
        }
    }

    /**
     * Sends the calendar ranges again after the screen resumes; nothing is sent without a selected
     * period or a start date.
     */
    fun onResume() {
        viewModelScope.launch {
            getSelectedOrderPeriod()?.let { orderPeriod ->
                val dateFrom = dietConfigCalendarHelper.getDateFrom(
                    orderPeriod.dateFrom,
                    _state.value.orderPeriodsDiscountsAdditions
                        ?.discountsAdditions?.firstAvailableOrderDate,
                ) ?: return@launch
                val dateTo = dietConfigCalendarHelper.getDateTo(orderPeriod.dateTo)
                _eventChannel.send(
                    DietConfigurationEvent.SetCalendarRanges(
                        fromDate = dateFrom,
                        toDate = dateTo,
                        firstDayOfWeek = firstDayOfWeek,
                    ),
                )
            }
        }
    }

    /**
     * Checks run in order: meal types and dish counts together, then the calendar, each stopping
     * with its own event. Only when both pass is a cart item built and merged for the order path;
     * other paths stop silently.
     */
    fun onNextStepClicked(nextStepButtonContext: DietConfigNextStepButtonContext) {
        viewModelScope.launch {
            val selectedMealsValidation = validateSelectedMealTypes(_state.value)
            val numberOfMealsValidation = validateNumberOfMeals(_state.value)
            if (selectedMealsValidation is SelectedMealsValidationResult.Error ||
                numberOfMealsValidation is NumberOfMealsValidationResult.Error
            ) {
                _eventChannel.send(DietConfigurationEvent.RenderMealsValidationError(selectedMealsValidation, numberOfMealsValidation))
                return@launch
            }
            val calendarValidationResult = _state.value.validateCalendar()
            if (calendarValidationResult != CalendarValidationResult.Valid) {
                _eventChannel.send(DietConfigurationEvent.ShowCloseOnlyPopup(calendarValidationResult))
                return@launch
            }
            val orderData = orderStore.uiState.value as OrderStore.OrderDataState
            val dietConfigurationFragmentArgs = orderData.dietConfigurationFragmentArgs ?: return@launch
            val newShoppingCartData = createShoppingCartData(dietConfigurationFragmentArgs) ?: return@launch
            val updatedShoppingCart = when (dietConfigurationFragmentArgs.orderPath) {
                OrderPath.NEW_ORDER -> updateNewOrderShoppingCart(dietConfigurationFragmentArgs.shoppingCart, newShoppingCartData)
                OrderPath.RETRY_ORDER -> updateRetryOrderShoppingCart(newShoppingCartData, dietConfigurationFragmentArgs)
                OrderPath.EDIT_ORDER -> updateShoppingCartDiet(newShoppingCartData, dietConfigurationFragmentArgs)
                else -> return@launch
            }
            // The merged cart is stored before the test-diet check, so it stays in the state even
            // when that check fails.
            _state.update { state ->
                state.copy(
                    shoppingCart = updatedShoppingCart,
                )
            }
            // The test-diet limit is checked over the whole merged cart against the loaded order
            // periods, not just the new item.
            val maxTestDietsValidation =
                calendarValidator.maxTestDietsValid(updatedShoppingCart, maxTestDiets, _state.value.orderPeriodsDiscountsAdditions?.orderPeriodsList.orEmpty())
            if (maxTestDietsValidation) {
                dietConfigurationEventsHelper.logOnNextStepClickedEvents(
                    shoppingCartData = newShoppingCartData,
                    orderPeriod = getSelectedOrderPeriod(),
                )
                resolveDeliveryDays(dietConfigurationFragmentArgs, nextStepButtonContext)
            } else {
                _eventChannel.send(DietConfigurationEvent.ShowCloseOnlyPopup(CalendarValidationResult.MaxTestDietsNotValid(maxTestDiets)))
            }
        }
    }

    /**
     * The new item is appended. For guests, every item whose owner has the same name as the new
     * item's owner takes the new owner object, so the same person keeps one set of exclusions
     * across the cart.
     */
    private fun updateNewOrderShoppingCart(
        shoppingCart: List<ShoppingCartData>,
        newShoppingCartData: ShoppingCartData,
    ): List<ShoppingCartData> = shoppingCart.plus(newShoppingCartData).run {
        if (hasSession) {
            this
        } else {
            map {
                if (it.dietOwner?.name == newShoppingCartData.dietOwner?.name) {
                    it.copy(
                        dietOwner = newShoppingCartData.dietOwner,
                    )
                } else {
                    it
                }
            }
        }
    }

    /**
     * A retried order keeps only the new item, with additions picked again from the current
     * additions by the ids in the args.
     */
    private fun updateRetryOrderShoppingCart(
        newShoppingCartData: ShoppingCartData,
        args: DietConfigurationFragmentArgs,
    ): List<ShoppingCartData> {
        val allAdditions = AdditionsMapper.mapToUiAddition(getAdditions(_state.value), null)
        return listOf(
            newShoppingCartData.copy(
                additions = selectRetryOrderAdditions(allAdditions, args),
            ),
        )
    }

    /**
     * Example: args pairs (11, 2) and (12, 1) with additions 11 and 13 give only 11, checked,
     * multiplier 2. first cannot fail, because only ids present in the pairs pass the filter.
     * CUSTOM_SCHEDULE additions keep the multiplier from the mapper.
     */
    private fun selectRetryOrderAdditions(
        additions: List<UiAddition>,
        args: DietConfigurationFragmentArgs,
    ): List<UiAddition> {
        val selectedAdditionsWithMultiplier = args.additionIdsAndMultipliers
        val selectedAdditionIds = selectedAdditionsWithMultiplier.map { it.first }
        return additions.map { its -> its.copy(isChecked = selectedAdditionIds.contains(its.id)) }
            .filter { it.isChecked }.map {
                it.copy(
                    multiplier = if (it.additionType != AdditionType.CUSTOM_SCHEDULE) {
                        selectedAdditionsWithMultiplier.first { aware -> it.id == aware.first }
                            .second.toInt()
                    } else {
                        it.multiplier
                    },
                )
            }
    }

    /**
     * The edited item is replaced by the new one but keeps its old additions. The reset decision
     * compares against the cart as it was in the args.
     */
    private fun updateShoppingCartDiet(
        newShoppingCartData: ShoppingCartData,
        args: DietConfigurationFragmentArgs,
    ) = args.shoppingCart.map {
        val editedOrderDietId = args.editedOrderDietId
        if (it.orderDietId == newShoppingCartData.orderDietId || (
                editedOrderDietId != null &&
                    it.orderDietId == editedOrderDietId
                )
        ) {
            val shouldResetPricing = newShoppingCartData.shouldResetDietVariantMealsForEachDay(args.shoppingCart)

            // When nothing relevant changed, the per-day meal data priced before is kept.
            val updatedDietVariantMealsForEachDay = if (shouldResetPricing) { // reset price details
                newShoppingCartData.dietVariantMealsForEachDay
            } else { // don't reset changed price details
                it.dietVariantMealsForEachDay
            }

            // Only DAILY_PRICE_MEAL_PRICE takes the new item's meals on a reset, and
            // createShoppingCartData leaves them empty, so a reset clears the dish picks; every
            // other model keeps the old picks.
            val updatedSelectedMeals = when (newShoppingCartData.pricingModel) {
                PricingModel.DAILY_PRICE_MEAL_PRICE -> if (shouldResetPricing) {
                    newShoppingCartData.selectedMeals
                } else {
                    it.selectedMeals
                }
                else -> it.selectedMeals
            }

            newShoppingCartData.copy(
                additions = it.additions,
                selectedMeals = updatedSelectedMeals,
                dietVariantMealsForEachDay = updatedDietVariantMealsForEachDay,
            )
        } else {
            it
        }
    }.run {
        // For guests, the owner update is spread to all items with the same owner name, as for new
        // orders.
        if (hasSession) {
            this
        } else {
            map {
                if (it.dietOwner?.name == newShoppingCartData.dietOwner?.name) {
                    it.copy(
                        dietOwner = newShoppingCartData.dietOwner,
                    )
                } else {
                    it
                }
            }
        }
    }

    // --- region HELPERS ---
    /**
     * Determines whether diet variant meals must be reset for each day.
     *
     * Returns `true` to force reset when:
     * - pricing model is not [PricingModel.DAILY_PRICE_MEAL_PRICE] (always reset),
     * - there is no prior cart item for the same [ShoppingCartData.orderDietId],
     * - any of the criteria differ between the old and this cart item: diet variant id,
     *   diet caloric variant id, selected meals, calendar days, or order period selection.
     *
     * Returns `false` if nothing relevant changed.
     *
     * @param oldShoppingCart  previous cart entries
     * @return `true` if the meals selection for each day should be reset, `false` otherwise
     */
    private fun ShoppingCartData.shouldResetDietVariantMealsForEachDay(
        oldShoppingCart: List<ShoppingCartData>
    ): Boolean {
        return if (this.pricingModel != PricingModel.DAILY_PRICE_MEAL_PRICE) {
            true
        } else {
            val meals = oldShoppingCart
                .find { it.orderDietId == this.orderDietId }
            // With no earlier item of this id, the per-day meals are always reset.
            if (meals == null) return true

            // dietVariantId
            val differentDietVariantId = meals.dietVariantId != this.dietVariantId

            // dietCaloricVariantId
            val differentDietCaloricVariantId = meals.dietCaloricVariantId != this.dietCaloricVariantId

            // dietVariantMeals
            val differentDietVariantMeals = meals.dietVariantMeals != this.dietVariantMeals

            // calendarDays
            val differentCalendarDays = meals.stringCalendarDays != this.stringCalendarDays

            // orderPeriodId
            val differentOrderPeriodId = meals.orderPeriodId != this.orderPeriodId

            (differentDietVariantId
                    || differentDietCaloricVariantId
                    || differentDietVariantMeals
                    || differentCalendarDays
                    || differentOrderPeriodId)
        }
    }

    /**
     * Validates the calendar and order selections of this state using rules from [CalendarValidator].
     *
     * Checks (in order):
     * - requires a selected [UiCalendarOrderPeriod] (else [CalendarValidationResult.NoOrderPeriodSelected]),
     * - price list validity,
     * - min/max order days for the selected period,
     * - first allowed order day [FirstOrderDayNotValid],
     * - allowed gaps between selected days,
     * - minimum order value per day for the selected diet variant [MinOrderValuePerDayNotValid].
     *
     * @return a [CalendarValidationResult] describing success or the first failing rule
     */
    private fun DietConfigurationState.validateCalendar() : CalendarValidationResult {
        val selectedOrderPeriod = getSelectedOrderPeriod(userActions.selectedOrderPeriodId)
            ?: return CalendarValidationResult.NoOrderPeriodSelected

        if (!calendarValidator.priceListValid(this)) {
            return CalendarValidationResult.PriceListNotValid
        }
        if (!calendarValidator.minOrderDaysValid(
                userActions.selectedDates,
                selectedOrderPeriod.minOrderDays
            )
        ) {
            return CalendarValidationResult.MinOrderDaysNotValid(selectedOrderPeriod.minOrderDays)
        }
        if (!calendarValidator.maxOrderDaysValid(
                userActions.selectedDates,
                selectedOrderPeriod.maxOrderDays
            )
        ) {
            return CalendarValidationResult.MaxOrderDaysNotValid(selectedOrderPeriod.maxOrderDays)
        }
        if (!calendarValidator.orderFirstDayValid(
                userActions.selectedDates,
                selectedOrderPeriod
            )
        ) {
            // The popup lists the days on which this period may start.
            val availableDays = dietConfigCalendarHelper.getAvailableOrderStartDays(selectedOrderPeriod)
            return CalendarValidationResult.FirstOrderDayNotValid(availableDays)
        }
        if (!calendarValidator.allowedOrderGapsIsValid(
                userActions.selectedDates,
                selectedOrderPeriod,
                orderPeriodsDiscountsAdditions,
                calendarDisplayMode,
                deliveryMethod,
                selectedDeliveryAddressData
            )
        ) {
            return CalendarValidationResult.OrderGapsNotValid
        }
        if (!calendarValidator.minOrderValuePerDayValid(
                deliveryMethod,
                userActions,
                orderPeriodsDiscountsAdditions,
                networkDietVariantList
            )
        ) {
            // The message shows the variant's minimum daily value in the company currency, or an
            // empty string when the variant sets none.
            val minOrderValuePerDay = networkDietVariantList.find {
                it.dietVariantId == userActions.selectedDietVariantId
            }?.minOrderValuePerDay
            val minOrderValuePerDayFormatted = minOrderValuePerDay?.formatCurrency(
                currencyCode = currencyCode,
                locale = locale
            ) ?: ""

            return CalendarValidationResult.MinOrderValuePerDayNotValid(minOrderValuePerDayFormatted)
        }
        return CalendarValidationResult.Valid
    }

    /**
     * Builds the [ShoppingCartData] object for cart or checkout from the current state.
     *
     * Returns null if:
     * - no valid date range selected,
     * - required IDs (diet variant, caloric variant, order diet) are missing,
     * - order periods or discounts are not loaded,
     * - the pricing model of the selected diet variant is unknown,
     * - order period is not selected.
     *
     * @param args the current fragment args containing diet, menu type and order config
     * @return a [ShoppingCartData] object or null if required data is missing
     */
    private fun createShoppingCartData(
        args: DietConfigurationFragmentArgs
    ) : ShoppingCartData? {
        val state = _state.value
        val orderPeriods = state.orderPeriodsDiscountsAdditions?.orderPeriodsList ?: emptyList()

        val orderPeriodsAndDiscounts = state.orderPeriodsDiscountsAdditions?.discountsAdditions

        if (orderPeriodsAndDiscounts != null) {
            val dietId = args.dietId
            val dietVariantId: Long = state.userActions.selectedDietVariantId ?: return null
            val dietCaloricVariantId: Long =
                state.userActions.selectedDietCaloricVariantId ?: return null

            val startDate: LocalDate = state.userActions.selectedDates.minOrNull() ?: return null
            val endDate: LocalDate = state.userActions.selectedDates.maxOrNull() ?: return null

            // Meal id to number of dishes; if an id appeared twice, the later count would win.
            val dietVariantMealsQuantitiesMap: Map<Long, Int> =
                state.userActions.dietVariantMealIdsAndCount
                    .associate { it.variantMealId to it.numberOfDishes }
            // Meals keep the variant's order, and only those the user selected remain.
            val selectedMeals: List<Pair<NetworkDietVariantMeal, Int>> =
                state.networkDietVariantList
                    .find { it.dietVariantId == dietVariantId }
                    ?.dietVariantMeals
                    ?.filter { it.dietVariantMealId in dietVariantMealsQuantitiesMap.keys }
                    ?.map { dietVariantMeal ->
                        val quantity = dietVariantMealsQuantitiesMap[dietVariantMeal.dietVariantMealId] ?: 1
                        Pair(dietVariantMeal, quantity)
                    } ?: emptyList()

            val selectedDays: List<String> = getSelectedDaysAsString(state)
            // One entry per day for each selected meal, e.g. 3 days with 2 meals give 6 entries.
            // Every entry belongs to a delivery of one date.
            val selectedMealIdsPerDay: List<DeliveryMealData> = selectedDays
                .map { day ->
                    selectedMeals.map { (meal, quantity) ->
                        DeliveryMealData(
                            date = day,
                            mealId = meal.mealId,
                            numberOfDishes = quantity,
                            numberOfDatesInDelivery = 1
                        )
                    }
                }.flatten()


            val pricingModel: PricingModel =
                state.networkDietVariantList
                    .find { it.dietVariantId == dietVariantId }
                    ?.pricingModel ?: return null

            val selectedOrderPeriod: UiCalendarOrderPeriod =
                getSelectedOrderPeriod() ?: return null
            // An unknown or missing meals selection period setting falls back to DAY.
            val deliveryDayDisplayMode = when (appPreferences.companyStorage.mealsSelectionPeriod) {
                "DAY" -> DeliveryDayDisplayMode.DAY
                "DELIVERY" -> DeliveryDayDisplayMode.DELIVERY
                else -> DeliveryDayDisplayMode.DAY
            }

            // New orders get a random 10-digit id; edited and retried orders reuse the id from the
            // args, and a missing one stops the build.
            val orderDietId: Long = when (args.orderPath) {
                OrderPath.EDIT_ORDER -> args.editedOrderDietId
                OrderPath.RETRY_ORDER -> args.orderDietId
                else -> RandomGenerator.generateRandomLong(length = 10)
            } ?: return null
            val fromDateString: String = LocalDate.of(
                startDate.year,
                startDate.monthValue,
                startDate.dayOfMonth
            ).format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            )
            val toDateString: String = LocalDate.of(
                endDate.year,
                endDate.monthValue,
                endDate.dayOfMonth
            ).format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            )
            // One delivery per selected day.
            val numberOfDeliveries: Long = state.userActions.selectedDates.size.toLong()
            val dietPrice: BigDecimal = dietConfigCalendarHelper.getShoppingCartDietPrice(
                deliveryMethod = state.deliveryMethod,
                isTestOrder = state.isTestOrder,
                userActions = state.userActions,
                pricingModel = pricingModel,
                networkDietVariantList = state.networkDietVariantList,
                orderPeriodsDiscountsAdditions = state.orderPeriodsDiscountsAdditions
            )
            val periodNormalPrice: BigDecimal = dietConfigCalendarHelper.getNormalPrice(state)
            // Without a discount the discounted price is the normal one.
            val periodDiscountedPrice: BigDecimal = state.discountedPrice ?: periodNormalPrice
            // Any fraction in the calories is dropped by toInt before the value becomes text.
            val dietCalories: String = orderPeriodsAndDiscounts.calories.toInt().toString()
            val dietCaloriesDisplayName: String = orderPeriodsAndDiscounts.caloriesDisplayName ?: ""
            val dietVariantName: String? = orderPeriodsAndDiscounts.dietName
            val dietVariantDescription: String? = state.dietDescription
            val dietCaloricVariantName: String? = orderPeriodsAndDiscounts.dietVariantName
            val dailyPrice: BigDecimal? = state.pricePerDay
            // Both sides are scaled before comparing, because BigDecimal equality also compares
            // scale; a zero discount is stored as null.
            val discountPercentage: BigDecimal? = orderPeriodsAndDiscounts.userDiscount?.defaultPriceScale()
                .let { if (it == BigDecimal.ZERO.defaultPriceScale()) null else it }
            val userDiscountAmount: BigDecimal? = orderPeriodsAndDiscounts.userDiscountAmount?.defaultPriceScale()
                .let { if (it == BigDecimal.ZERO.defaultPriceScale()) null else it }
            val dietImage: String? = args.dietImage
            // A new random item id on every build, even when an existing item is rebuilt.
            val dietPeriodRandomNumber: Long =
                RandomGenerator.generateRandomLong(length = 10)
            val dietPeriodIsMealsSelectionEnabled =
                isMealsSelectionEnabled(state)
            val dietPeriodIsMenuSelectionEnabled =
                isMenuSelectionEnabled(state)

            val dietVariantMeals = selectedMeals.map {
                dietVariantMealMapper.mapFromNetwork(it)
            }

            val dietOwner = getDietOwner(state, args)

            val orderPeriodId: Long = selectedOrderPeriod.itemId
            val orderPeriodName: String? = selectedOrderPeriod.orderPeriodName

            // Ids of every test period in every category, so later steps can tell test items
            // apart.
            val testOrderOrderPeriods: List<Long> = orderPeriods
                .flatMap { it.orderPeriods }
                .filter { it.testOrder }
                .map { it.itemId }
            val orderPeriodPrice: BigDecimal =
                dietConfigCalendarHelper.getOrderPeriodPrice(
                    state.deliveryMethod, state.userActions,
                    state.orderPeriodsDiscountsAdditions.dietVariantCalories
                )

            val renewalDays: Set<LocalDate> = state.subscriptionRenewDays
            val normalPricePerDay: BigDecimal? = dietConfigCalendarHelper.getNormalPricePerDay(state)

            val selectedVariant = state.networkDietVariantList.find { it.dietVariantId == dietVariantId }

            return ShoppingCartData(
                dietId = dietId,
                orderDietId = orderDietId,
                dietVariantId = dietVariantId,
                dietCaloricVariantId = dietCaloricVariantId,
                fromDateAsString = fromDateString,
                toDateAsString = toDateString,
                numberOfDays = numberOfDeliveries,
                dietPrice = dietPrice,
                stringCalendarDays = selectedDays,
                totalPrice = periodNormalPrice,
                discountPrice = periodDiscountedPrice,
                calories = dietCalories,
                caloriesDisplayName = dietCaloriesDisplayName,
                dietName = dietVariantName.orEmpty(),
                dietDescription = dietVariantDescription.orEmpty(),
                dietVariantName = dietCaloricVariantName.orEmpty(),
                priceInRange = dailyPrice ?: BigDecimal.ZERO.defaultPriceScale(),
                userDiscount = discountPercentage,
                userDiscountAmount = userDiscountAmount,
                dietImage = dietImage,
                additions = emptyList(),
                itemId = dietPeriodRandomNumber,
                mealsSelectionEnabled = dietPeriodIsMealsSelectionEnabled,
                menuSelectionEnabled = dietPeriodIsMenuSelectionEnabled,
                dietVariantMeals = dietVariantMeals,
                dietOwner = dietOwner,
                orderPeriodId = orderPeriodId,
                orderPeriodName = orderPeriodName,
                testOrderPeriodsIds = testOrderOrderPeriods,
                selectedDietRefundableDepositsIds = emptyList(),
                selectedOrderRefundableDepositsIds = emptyList(),
                selectedMeals = emptyList(),
                orderPeriodPrice = orderPeriodPrice,
                pricingModel = pricingModel,
                subscriptionRenewDays = renewalDays,
                pricePerDayWithoutDiscounts = normalPricePerDay ?: BigDecimal.ZERO.defaultPriceScale(),
                normalPrice = dietConfigCalendarHelper.getNormalPrice(state),
                deliveryDayDisplayMode = deliveryDayDisplayMode,
                menuType = args.menuType,
                packageSize = selectedVariant?.packageSize,
                pricePerPackage = selectedVariant?.pricePerPackage,
                dietVariantMealsForEachDay = selectedMealIdsPerDay
            )
        } else {
            return null
        }
    }
    // --- endregion HELPERS ---

    private fun getDietOwner(
        state: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
    ): UiDietOwner? {
        val result =
            if (hasSession) args.dietOwner
            else
                (state.dietOwnerList.find { it.name == state.userActions.selectedDietOwnerName }
                        ?: UiDietOwner.empty())
                    .copy(
                        exclusionGroups =
                            state.companyExclusionsList.filter { exclusion ->
                                exclusion.exclusionGroupId in
                                    state.userActions.selectedExclusions
                            },
                        exclusion =
                            state.userActions.exclusionsFromInput.ifBlank { null },
                    )
        return result
    }

    /**
     * Counts selected meal types, not dishes. The maximum defaults to the number of meals in the
     * variant. Example: limits 3 to 5 with 2 selected gives Error(3, 5); equal limits of 3 give
     * Error(null, 3), asking for an exact count.
     */
    private fun validateSelectedMealTypes(state: DietConfigurationState): SelectedMealsValidationResult {
        val variant =
            state.networkDietVariantList.find {
                state.userActions.selectedDietVariantId != null &&
                    it.dietVariantId == state.userActions.selectedDietVariantId
            }
        val minMeals = variant?.minMealsCount ?: 0
        val maxMeals = variant?.maxMealsCount ?: variant?.dietVariantMeals?.size?.toLong() ?: 0

        return when {
            state.userActions.dietVariantMealIdsAndCount.size in minMeals..maxMeals ->
                SelectedMealsValidationResult.Valid
            // With no variant both counts are null and equal, so a non-empty selection reports
            // Error(null, 0).
            variant?.minMealsCount == variant?.maxMealsCount ->
                SelectedMealsValidationResult.Error(null, maxMeals)
            else -> SelectedMealsValidationResult.Error(minMeals, maxMeals)
        }
    }

    /**
     * Sums dishes over all selected meals; the limits default to 1 and Int.MAX_VALUE. Example:
     * minimum 2, no maximum, total 1 gives Error(2, null).
     */
    private fun validateNumberOfMeals(
        state: DietConfigurationState
    ): NumberOfMealsValidationResult {
        val variant =
            state.networkDietVariantList.find {
                state.userActions.selectedDietVariantId != null &&
                    it.dietVariantId == state.userActions.selectedDietVariantId
            }
        val minMeals = variant?.minDishesCount ?: 1
        val maxMeals = variant?.maxDishesCount ?: Int.MAX_VALUE
        val numberOfMeals =
            state.userActions.dietVariantMealIdsAndCount.sumOf { it.numberOfDishes }

        return when {
            numberOfMeals in minMeals..maxMeals -> NumberOfMealsValidationResult.Valid
            minMeals == maxMeals -> NumberOfMealsValidationResult.Error(null, maxMeals)
            variant?.maxDishesCount == null ->
                NumberOfMealsValidationResult.Error(minMeals, null)
            else -> NumberOfMealsValidationResult.Error(minMeals, maxMeals)
        }
    }

    /**
     * New and edited orders go to dish selection when the variant allows menu selection and the
     * main button was used, otherwise to additions when any exist, else to the summary. Other
     * paths never show the additions screen.
     */
    private fun resolveNavigation(
        state: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
        deliveryList: List<DeliveryListEntry>,
        sourceButton: DietConfigNextStepButtonContext,
    ) {
        when (args.orderPath) {
            OrderPath.EDIT_ORDER,
            OrderPath.NEW_ORDER -> {
                when {
                    isMenuSelectionEnabled(state) &&
                        sourceButton == DietConfigNextStepButtonContext.NEXT_STEP ->
                        navigateToSelectDeliveryMeals(state, args, deliveryList)
                    else -> {
                        when {
                            getAdditions(state).isEmpty() ->
                                navigateToOrderSummary(state, args, deliveryList)
                            else -> navigateToChooseAdditions(state, args, deliveryList)
                        }
                    }
                }
            }
            else -> {
                if (
                    isMenuSelectionEnabled(state) &&
                        sourceButton == DietConfigNextStepButtonContext.NEXT_STEP
                )
                    navigateToSelectDeliveryMeals(state, args, deliveryList)
                else navigateToOrderSummary(state, args, deliveryList)
            }
        }
    }

    /**
     * The select-meals store is cleared before new args are stored, and the args are stored before
     * the event, so the next screen reads them on arrival; a missing id ends the coroutine without
     * navigating.
     */
    private fun navigateToSelectDeliveryMeals(
        state: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
        deliveryList: List<DeliveryListEntry>,
    ) {
        viewModelScope.launch {
            selectMealsStore.clearState()
            val filteredShoppingCart =
                getUpdatedShoppingCart(state, args.orderPath, args, deliveryList)

            val selectDeliveryMealsArgs =
                SelectDeliveryMealsFragmentArgs(
                    dietId = args.dietId,
                    dietVariantId = state.userActions.selectedDietVariantId ?: return@launch,
                    dietVariantCaloriesId = state.userActions.selectedDietCaloricVariantId ?: return@launch,
                    orderDietId = getOrderDietId(state, args) ?: return@launch,
                    additionsFragmentArgs =
                        getChooseAdditionsArgs(state, args, filteredShoppingCart, deliveryList),
                    previousDishSelection = getPreviousDishSelection(filteredShoppingCart),
                )
            orderStore.updateSelectDeliveryMealsArgs(selectDeliveryMealsArgs)
            _eventChannel.send(DietConfigurationEvent.NavigateToSelectDeliveryMeals)
        }
    }

    /**
     * Returns only the cart item of editedOrderDietId, so new and retried orders get null. For an
     * edit with a reset, the earlier dish picks are filtered to those still valid.
     */
    private fun getUpdatedShoppingCart(
        state: DietConfigurationState,
        orderPath: OrderPath,
        args: DietConfigurationFragmentArgs,
        deliveryList: List<DeliveryListEntry>,
    ): ShoppingCartData? {
        val item =
            state.shoppingCart.find {
                args.editedOrderDietId != null && it.orderDietId == args.editedOrderDietId
            } ?: return null
        val shouldResetDietVariantMealsForEachDay =
            item.shouldResetDietVariantMealsForEachDay(args.shoppingCart)

        return when {
            orderPath != OrderPath.EDIT_ORDER -> item
            shouldResetDietVariantMealsForEachDay -> {
                // The meal selection type comes from company settings: single dish, multiple
                // choice, or single choice by default.
                val previousMealSelectionPrefs = appPreferences.companyStorage
                val mealSelectionType =
                    when {
                        previousMealSelectionPrefs.mealSelectionView ==
                            "SELECTED_MEAL_ONLY" -> UiMealSelectionType.PICK_A_DISH
                        previousMealSelectionPrefs.mealsMultipleChoiceView ==
                            "MULTIPLE_CHOICE" -> UiMealSelectionType.MULTI_SELECT
                        else -> UiMealSelectionType.SINGLE_SELECT
                    }
                val currentVariantId = _state.value.userActions.selectedDietVariantId
                val currentCaloricVariantId =
                    _state.value.userActions.selectedDietCaloricVariantId
                val previousDelivery = item.selectedMeals

                val currentDates = getSelectedDaysAsString(state)

                val entries: List<UserActionDietVariantMeal> =
                    state.userActions.dietVariantMealIdsAndCount

                // Keep only the meals that still fit the current variant, calories and days
                val updatedDelivery =
                    previousDelivery.filter { selected ->
                        val matchingVarianMeal =
                            entries.find { it.variantMealId == selected.dietVariantMealId } ?: return@filter false
                        // In multiple choice a pick survives only if its maximum dish count equals
                        // the meal's new dish count; in other modes this check always passes.
                        val isNotMultiMeal =
                            mealSelectionType != UiMealSelectionType.MULTI_SELECT ||
                                selected.maxDishesCount == matchingVarianMeal.numberOfDishes
                        val matchesCurrentVariant = selected.dietVariantId == currentVariantId
                        val matchesCurrentCaloricVariant =
                            selected.dietVariantCaloriesId == currentCaloricVariantId
                        val moment = selected.date
                        val existsInPresentDay = currentDates.contains(moment)

                        isNotMultiMeal &&
                            matchesCurrentVariant &&
                            matchesCurrentCaloricVariant &&
                            existsInPresentDay
                    }

                item.copy(
                    selectedMeals = updatedDelivery,
                    // Updated delivery list
                    deliveryDayData = deliveryList,
                )
            }
            else -> {
                item.copy(
                    // Updated delivery list
                    deliveryDayData = deliveryList
                )
            }
        }
    }

    /**
     * Picks are grouped by date, meal and meal index, then by dish, and the group size becomes the
     * count. Example: two picks of dish 9 for the same date, meal and index give one entry with
     * count 2. Every pick must have a dishScheduleId, or !! throws.
     */
    private fun getPreviousDishSelection(cartItem: ShoppingCartData?): DishSelection? {
        if (cartItem == null) return null

        return DishSelection(
            data =
                cartItem.selectedMeals
                    .groupBy { Triple(it.date, it.mealId, it.mealIndex) }
                    .flatMap { (key, meals) ->
                        val (date, mealId, mealIndex) = key
                        meals.groupBy { it.dishScheduleId }.map { (dishScheduleId, group) ->
                            DishSelectionEntry(
                                mealId = mealId,
                                dishId = dishScheduleId!!,
                                mealIndex = mealIndex,
                                selectedCount = group.size,
                                tabDate = date,
                            )
                        }
                    }
        )
    }

    /**
     * No cart item is passed, so only the cart entry for getOrderDietId gets the delivery days.
     */
    private fun navigateToChooseAdditions(
        currentState: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
        dateList: List<DeliveryListEntry>,
    ) {
        viewModelScope.launch {
            orderStore.updateChooseAdditionsFragmentArgs(
                getChooseAdditionsArgs(
                    currentState,
                    args,
                    null,
                    dateList,
                ),
            )
            _eventChannel.send(DietConfigurationEvent.NavigateToChooseAdditions)
        }
    }

    /**
     * With dietVariantMealId null, the delivery days go into the entry matching getOrderDietId;
     * otherwise that item, with the days, replaces the entry of editedOrderDietId.
     */
    private fun getChooseAdditionsArgs(
        currentState: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
        dietVariantMealId: ShoppingCartData?,
        dateList: List<DeliveryListEntry>,
    ): ChooseAdditionsFragmentArgs {
        val updatedShoppingCart =
            if (dietVariantMealId == null) {
                currentState.shoppingCart.map { data ->
                    if (data.orderDietId == getOrderDietId(_state.value, args)) {
                        data.copy(deliveryDayData = dateList)
                    } else {
                        data
                    }
                }
            } else {
                currentState.shoppingCart.map { data ->
                    if (data.orderDietId == args.editedOrderDietId) {
                        dietVariantMealId.copy(deliveryDayData = dateList)
                    } else {
                        data
                    }
                }
            }
        val networkAdditions = getAdditions(currentState)
        val uiAdditions =
            AdditionsMapper.mapToUiAddition(
                networkAdditions,
                null,
            )
        // Additions whose ids appear in the args come back checked with their multipliers and
        // replace the plain versions.
        val selectedAdditions = selectRetryOrderAdditions(uiAdditions, args)
        // Replace each addition with its already selected version, if there is one
        val uiAdditionsWithPreviouslySelectedAdditions =
            uiAdditions.map { uiAddition ->
                selectedAdditions.firstOrNull { it.id == uiAddition.id } ?: uiAddition
            }

        val fragmentArgs =
            ChooseAdditionsFragmentArgs(
                additions = uiAdditionsWithPreviouslySelectedAdditions,
                selectedDaysAsString = getSelectedDaysAsString(currentState),
                orderDietId = getOrderDietId(currentState, args),
                testOrder = currentState.isTestOrder,
                editAdditions =
                    (args.orderPath != OrderPath.NEW_ORDER) && (args.orderPath != OrderPath.RETRY_ORDER),
                orderPath = args.orderPath,
                selectedDeliveryAddressData = args.selectedDeliveryAddressData,
                pickupPoint = args.pickupPoint,
                deliveryMethod = args.deliveryMethod,
                shoppingCart = updatedShoppingCart,
            )

        return fragmentArgs
    }

    private fun navigateToOrderSummary(
        currentState: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
        dateList: List<DeliveryListEntry>,
    ) {
        viewModelScope.launch {
            navigateToOrderSummaryAction(
                currentState = currentState,
                action = this@DietConfigurationViewModel,
                args = args,
                dateList = dateList,
            )
        }
    }

    /**
     * For a new order the last cart item is the one just appended in onNextStepClicked, which
     * stored the merged cart before navigation; edit and retry return the id only if that item is
     * in the stored cart.
     */
    internal fun getOrderDietId(
        state: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
    ): Long? {
        return when (args.orderPath) {
            OrderPath.EDIT_ORDER -> {
                state.shoppingCart.firstOrNull { cartData ->
                    cartData.orderDietId == args.editedOrderDietId
                }?.orderDietId
            }
            OrderPath.RETRY_ORDER -> {
                state.shoppingCart.firstOrNull { cartData ->
                    cartData.orderDietId == args.orderDietId
                }?.orderDietId
            }
            OrderPath.NEW_ORDER -> {
                state.shoppingCart.lastOrNull()?.orderDietId
            }
            else -> {
                null
            }
        }
    }

    /**
     * A missing variant or a null flag counts as disabled.
     */
    private fun isMenuSelectionEnabled(state: DietConfigurationState): Boolean {
        return state.networkDietVariantList.find {
            it.dietVariantId == state.userActions.selectedDietVariantId
        }?.menuSelectionEnabled == true
    }

    private fun isMealsSelectionEnabled(state: DietConfigurationState): Boolean {
        return state.networkDietVariantList.find {
            it.dietVariantId == state.userActions.selectedDietVariantId
        }?.mealsSelectionEnabled == true
    }

    internal fun getAdditions(state: DietConfigurationState): List<NetworkAddition> {
        return state.orderPeriodsDiscountsAdditions?.discountsAdditions?.additions.orEmpty()
    }

    /**
     * Days in the order of sortedSelectedDates, formatted as year-month-day; these strings become
     * the cart's calendar days, are compared when deciding on a reset and are parsed back in the
     * edit flow.
     */
    internal fun getSelectedDaysAsString(state: DietConfigurationState): List<String> {
        return state.userActions.sortedSelectedDates.map {
            AppDateUtils.formatLocalDateToStringOfPattern(
                date = it,
                locale = locale,
                pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            )
        }
    }

    /**
     * Bounds are checked against the UI item before any confirmation is asked; only the entry with
     * the same meal id changes, so an unselected meal changes nothing.
     */
    fun onIncrementClicked(item: UiDietVariantMeal) {
        if (item.numberOfDishes + 1 > item.maxDishesCount) return
        val verifyUserSelections =
            verifyUserSelectionChanged(
                incrementDietVariantMeal = item,
            )
        if (verifyUserSelections) return
        val currentState = _state.value.copy()
        val newState =
            currentState.copy(
                userActions =
                    currentState.userActions.copy(
                        dietVariantMealIdsAndCount =
                            currentState.userActions.dietVariantMealIdsAndCount.map {
                                if (it.variantMealId == item.dietVariantMealId) {
                                    it.copy(
                                        variantMealId = it.variantMealId,
                                        numberOfDishes = it.numberOfDishes + 1,
                                    )
                                } else {
                                    it
                                }
                            },
                    ),
            )
        updateDiscountedAndDailyPrice(newState)
    }

    /**
     * Stops at the meal's minimum dish count; otherwise works like the increment.
     */
    fun onDecrementClicked(item: UiDietVariantMeal) {
        if (item.numberOfDishes - 1 < item.minDishesCount) return
        val verifyUserSelections =
            verifyUserSelectionChanged(
                decrementDietVariantMeal = item,
            )
        if (verifyUserSelections) return
        val currentState = _state.value.copy()
        val newState =
            currentState.copy(
                userActions =
                    currentState.userActions.copy(
                        dietVariantMealIdsAndCount =
                            currentState.userActions.dietVariantMealIdsAndCount.map {
                                if (it.variantMealId == item.dietVariantMealId) {
                                    it.copy(
                                        variantMealId = it.variantMealId,
                                        numberOfDishes = it.numberOfDishes - 1,
                                    )
                                } else {
                                    it
                                }
                            },
                    ),
            )
        updateDiscountedAndDailyPrice(newState)
    }

    /**
     * Stores the state with both prices recomputed from its own dates and meals.
     */
    private fun updateDiscountedAndDailyPrice(newState: DietConfigurationState) {
        _state.value =
            newState.copy(
                discountedPrice =
                    getDiscountedPrice(
                        newState.orderPeriodsDiscountsAdditions,
                        newState.deliveryMethod,
                        newState.userActions.selectedDates,
                        newState.userActions,
                        newState.networkDietVariantList,
                        newState.isTestOrder,
                    ),
                pricePerDay =
                    getPricePerDay(
                        newState.orderPeriodsDiscountsAdditions,
                        newState.userActions.selectedDates,
                        newState.networkDietVariantList,
                        newState.userActions,
                        newState.deliveryMethod,
                        newState.isTestOrder,
                    ),
            )
    }

    // Sums the calories of the selected meal types, counting each by its number of dishes.
    private fun getMealTypesHeaderCalories(
        state: DietConfigurationState,
        variantConfig: List<UiDietVariant>,
    ): Int? {
        val selectedVariant =
            variantConfig.find { it.dietVariantId == state.userActions.selectedDietVariantId }
        val mealTypesWithTheirQuantity = state.userActions.dietVariantMealIdsAndCount
            .associate { it.variantMealId to it.numberOfDishes }

        // Example with meals of 300 and 500 kcal, two and one dishes: SUM_WITH_QUANTITY gives 300
        // times 2 plus 500, 1100. DAILY_CALORIC_LEVEL does the same with daily calories, and
        // SUM_WITHOUT_QUANTITY shows no header value.
        return when (selectedVariant?.mealCaloriesDisplayType) {
            MealCaloriesDisplayType.SUM_WITH_QUANTITY -> {
                return selectedVariant.dietVariantMeals
                    .filter { mealTypesWithTheirQuantity.keys.contains(it.dietVariantMealId) }
                    .sumOf { mealType ->
                        mealType.approximateCalories * (mealTypesWithTheirQuantity[mealType.dietVariantMealId]
                            ?: 1)
                    }
            }

            MealCaloriesDisplayType.DAILY_CALORIC_LEVEL -> {
                return selectedVariant.dietVariantMeals
                    .filter { mealTypesWithTheirQuantity.keys.contains(it.dietVariantMealId) }
                    .sumOf { mealType ->
                        mealType.dailyCalories *
                            (mealTypesWithTheirQuantity[mealType.dietVariantMealId] ?: 1)
                    }
            }

            MealCaloriesDisplayType.SUM_WITHOUT_QUANTITY -> null
            null -> null
        }
    }

    /**
     * Formats with the company currency and locale read at construction.
     */
    fun formatCurrency(price: BigDecimal): String {
        return price.formatCurrency(currencyCode, locale)
    }

    fun openCartPreviewActivity() {
        viewModelScope.launch {
            _eventChannel.send(DietConfigurationEvent.OpenCartPreviewActivity)
        }
    }

    fun navigateToOrderSummary() {
        viewModelScope.launch {
            _eventChannel.send(DietConfigurationEvent.NavigateToOrderSummary)
        }
    }

    private suspend fun resolveDeliveryDays(
        args: DietConfigurationFragmentArgs,
        nextStepButtonContext: DietConfigNextStepButtonContext
    ) {
        // Falls back to the company's default delivery area when none is chosen.
        val deliveryAreaId = when (_state.value.deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> args.selectedDeliveryAddressData?.deliveryAreaId
            DeliveryMethod.PICKUP -> args.pickupPoint?.deliveryAreaId
        } ?: defaultCompanyDeliveryAreaId

        // No area at all means the next step silently does nothing.
        deliveryAreaId ?: return

        val weekList = getSelectedDaysAsString(_state.value)
        _state.update { it.copy(isProgressBarVisible = true) }
        // Delivery days are fetched for the selected days, and navigation uses the returned list.
        val result = chooseADietProvider.getDeliveryOrderDays(deliveryAreaId, weekList)
        _state.update { it.copy(isProgressBarVisible = false) }

        when (result) {
            is ChooseADietProvider.DeliveryOrderDaysResult.Error -> _eventChannel.send(
                DietConfigurationEvent.MakeError(
                    result.exception
                )
            )

            is ChooseADietProvider.DeliveryOrderDaysResult.Success -> resolveNavigation(
                _state.value,
                args,
                result.data,
                nextStepButtonContext
            )
        }
    }

    /**
     * The add-to-cart label is used only for a new order whose menu selection is explicitly false
     * and whose loaded additions list is empty; a missing list or an unknown flag leaves the
     * choice to the feature.
     */
    private fun getNextButtonText(state: DietConfigurationState): Int {
        val currentStore = orderStore.uiState.value as OrderStore.OrderDataState
        val isNewOrderPath = currentStore.dietConfigurationFragmentArgs?.orderPath == OrderPath.NEW_ORDER
        val isMenuSelectionEnabled =
            state.networkDietVariantList.find { it.dietVariantId == state.userActions.selectedDietVariantId }?.menuSelectionEnabled
        val orderAdditions =
            state.orderPeriodsDiscountsAdditions?.discountsAdditions?.additions
        if (isNewOrderPath && isMenuSelectionEnabled == false && orderAdditions != null && orderAdditions.isEmpty()) {
            return R.string.cartaddToCart
        }
        return dietConfigurationFeature.getNextButtonText(isMenuSelectionEnabled)
    }

    /**
     * Toggles one exclusion group and copies the new set onto the selected owner in the list, so
     * switching to another owner and back keeps the picks.
     */
    fun onExclusionClicked(exclusionId: Long) {
        val currentList = _state.value.userActions.selectedExclusions
        val newList =
            if (currentList.contains(exclusionId)) {
                currentList.filter { it != exclusionId }.toSet()
            } else {
                (currentList + exclusionId)
            }
        _state.update {
            it.copy(
                userActions = it.userActions.copy(
                    selectedExclusions = newList,
                ),
                dietOwnerList = it.dietOwnerList.map { ownerList ->
                    if (ownerList.name == it.userActions.selectedDietOwnerName) {
                        ownerList.copy(exclusionGroups = it.companyExclusionsList.filter { list ->
                            newList.contains(
                                list.exclusionGroupId
                            )
                        })
                    } else {
                        ownerList
                    }
                }
            )
        }
    }

    /**
     * A null owner or the already selected name is ignored; the exclusions become the owner's
     * groups, and the typed text stays as it is.
     */
    fun dietOwnerSpinnerItemSelected(newSelectedDietOwner: UiDietOwner?) {
        if(newSelectedDietOwner != null && _state.value.userActions.selectedDietOwnerName != newSelectedDietOwner.name) {

            _state.update { state ->
                state.copy(
                    userActions = state.userActions.copy(
                        selectedDietOwnerName = newSelectedDietOwner.name,
                        selectedExclusions = newSelectedDietOwner.exclusionGroups
                            ?.map { it.exclusionGroupId }
                            .orEmpty()
                            .toSet()
                    )
                )
            }
        }
    }

    /**
     * Hands the current owners to the add-owner screen.
     */
    fun onAddDietOwnerClicked() {
        viewModelScope.launch {
            val currentDietOwners = _state.value.dietOwnerList
            val args = AddDietOwnerArgs(currentDietOwners)
            _eventChannel.send(DietConfigurationEvent.NavigateToAddDietOwner(args))
        }
    }

    /**
     * The new owner is put first and selected with no exclusions; the list is not checked for an
     * owner of the same name.
     */
    fun onDietOwnerAdded(dietOwner: UiDietOwner?) {
        if (dietOwner != null) {
            val updatedDietOwners = _state.value.dietOwnerList.toMutableList()
            updatedDietOwners.add(0, dietOwner)

            _state.update { state ->
                state.copy(
                    userActions = state.userActions.copy(
                        selectedDietOwnerName = dietOwner.name,
                        selectedExclusions = emptySet()
                    ),
                    dietOwnerList = updatedDietOwners
                )
            }
        }
    }

    /**
     * Shown only to guests and only when the company flag is exactly true; a null flag hides it.
     */
    private fun exclusionSectionVisible(): Boolean {
        return !hasSession && appPreferences.companyStorage.exclusionsOnWWWEnabled == true
    }

    fun onExclusionsTextChanged(exclusions: String) {
        _state.update { state ->
            state.copy(userActions = state.userActions.copy(exclusionsFromInput = exclusions))
        }
    }

    // When editing an order priced per day and per meal, a click is held back and
    // the user is asked to confirm that the selected meals will be removed.
    private fun verifyUserSelectionChanged(
        dietVariantId: Long? = null,
        dietCaloricVariantId: Long? = null,
        dietVariantMealId: Long? = null,
        incrementDietVariantMeal: UiDietVariantMeal? = null,
        decrementDietVariantMeal: UiDietVariantMeal? = null,
        orderPeriodCategoryId: Long? = null,
        orderPeriodId: Long? = null,
        clickedDay: LocalDate? = null,
        addWeekClicked: Boolean = false,
        clearAllClicked: Boolean = false
    ): Boolean {
                // The pricing model comes from the edited item in the args' cart, not from the
                // current selection. The event is built from the first non-null argument in this
                // fixed order, and true means the click was held.
                val orderData = orderStore.uiState.value as OrderStore.OrderDataState
                val fragmentArgs = orderData.dietConfigurationFragmentArgs ?: return false
                val orderPath = fragmentArgs.orderPath
                val orderDietId = fragmentArgs.editedOrderDietId
                val pricingModel = fragmentArgs.shoppingCart
                    .firstOrNull { it.orderDietId == orderDietId }
                    ?.pricingModel

                // executeUserClick sets this to false and nothing in this class sets it back, so
                // after one confirmation later clicks go through without the dialog.
                val verifySelection = _state.value.verifySelection

                if (orderPath == OrderPath.EDIT_ORDER &&
                    pricingModel == PricingModel.DAILY_PRICE_MEAL_PRICE &&
                    verifySelection
                ) {
                    val changeEvent: DietConfigurationEvent.ShowSelectedMealsRemoveInfo? = when {
                        dietVariantId != null -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(dietVariantId = dietVariantId)
                        dietCaloricVariantId != null -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(dietCaloricVariantId = dietCaloricVariantId)
                        dietVariantMealId != null -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(dietVariantMealId = dietVariantMealId)
                        incrementDietVariantMeal != null -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(incrementDietVariantMeal = incrementDietVariantMeal)
                        decrementDietVariantMeal != null -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(decrementDietVariantMeal = decrementDietVariantMeal)
                        orderPeriodCategoryId != null -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(orderPeriodCategoryId = orderPeriodCategoryId)
                        orderPeriodId != null -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(orderPeriodId = orderPeriodId)
                        clickedDay != null -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(clickedDay = clickedDay)
                        addWeekClicked -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(addWeekClicked = true)
                        clearAllClicked -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(clearAllClicked = true)
                        else -> null
                    }
                    changeEvent?.let { event ->
                        viewModelScope.launch {
                            _eventChannel.send(event)
                        }
                    }
                    return true
                } else {
                    return false
                }
            }


    /**
     * Replays a held click once the user confirms: verification is switched off first, then the
     * click goes to its handler in the same argument order as verifyUserSelectionChanged.
     */
    fun executeUserClick(
        dietVariantId: Long? = null,
        dietCaloricVariantId: Long? = null,
        dietVariantMealId: Long? = null,
        incrementDietVariantMeal: UiDietVariantMeal? = null,
        decrementDietVariantMeal: UiDietVariantMeal? = null,
        orderPeriodCategoryId: Long? = null,
        orderPeriodId: Long? = null,
        clickedDay: LocalDate? = null,
        addWeekClicked: Boolean = false,
        clearAllClicked: Boolean = false
    ) {
        _state.update { it.copy(verifySelection = false) }

        when {
            dietVariantId != null -> dietVariantClicked(dietVariantId)
            dietCaloricVariantId != null -> dietCaloricValueClicked(dietCaloricVariantId)
            dietVariantMealId != null -> variantMealClicked(dietVariantMealId)
            incrementDietVariantMeal != null -> onIncrementClicked(incrementDietVariantMeal)
            decrementDietVariantMeal != null -> onDecrementClicked(decrementDietVariantMeal)
            orderPeriodCategoryId != null -> orderPeriodCategorySelected(orderPeriodCategoryId)
            orderPeriodId != null -> orderPeriodSelected(orderPeriodId)
            clickedDay != null -> onCalendarClicked(clickedDay)
            addWeekClicked -> onAddWeekClicked()
            clearAllClicked -> onClearAllClicked()
        }
    }
}
