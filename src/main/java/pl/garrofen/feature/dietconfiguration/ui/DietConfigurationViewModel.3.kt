package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.time.DayOfWeek
import java.util.Locale
import pl.garrofen.R
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.dietconfiguration.mapper.CalendarConfigurationMapper
import pl.garrofen.feature.dietconfiguration.mapper.CaloricVariantsMapper
import pl.garrofen.feature.dietconfiguration.mapper.DiscountsMapper
import pl.garrofen.feature.dietconfiguration.mapper.ExclusionsMapper
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarDisplayMode
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.UiDietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.UserActionDietVariantMeal
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.formatCurrency

/**
 * Holds the diet configuration screen's state and maps it to UI models. Prices are formatted with
 * the injected currency code and locale, and calendars start on the injected first day of the
 * week.
 */
class DietConfigurationViewModel(
    private val caloricVariantsMapper: CaloricVariantsMapper,
    private val calendarConfigurationMapper: CalendarConfigurationMapper,
    private val dietConfigCalendarHelper: DietConfigCalendarHelper,
    private val currencyCode: String,
    private val locale: Locale,
    private val firstDayOfWeek: DayOfWeek,
) : ViewModel() {

    private val _state = MutableStateFlow(DietConfigurationState())

    /**
     * Builds the UI model from a state snapshot without changing the state.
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
        // When no variant is selected, the variant-driven show* flags below default to visible,
        // because they test `!= false`.
        val variantConfig = caloricVariantMealConfiguration.firstOrNull { it.isSelected }
        val selectedOrderPeriod = state.orderPeriodsDiscountsAdditions?.orderPeriodsList?.let { orderPeriods ->
            val selectedOrderPeriodId = state.userActions.selectedOrderPeriodId
            // Periods from all groups are searched as one list. The result is null when there is
            // no period data or no id matches.
            orderPeriods.flatMap { it.orderPeriods }
                .firstOrNull { it.itemId == selectedOrderPeriodId }
        }
        val normalPricePerDay =
            dietConfigCalendarHelper.getNormalPricePerDay(state)
        // If no variant matches the selected id, this is false and the general discounts are used.
        val isDailyPriceMealPrice = state.networkDietVariantList
            .find { it.dietVariantId == state.userActions.selectedDietVariantId }
            ?.pricingModel == PricingModel.DAILY_PRICE_MEAL_PRICE
        // Under the DAILY_PRICE_MEAL_PRICE model, discounts come from the selected caloric
        // variant. Otherwise the general order discounts apply. A missing source gives an empty
        // list.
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
                // The hint shows only while no date is picked, the calendar is waiting for a first
                // date and is not blocked, and the selected period is not set to manual selection.
                state.userActions.selectedDates.isEmpty() && state.calendarDisplayMode ==
                    CalendarDisplayMode.SELECT_FIRST_ORDER_DATE && calendarConfig?.interactionBlocked != true && selectedOrderPeriod?.selectionType != CalendarDisplayMode.MANUAL_SELECTION.value
            }

        return UiDietConfigurationState(
            isProgressBarVisible = state.isProgressBarVisible,
            errorViewMessage = state.errorViewMessage,
            variantConfig = caloricVariantMealConfiguration,
            variantTopInfo = state.variantTopInfo,
            variantDescription = variantConfig?.description.orEmpty(),
            infoDeliveryDays = state.orderPeriodsDiscountsAdditions?.discountsAdditions?.companyConfiguration?.companyInfo?.infoDeliveryDays.orEmpty(),
            orderInfoTextId = orderInfoTextId,
            infoMealTypes = state.infoMealTypes,
            dietOwnerInfo = state.dietOwnerInfo,
            exclusionsInfo = state.exclusionsInfo,
            infoPortionSize = state.infoPortionSize,
            calendarConfiguration = calendarConfig,
            dietName = state.dietName,
            dietDescription = state.dietDescription,
            discountedPrice = state.discountedPrice.formatCurrency(
                currencyCode,
                locale
            ),
            pricePerDay = state.pricePerDay.formatCurrency(currencyCode, locale),
            showPricePerDay = state.pricePerDay > BigDecimal.ZERO,
            shouldDisplayDiscountRangesView = dietConfigCalendarHelper.shouldDisplayDiscountRangesView(state),
            deliveryMethod = state.deliveryMethod,
            discounts = DiscountsMapper.mapToUiDiscount(
                discounts = discounts,
                networkDietVariantList = state.networkDietVariantList,
                userActions = state.userActions,
                normalPricePerDay = normalPricePerDay
            ),
            normalPricePerDay = normalPricePerDay,
            shouldInitRangesView = state.shouldInitRangesView,
            selectedMealsValidationResult = state.validateSelectedMealTypes(),
            showDietVariantSelection = variantConfig?.showDietVariantSelection != false,
            showMealTypesSelection = variantConfig?.showMealTypeSelection != false,
            showPortionSizeSelection = variantConfig?.showPortionSizeSelection != false,
            showMealCalories = variantConfig?.mealCaloriesDisplayType,
            numberOfMealsValidationResult = state.validateNumberOfMeals(),
            dietsInShoppingCart = state.dietsInShoppingCart,
            mealTypesHeaderCalories = state.getMealTypesHeaderCalories(caloricVariantMealConfiguration),
            showDiscountedPricePerDay = state.discountedPrice > BigDecimal.ZERO.defaultPriceScale(),
            nextButtonText = state.getNextButtonText(),
            caloriesDemandCalculatorVisible = state.caloriesDemandCalculatorVisible,
            showMenuSelection = state.isMenuSelectionEnabled(),
            dietOwnerList = state.dietOwnerList,
            exclusionsList = ExclusionsMapper.mapToUiExclusionsList(state.companyExclusionsList, state.userActions.selectedExclusions),
            selectedDietOwner = state.userActions.selectedDietOwnerName,
            isExclusionsSectionVisible = state.isExclusionsSectionVisible,
            exclusionsSelectionType = state.exclusionsSelectionType
        )
    }

    fun dietVariantClicked(dietVariantId: Long) {
        // Clicking the variant that is already selected changes nothing. The click is also ignored
        // when verifyUserSelectionChanged returns true for this id.
        if (_state.value.userActions.selectedDietVariantId == dietVariantId || verifyUserSelectionChanged(
                dietVariantId
            )
        ) {
            return
        }
        // Calendar data is reset before the new selection is written, so the state never pairs the
        // new variant with the old variant's calendar.
        resetCalendarData()
        _state.update { state ->
            state.copy(
                userActions = VariantUserActions(
                    selectedDietVariantId = dietVariantId,
                    selectedDietCaloricVariantId = getDefaultCaloricValueOfVariant(
                        newSelectedDietVariantId = dietVariantId,
                        networkDietVariantList = state.networkDietVariantList
                    ),
                    selectedDietVariantMeals = getDietVariantDefaultSelectedMeals(
                        dietVariantList = state.networkDietVariantList,
                        selectedDietVariantId = dietVariantId
                    )
                )
            )
        }
        // Runs after the update so the calendar is reloaded for the new variant. It is launched in
        // viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch { getCalendarConfiguration(true) }
    }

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
                    dietVariantMealId = it.dietVariantMealId,
                    numberOfDishes = it.defaultNumberOfDishes ?: 1
                )
            }

}
