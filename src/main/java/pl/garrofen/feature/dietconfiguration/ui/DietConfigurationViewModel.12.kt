package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.garrofen.feature.chooseadditions.network.model.NetworkAddition
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.mapper.AdditionsMapper
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.utils.AppDateUtils

class DietConfigurationViewModel(
    private val orderStore: OrderStore,
    private val locale: Locale,
) : ViewModel() {
    private val _state = MutableStateFlow(DietConfigurationState())
    private val _eventChannel = Channel<DietConfigurationEvent>()

    private fun navigateToChooseAdditions(
        currentState: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
        dateList: List<DeliveryListEntry>,
    ) {
        // Storing the args before sending the event lets the next screen read the updated args
        // once navigation starts.
        viewModelScope.launch {
            orderStore.updateChooseAdditionsFragmentArgs(
                getChooseAdditionsArgs(
                    currentState,
                    args,
                    null,
                    dateList,
                ),
            )
            // The channel has no buffer, so this suspends until a collector receives the event.
            _eventChannel.send(DietConfigurationEvent.NavigateToChooseAdditions)
        }
    }

    private fun getChooseAdditionsArgs(
        currentState: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
        dietVariantMealId: ShoppingCartData?,
        dateList: List<DeliveryListEntry>,
    ): ChooseAdditionsFragmentArgs {
        val updatedShoppingCart =
            if (dietVariantMealId == null) {
                // Only the cart entry with the current diet id gets the new delivery dates. Every
                // other entry is kept unchanged.
                currentState.shoppingCart.map { data ->
                    if (data.orderDietId == getOrderDietId(_state.value, args)) {
                        data.copy(deliveryList = dateList)
                    } else {
                        data
                    }
                }
            } else {
                // In this branch the entry for the edited diet is replaced wholesale by the passed
                // cart data, with its dates overwritten. If nothing matches `editedOrderDietId`,
                // the cart stays as it was.
                currentState.shoppingCart.map { data ->
                    if (data.orderDietId == args.editedOrderDietId) {
                        dietVariantMealId.copy(deliveryList = dateList)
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
        // Additions selected before win by id. The rest keep their freshly mapped form, and order
        // follows `uiAdditions`.
        val selectedAdditions = selectRetryOrderAdditions(uiAdditions, args)
        // Replace each addition with its already selected version, if there is one
        val uiAdditionsWithPreviouslySelectedAdditions =
            uiAdditions.map { uiAddition ->
                selectedAdditions.firstOrNull { it.id == uiAddition.id } ?: uiAddition
            }

        val fragmentArgs =
            ChooseAdditionsFragmentArgs(
                additions = uiAdditionsWithPreviouslySelectedAdditions,
                sortedSelectedDates = getSelectedDaysAsString(currentState),
                orderDietId = getOrderDietId(currentState, args),
                isTestOrder = currentState.isTestOrder,
                isOrderChanged =
                    (args.orderPath != OrderPath.NEW_ORDER) && (args.orderPath != OrderPath.RETRY_ORDER),
                orderPath = args.orderPath,
                associatedAddress = args.selectedDeliveryAddressData,
                pickupPoint = args.pickupPoint,
                deliveryMethod = args.deliveryMethod,
                shoppingCartData = updatedShoppingCart,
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
     * Returns null for any other path, for an empty cart, or when no cart entry carries the
     * expected id. A new order always takes the last cart entry.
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
     * This is false when no variant is selected, the selected id is not in the list, or the flag
     * is not true.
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
        // A null at any level gives an empty list rather than null.
        return state.orderPeriodsDiscountsAdditions?.discountsAdditions?.additions.orEmpty()
    }

    /**
     * Each date gets the fixed `yyyy-MM-dd` pattern, and the sorted order of `sortedSelectedDates`
     * is kept.
     */
    internal fun getSelectedDaysAsString(state: DietConfigurationState): List<String> {
        return state.userActions.sortedSelectedDates.map {
            AppDateUtils.formatLocalDateToStringOfPattern(
                localDate = it,
                locale = locale,
                dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            )
        }
    }

    fun onIncrementClicked(item: UiDietVariantMeal) {
        // The maximum is inclusive. With 3 dishes and a max of 3, a click changes nothing.
        if (item.numberOfDishes + 1 > item.maxDishesCount) return
        val verifyUserSelections =
            verifyUserSelectionChanged(
                dietVariantMeal = item,
            )
        // A true result stops the click before any state is written.
        if (verifyUserSelections) return
        val currentState = _state.value.copy()
        val newState =
            currentState.copy(
                userActions =
                    currentState.userActions.copy(
                        dietVariantMealIdsAndCount =
                            currentState.userActions.dietVariantMealIdsAndCount.map {
                                // Only the clicked meal's count changes. If no id matches, counts
                                // stay the same but prices are still recomputed.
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

    fun onDecrementClicked(item: UiDietVariantMeal) {
        // The minimum is inclusive. With 1 dish and a min of 1, a click changes nothing.
        if (item.numberOfDishes - 1 < item.minDishesCount) return
        val verifyUserSelections =
            verifyUserSelectionChanged(
                minusDietVariantMeal = item,
            )
        // A true result stops the click before any state is written.
        if (verifyUserSelections) return
        val currentState = _state.value.copy()
        val newState =
            currentState.copy(
                userActions =
                    currentState.userActions.copy(
                        dietVariantMealIdsAndCount =
                            currentState.userActions.dietVariantMealIdsAndCount.map {
                                // Only the clicked meal's count changes. If no id matches, counts
                                // stay the same but prices are still recomputed.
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
     * Both prices come from `newState`, and the state is written once. Observers therefore never
     * see new counts with old prices.
     */
    private fun updateDiscountedAndDailyPrice(newState: DietConfigurationState) {
        _state.value =
            newState.copy(
                discountedPrice =
                    getDiscountedPrice(
                        orderPeriodsDiscountsAdditions = newState.orderPeriodsDiscountsAdditions,
                        deliveryMethod = newState.deliveryMethod,
                        selectedDays = newState.userActions.selectedDates,
                        currentUserAction = newState.userActions,
                        networkDietVariantList = newState.networkDietVariantList,
                        isTestOrder = newState.isTestOrder,
                    ),
                pricePerDay =
                    getPricePerDay(
                        orderPeriodsDiscountsAdditions = newState.orderPeriodsDiscountsAdditions,
                        selectedDays = newState.userActions.selectedDates,
                        networkDietVariantList = newState.networkDietVariantList,
                        currentUserAction = newState.userActions,
                        deliveryMethod = newState.deliveryMethod,
                        isTestOrder = newState.isTestOrder,
                    ),
            )
    }
}
