package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantMeal
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.order.DeliveryMealData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.mapper.DietVariantMealMapper
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.UiCalendarOrderPeriod
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.selectdeliverymeals.ui.model.DeliveryDayDisplayMode
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.generator.RandomGenerator

@HiltViewModel
class DietConfigurationViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val dietConfigCalendarHelper: DietConfigCalendarHelper,
    private val calendarValidator: CalendarValidator,
    private val dietVariantMealMapper: DietVariantMealMapper
) : ViewModel() {

    // --- region DATA & STATE ---
    private val currencyCode: String = appPreferences.companyData.data.currency ?: "PLN"
    /**
     * Currency amounts are always formatted for pl-PL, whatever the device locale.
     */
    private val locale: Locale = Locale("pl", "PL")

    private val _state: MutableStateFlow<DietConfigurationState> = MutableStateFlow(DietConfigurationState())
    // --- endregion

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
        // Every pricing model other than DAILY_PRICE_MEAL_PRICE resets the per-day meals
        // unconditionally, so the field comparisons below only matter for that one model.
        return if (this.pricingModel != PricingModel.DAILY_PRICE_MEAL_PRICE) {
            true
        } else {
            val meals = oldShoppingCart
                .find { it.orderDietId == this.orderDietId }
            // An entry is matched only by orderDietId. A new order gets a fresh random id and so
            // never matches, while edit and retry reuse their id and can keep the earlier per-day
            // meals.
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
        // The checks run in a fixed order and only the first failing rule is reported, so moving a
        // check changes which error the user sees.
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
            // Allowed start days are computed only when the first-day check fails, to build the
            // error message.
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
            // If the selected variant is not in the list or has no minimum, the message carries an
            // empty string instead of an amount.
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
        // The state is read once, so every field below comes from the same snapshot even if the
        // flow is updated meanwhile.
        val state = _state.value
        // An empty list is used when order periods are not loaded. Then no test-order period ids
        // are collected.
        val orderPeriods = state.orderPeriodsDiscountsAdditions?.orderPeriodsList ?: emptyList()

        val orderPeriodsAndDiscounts = state.orderPeriodsDiscountsAdditions?.discountsAdditions

        // Without discounts and additions nothing can be built, because calories, names and
        // discounts all come from them.
        if (orderPeriodsAndDiscounts != null) {
            val dietId = args.dietId
            val dietVariantId: Long = state.userActions.selectedDietVariantId ?: return null
            val dietCaloricVariantId: Long =
                state.userActions.selectedDietCaloricVariantId ?: return null

            // The first and last selected dates give the range. An empty selection returns null,
            // and the dates in between need not be consecutive.
            val startDate: LocalDate = state.userActions.selectedDates.minOrNull() ?: return null
            val endDate: LocalDate = state.userActions.selectedDates.maxOrNull() ?: return null

            val dietVariantMealsQuantitiesMap: Map<Long, Int> =
                state.userActions.dietVariantMealIdsAndCount
                    .associate { it.variantMealId to it.numberOfDishes }
            // Only meals of the selected variant that also appear in the user's meal counts are
            // kept. If the variant is not in the list, no meals are selected.
            val selectedMeals: List<Pair<NetworkDietVariantMeal, Int>> =
                state.networkDietVariantList
                    .find { it.dietVariantId == dietVariantId }
                    ?.dietVariantMeals
                    ?.filter { it.dietVariantMealId in dietVariantMealsQuantitiesMap.keys }
                    ?.map { dietVariantMeal ->
                        val quantity = dietVariantMealsQuantitiesMap[dietVariantMeal.dietVariantMealId] ?: 1
                        Pair(dietVariantMeal, quantity)
                    } ?: emptyList()

            val selectedDays: List<String> = state.getSelectedDaysAsString()
            // One entry per day for each selected meal, e.g. 3 days with 2 meals give 6 entries.
            // Every entry gets displayOrder 1.
            val selectedMealIdsPerDay: List<DeliveryMealData> = selectedDays
                .map { day ->
                    selectedMeals.map { (meal, quantity) ->
                        DeliveryMealData(
                            parentCalendarDay = day,
                            mealId = meal.mealId,
                            quantity = quantity,
                            displayOrder = 1
                        )
                    }
                }.flatten()


            val pricingModel: PricingModel =
                state.networkDietVariantList
                    .find { it.dietVariantId == dietVariantId }
                    ?.pricingModel ?: return null

            val selectedOrderPeriod: UiCalendarOrderPeriod =
                getSelectedOrderPeriod() ?: return null
            // A null or unrecognised setting falls back to DAY.
            val deliveryDayDisplayMode = when (appPreferences.companyStorage.mealsSelectionPeriod) {
                "DAY" -> DeliveryDayDisplayMode.DAY
                "DELIVERY" -> DeliveryDayDisplayMode.DELIVERY
                else -> DeliveryDayDisplayMode.DAY
            }

            // Edit and retry keep the existing order diet id so the cart entry can be matched
            // against the earlier one. A missing id on those paths makes the whole build return
            // null. Any other path gets a new random id on every call.
            val orderDietId: Long = when (args.orderPath) {
                OrderPath.EDIT_ORDER -> args.editedOrderDietId
                OrderPath.RETRY_ORDER -> args.orderDietId
                else -> RandomGenerator.generateRandomLong(length = 10)
            } ?: return null
            // Dates are formatted as a four-digit year, zero-padded month and zero-padded day,
            // joined by hyphens.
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
            // This counts the selected dates, not the days between the first and last date, so
            // gaps in the calendar lower it.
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
            val periodDiscountedPrice: BigDecimal? = state.discountedPrice
            // toInt drops any fraction, e.g. 1500.0 becomes "1500".
            val dietCalories: String = orderPeriodsAndDiscounts.calories.toInt().toString()
            val dietCaloriesDisplayName: String = orderPeriodsAndDiscounts.caloriesDisplayName ?: ""
            val dietVariantName: String? = orderPeriodsAndDiscounts.dietName
            val dietVariantDescription: String? = state.dietDescription
            val dietCaloricVariantName: String? = orderPeriodsAndDiscounts.dietVariantName
            val dailyPrice: BigDecimal? = state.pricePerDay
            // BigDecimal equality depends on scale, so both sides are brought to defaultPriceScale
            // before comparing (0 and 0.00 both count as zero). A zero discount becomes null, and
            // a null discount stays null because let passes it through.
            val discountPercentage: BigDecimal? = orderPeriodsAndDiscounts.userDiscount?.defaultPriceScale()
                .let { if (it == BigDecimal.ZERO.defaultPriceScale()) null else it }
            val userDiscountAmount: BigDecimal? = orderPeriodsAndDiscounts.userDiscountAmount?.defaultPriceScale()
                .let { if (it == BigDecimal.ZERO.defaultPriceScale()) null else it }
            val dietImage: String? = args.dietImage
            // A new random number is drawn on every build, even when orderDietId is reused.
            val dietPeriodRandomNumber: Long =
                RandomGenerator.generateRandomLong(length = 10)
            val dietPeriodIsMealsSelectionEnabled =
                state.isMealsSelectionEnabled()
            val dietPeriodIsMenuSelectionEnabled =
                state.isMenuSelectionEnabled()

            val dietVariantMeals = selectedMeals.map {
                dietVariantMealMapper.mapFromNetwork(it)
            }

            val dietOwner = state.getDietOwner(args)

            val orderPeriodId: Long = selectedOrderPeriod.itemId
            val orderPeriodName: String = selectedOrderPeriod.orderPeriodName

            // Ids of test-order periods are gathered from every group of periods, not just the
            // selected one.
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

            return ShoppingCartData(
                dietId = dietId,
                orderDietId = orderDietId,
                dietVariantId = dietVariantId,
                dietCaloricVariantId = dietCaloricVariantId,
                fromDate = fromDateString,
                toDate = toDateString,
                numberOfDeliveries = numberOfDeliveries,
                dietPrice = dietPrice,
                stringCalendarDays = selectedDays,
                periodNormalPrice = periodNormalPrice,
                periodDiscountedPrice = periodDiscountedPrice,
                dietCalories = dietCalories,
                dietCaloriesDisplayName = dietCaloriesDisplayName,
                dietVariantName = dietVariantName,
                dietVariantDescription = dietVariantDescription,
                dietCaloricVariantName = dietCaloricVariantName,
                periodNormalPricePerDay = dailyPrice,
                discountPercentage = discountPercentage,
                userDiscountAmount = userDiscountAmount,
                dietImage = dietImage,
                dietPeriodAdditionalPrice = emptyList(),
                dietPeriodRandomNumber = dietPeriodRandomNumber,
                dietPeriodIsMealsSelectionEnabled = dietPeriodIsMealsSelectionEnabled,
                dietPeriodIsMenuSelectionEnabled = dietPeriodIsMenuSelectionEnabled,
                dietVariantMeals = dietVariantMeals,
                dietOwner = dietOwner,
                orderPeriodId = orderPeriodId,
                orderPeriodName = orderPeriodName,
                testOrderOrderPeriods = testOrderOrderPeriods,
                excludedOnDescription = emptyList(),
                prolongationOnlyOrderPeriods = emptyList(),
                allOrderPeriodsDietVariantMeals = emptyList(),
                orderPeriodPrice = orderPeriodPrice,
                pricingModel = pricingModel,
                renewalDays = renewalDays,
                normalPricePerDay = normalPricePerDay,
                dietTotalPrice = dietConfigCalendarHelper.getNormalPrice(state),
                deliveryMealDisplayMode = deliveryDayDisplayMode,
                menuType = args.menuType,
                cartAndCheckoutDeliveryMealsData = selectedMealIdsPerDay
            )
        } else {
            // Returned when discounts and additions have not been loaded.
            return null
        }
    }
    // --- endregion HELPERS ---
}
