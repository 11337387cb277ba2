package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.mapper.AdditionsMapper
import pl.garrofen.feature.dietconfiguration.ui.model.CalendarValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigNextStepButtonContext
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.NumberOfMealsValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.SelectedMealsValidationResult
import pl.garrofen.feature.order.ui.model.OrderPath

// Members used here but declared elsewhere in this class:
//   val firstDayOfWeek: DayOfWeek
//   val uiState: Flow<UiDietConfigurationState>
//   fun getSelectedOrderPeriod(l: Long? = null): UiCalendarOrderPeriod?
//   fun ShoppingCartData.shouldResetDietVariantMealsForEachDay(oldShoppingCart: List<ShoppingCartData>): Boolean
//   fun DietConfigurationState.validateCalendar(): CalendarValidationResult
//   fun createShoppingCartData(args: DietConfigurationFragmentArgs): ShoppingCartData?
//   fun DietConfigurationState.validateSelectedMealTypes(): SelectedMealsValidationResult
//   fun DietConfigurationState.validateNumberOfMeals(): NumberOfMealsValidationResult
//   fun DietConfigurationState.getAdditions(): List<NetworkAddition>
//   suspend fun resolveDeliveryDays(args: DietConfigurationFragmentArgs, nextStepButtonContext: DietConfigNextStepButtonContext)
class DietConfigurationViewModel(
    private val orderStore: OrderStore,
    private val dietConfigCalendarHelper: DietConfigCalendarHelper,
    private val calendarValidator: CalendarValidator,
    private val dietConfigurationEventsHelper: DietConfigurationEventsHelper,
    private val hasSession: Boolean,
    private val maxTestDiets: Int,
) : ViewModel() {

    private val _state = MutableStateFlow(DietConfigurationState())

    /**
     * Conflated channel: only the newest undelivered event is kept, so an event not yet collected
     * is replaced by a later one.
     */
    private val _event = Channel<DietConfigurationEvent>(Channel.CONFLATED)

    fun onResume() {
        viewModelScope.launch {
            // The flag is only set here; nothing in this method clears it, including the early
            // exits below.
            _state.update { it.copy(isCalculatingPrice = true) }
            // With no selected order period, no calendar ranges are sent.
            getSelectedOrderPeriod()?.let { orderPeriod ->
                val dateFrom = dietConfigCalendarHelper.getDateFrom(
                    orderPeriod.dateFrom,
                    _state.value.orderPeriodsDiscountsAdditions
                        ?.discountsAdditions?.firstAvailableOrderDate,
                ) ?: return@launch
                val dateTo = dietConfigCalendarHelper.getDateTo(orderPeriod.dateTo)
                // Also skipped when no start date can be derived from the period and the first
                // available order date.
                _event.send(
                    DietConfigurationEvent.SetCalendarRanges(
                        dateFrom = dateFrom,
                        dateTo = dateTo,
                        firstDayOfWeek = firstDayOfWeek,
                    ),
                )
            }
        }
    }

    fun onNextStepClicked(nextStepButtonContext: DietConfigNextStepButtonContext) {
        viewModelScope.launch {
            val selectedMealsValidation = _state.value.validateSelectedMealTypes()
            val numberOfMealsValidation = _state.value.validateNumberOfMeals()
            // Both meal checks run before either is reported, so one event carries both results.
            if (selectedMealsValidation is SelectedMealsValidationResult.Error ||
                numberOfMealsValidation is NumberOfMealsValidationResult.Error
            ) {
                _event.send(DietConfigurationEvent.RenderMealsValidationError(selectedMealsValidation, numberOfMealsValidation))
                return@launch
            }
            // The calendar is checked only after the meal checks pass.
            val calendarValidationResult = _state.value.validateCalendar()
            if (calendarValidationResult != CalendarValidationResult.Valid) {
                _event.send(DietConfigurationEvent.ShowCloseOnlyPopup(calendarValidationResult))
                return@launch
            }
            // Assumes the order store already holds order data; any other state makes this cast
            // throw.
            val orderData = orderStore.uiState.value as OrderStore.OrderDataState
            val dietConfigurationFragmentArgs = orderData.dietConfigurationFragmentArgs ?: return@launch
            val newShoppingCartData = createShoppingCartData(dietConfigurationFragmentArgs) ?: return@launch
            val updatedShoppingCart = when (dietConfigurationFragmentArgs.orderPath) {
                OrderPath.NEW_ORDER -> updateNewOrderShoppingCart(dietConfigurationFragmentArgs.shoppingCart, newShoppingCartData)
                OrderPath.RETRY_ORDER -> updateRetryOrderShoppingCart(newShoppingCartData, dietConfigurationFragmentArgs)
                OrderPath.EDIT_ORDER -> updateShoppingCartDiet(newShoppingCartData, dietConfigurationFragmentArgs)
                else -> return@launch
            }
            // The cart is stored before the test-diet limit check, so it stays in state even when
            // that check fails.
            _state.update { state ->
                state.copy(
                    shoppingCart = updatedShoppingCart,
                )
            }
            val maxTestDietsValidation =
                calendarValidator.maxTestDietsValid(updatedShoppingCart, maxTestDiets, _state.value.orderPeriodsDiscountsAdditions?.orderPeriodsList.orEmpty())
            // Events are logged only when the limit check passes.
            if (maxTestDietsValidation) {
                dietConfigurationEventsHelper.logOnNextStepClickedEvents(
                    shoppingCartData = newShoppingCartData,
                    orderPeriod = getSelectedOrderPeriod(),
                )
                resolveDeliveryDays(dietConfigurationFragmentArgs, nextStepButtonContext)
            } else {
                _event.send(DietConfigurationEvent.ShowCloseOnlyPopup(CalendarValidationResult.MaxTestDietsNotValid(maxTestDiets)))
            }
        }
    }

    private fun updateNewOrderShoppingCart(
        shoppingCart: List<ShoppingCartData>,
        newShoppingCartData: ShoppingCartData,
    ): List<ShoppingCartData> = shoppingCart.plus(newShoppingCartData).run {
        if (hasSession) {
            this
        } else {
            // Without a session, every entry whose owner name equals the new one, including the
            // new entry, takes the new owner object; two null names also match.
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

    private fun updateRetryOrderShoppingCart(
        newShoppingCartData: ShoppingCartData,
        args: DietConfigurationFragmentArgs,
    ): List<ShoppingCartData> {
        val allAdditions = AdditionsMapper.mapToUiAddition(_state.value.getAdditions(), null)
        // A retried order is rebuilt as a single-item cart.
        return listOf(
            newShoppingCartData.copy(
                additions = selectRetryOrderAdditions(allAdditions, args),
            ),
        )
    }

    private fun selectRetryOrderAdditions(
        additions: List<UiAddition>,
        args: DietConfigurationFragmentArgs,
    ): List<UiAddition> {
        val selectedAdditionsWithMultiplier = args.additionIdsAndMultipliers
        val selectedAdditionIds = selectedAdditionsWithMultiplier.map { it.first }
        // Only additions whose id appears in the args are kept, marked as checked.
        return additions.map { its -> its.copy(isChecked = selectedAdditionIds.contains(its.id)) }
            .filter { it.isChecked }.map {
                it.copy(
                    multiplier = if (it.additionType != AdditionType.CUSTOM_SCHEDULE) {
                        // Cannot miss: the filter above kept only ids present in the args. toInt()
                        // drops any fractional part.
                        selectedAdditionsWithMultiplier.first { aware -> it.id == aware.first }
                            .second.toInt()
                    } else {
                        it.multiplier
                    },
                )
            }
    }

    private fun updateShoppingCartDiet(
        newShoppingCartData: ShoppingCartData,
        args: DietConfigurationFragmentArgs,
    ) = args.shoppingCart.map {
        val editedOrderDietId = args.editedOrderDietId
        // The edited entry is matched by the new data's orderDietId or by editedOrderDietId when
        // one is given; all other entries pass through unchanged.
        if (it.orderDietId == newShoppingCartData.orderDietId || (
                editedOrderDietId != null &&
                    it.orderDietId == editedOrderDietId
                )
        ) {
            // Decided against the whole cart, not just the matched entry.
            val shouldResetPricing = newShoppingCartData.shouldResetDietVariantMealsForEachDay(args.shoppingCart)

            val updatedDietVariantMealsForEachDay = if (shouldResetPricing) { // reset price details
                newShoppingCartData.dietVariantMealsForEachDay
            } else { // don't reset changed price details
                it.dietVariantMealsForEachDay
            }

            // Selected meals are replaced only for DAILY_PRICE_MEAL_PRICE when pricing is reset;
            // every other case keeps the existing meals.
            val updatedSelectedMeals = when (newShoppingCartData.pricingModel) {
                PricingModel.DAILY_PRICE_MEAL_PRICE -> if (shouldResetPricing) {
                    newShoppingCartData.selectedMeals
                } else {
                    it.selectedMeals
                }
                else -> it.selectedMeals
            }

            // Additions always come from the existing entry, never from the new data.
            newShoppingCartData.copy(
                additions = it.additions,
                selectedMeals = updatedSelectedMeals,
                dietVariantMealsForEachDay = updatedDietVariantMealsForEachDay,
            )
        } else {
            it
        }
    }.run {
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
}
