package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import pl.garrofen.feature.chooseadiet.ui.model.DeliveryListEntry
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigNextStepButtonContext
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.NumberOfMealsValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.SelectedMealsValidationResult
import pl.garrofen.feature.dietconfiguration.ui.model.UserActionDietVariantMeal
import pl.garrofen.feature.menu.ui.model.UiMealSelectionType
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.selectdeliverymeals.ui.SelectMealsStore
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelection
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelectionEntry
import pl.garrofen.feature.selectdeliverymeals.ui.model.SelectDeliveryMealsFragmentArgs
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

class DietConfigurationViewModel(
    private val appPreferences: AppPreferences,
    val orderStore: OrderStore,
    private val selectMealsStore: SelectMealsStore,
) : ViewModel() {

    /**
     * The login state is read once, when the view model is built. A later login or logout does not
     * change which owner source or initial state is used.
     */
    private val hasSession = appPreferences.userSessionStorage.isUserLoggedIn()
    private val _state = MutableStateFlow(DietConfigurationState.initial(hasSession))

    /**
     * The buffered channel holds navigation events until the screen collects them. Each event is
     * delivered once.
     */
    private val _eventChannel = Channel<DietConfigurationEvent>(Channel.BUFFERED)

    private fun getDietOwner(
        state: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
    ): UiDietOwner {
        // With a session, the owner comes from the args as is. Without one, the owner is matched
        // by name, or is empty when no name matches. Its exclusions are then set to the company
        // exclusions whose group ids are selected, and blank free-text input becomes null.
        val result =
            if (hasSession) args.dietOwner
            else
                (state.dietOwnerList.find { it.name == state.userActions.selectedDietOwnerName }
                        ?: UiDietOwner.empty())
                    .copy(
                        exclusions =
                            state.companyExclusionsList.filter { exclusion ->
                                exclusion.exclusionGroupId in
                                    state.userActions.selectedExclusions
                            },
                        exclusionsFromInput =
                            state.userActions.exclusionsFromInput.ifBlank { null },
                    )
        return result
    }

    private fun validateSelectedMealTypes(state: DietConfigurationState): SelectedMealsValidationResult {
        val variant =
            state.networkDietVariantList.find {
                // The null check stops a missing selection from matching a variant whose id is
                // also null.
                state.userActions.selectedDietVariantId != null &&
                    it.dietVariantId == state.userActions.selectedDietVariantId
            }
        val minMeals = variant?.minMealsCount ?: 0
        // The upper bound falls back from maxMealsCount to the number of meals in the variant,
        // then to 0. With no variant found, the range is 0..0, so only an empty selection is
        // valid.
        val maxMeals = variant?.maxMealsCount ?: variant?.dietVariantMeals?.size?.toLong() ?: 0

        return when {
            state.userActions.dietVariantMealIdsAndCount.size in minMeals..maxMeals ->
                SelectedMealsValidationResult.Valid
            // Equal bounds mean an exact count is required, so only the maximum is reported. This
            // also holds when no variant is found, because both sides are null.
            variant?.minMealsCount == variant?.maxMealsCount ->
                SelectedMealsValidationResult.Error(null, maxMeals)
            else -> SelectedMealsValidationResult.Error(minMeals, maxMeals)
        }
    }

    private fun validateNumberOfMeals(
        state: DietConfigurationState
    ): NumberOfMealsValidationResult {
        val variant =
            state.networkDietVariantList.find {
                state.userActions.selectedDietVariantId != null &&
                    it.dietVariantId == state.userActions.selectedDietVariantId
            }
        // With no variant, any total from 1 to Int.MAX_VALUE passes, so only zero dishes fails.
        val minMeals = variant?.minDishesCount ?: 1
        val maxMeals = variant?.maxDishesCount ?: Int.MAX_VALUE
        val numberOfMeals =
            state.userActions.dietVariantMealIdsAndCount.sumOf { it.numberOfDishes }

        return when {
            numberOfMeals in minMeals..maxMeals -> NumberOfMealsValidationResult.Valid
            // Equal bounds are reported as a single exact number.
            minMeals == maxMeals -> NumberOfMealsValidationResult.Error(null, maxMeals)
            // A variant with no dish maximum reports only its lower bound.
            variant?.maxDishesCount == null ->
                NumberOfMealsValidationResult.Error(minMeals, null)
            else -> NumberOfMealsValidationResult.Error(minMeals, maxMeals)
        }
    }

    private fun resolveNavigation(
        state: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
        deliveryList: List<DeliveryListEntry>,
        sourceButton: DietConfigNextStepButtonContext,
    ) {
        // Only new and edited orders can go through the additions screen. Every other path skips
        // straight to the summary.
        when (args.orderPath) {
            OrderPath.EDIT_ORDER,
            OrderPath.NEW_ORDER -> {
                when {
                    // Dish picking is offered only from the next-step button. Any other button
                    // skips it even when menu selection is on.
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

    private fun navigateToSelectDeliveryMeals(
        state: DietConfigurationState,
        args: DietConfigurationFragmentArgs,
        deliveryList: List<DeliveryListEntry>,
    ) {
        viewModelScope.launch {
            // The meal store is cleared before the new args are built and stored.
            selectMealsStore.clearState()
            val filteredShoppingCart =
                getUpdatedShoppingCart(state, args.orderPath, args, deliveryList)

            val selectDeliveryMealsArgs =
                SelectDeliveryMealsFragmentArgs(
                    dietId = args.dietId,
                    dietVariantId = state.userActions.selectedDietVariantId ?: return@launch,
                    dietVariantCalorieId = state.userActions.selectedDietCaloricVariantId ?: return@launch,
                    orderDietId = getOrderDietId(state, args) ?: return@launch,
                    currentChooseAdditionsArgs =
                        getChooseAdditionsArgs(state, args, filteredShoppingCart, deliveryList),
                    previousSelection = getPreviousDishSelection(filteredShoppingCart),
                )
            orderStore.updateSelectDeliveryMealsArgs(selectDeliveryMealsArgs)
            // The event is sent only after the args are stored, so the next screen reads the new
            // ones.
            _eventChannel.send(DietConfigurationEvent.NavigateToSelectDeliveryMeals)
        }
    }

    private fun getUpdatedShoppingCart(
        state: DietConfigurationState,
        orderPath: OrderPath,
        args: DietConfigurationFragmentArgs,
        deliveryList: List<DeliveryListEntry>,
    ): ShoppingCartData? {
        val item =
            state.shoppingCart.find {
                // This returns null unless an edited order diet id is given and found in the cart.
                args.editedOrderDietId != null && it.orderDietId == args.editedOrderDietId
            } ?: return null
        val shouldResetDietVariantMealsForEachDay =
            shouldResetDietVariantMealsForEachDay(item, args.shoppingCart)

        return when {
            // Outside editing, the cart item is returned unchanged, including its old delivery
            // list.
            orderPath != OrderPath.EDIT_ORDER -> item
            shouldResetDietVariantMealsForEachDay -> {
                val previousMealSelectionPrefs = appPreferences.companyStorage
                val mealSelectionType =
                    when {
                        // The single-dish view is checked first, so it wins over the
                        // multiple-choice setting.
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
                        // In multi-select mode, a meal is kept only if its count still equals the
                        // dishes now chosen for it. Other modes ignore the count.
                        val isNotMultiMeal =
                            mealSelectionType != UiMealSelectionType.MULTI_SELECT ||
                                selected.maxMealTypeCount == matchingVarianMeal.numberOfDishes
                        val matchesCurrentVariant = selected.dietVariantId == currentVariantId
                        val matchesCurrentCaloricVariant =
                            selected.dietVariantCaloriesId == currentCaloricVariantId
                        val moment = selected.tabDate
                        // Meals on days that are no longer selected are dropped.
                        val existsInPresentDay = currentDates.contains(moment)

                        isNotMultiMeal &&
                            matchesCurrentVariant &&
                            matchesCurrentCaloricVariant &&
                            existsInPresentDay
                    }

                item.copy(
                    selectedMeals = updatedDelivery,
                    // Updated delivery list
                    deliveryList = deliveryList,
                )
            }
            else -> {
                item.copy(
                    // Updated delivery list
                    deliveryList = deliveryList
                )
            }
        }
    }

    private fun getPreviousDishSelection(cartItem: ShoppingCartData?): DishSelection? {
        if (cartItem == null) return null

        return DishSelection(
            entries =
                cartItem.selectedMeals
                    .groupBy { Triple(it.date, it.mealId, it.mealIndex) }
                    .flatMap { (key, meals) ->
                        val (date, mealId, mealIndex) = key
                        meals.groupBy { it.dishScheduleId }.map { (dishScheduleId, group) ->
                            DishSelectionEntry(
                                mealId = mealId,
                                dishScheduleId = dishScheduleId!!,
                                mealIndex = mealIndex,
                                count = group.size,
                                date = date,
                            )
                        }
                    }
        )
    }
}
