package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import pl.garrofen.feature.adddietowner.ui.model.AddDietOwnerArgs
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

@HiltViewModel
class DietConfigurationViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val orderStore: OrderStore,
) : ViewModel() {

    /**
     * Read once at construction. A session token set or cleared later does not change
     * exclusionSectionVisible.
     */
    private val hasSession: Boolean = orderStore.sessionToken != null

    private val _state = MutableStateFlow(DietConfigurationState())
    /**
     * Buffered, so sends from viewModelScope rarely suspend. Each event is received once, by a
     * single collector.
     */
    private val _eventChannel = Channel<DietConfigurationEvent>(Channel.BUFFERED)

    fun dietOwnerSpinnerItemSelected(newSelectedDietOwner: UiDietOwner?) {
        // Null is ignored, and so is picking the owner already selected. Otherwise re-selecting an
        // owner would reset exclusion groups the user has edited. Owners are matched by name only.
        if(newSelectedDietOwner != null && _state.value.userActions.selectedDietOwnerName != newSelectedDietOwner.name) {

            // The owner's own exclusion groups replace the current selection. If the owner has no
            // groups (null), the selection becomes an empty set.
            _state.update { state ->
                state.copy(
                    userActions = state.userActions.copy(
                        selectedDietOwnerName = newSelectedDietOwner.name,
                        selectedExclusionGroupIds = newSelectedDietOwner.exclusionGroups
                            ?.map { it.exclusionGroupId }
                            .orEmpty()
                            .toSet()
                    )
                )
            }
        }
    }

    fun onAddDietOwnerClicked() {
        viewModelScope.launch {
            // A snapshot of the list at click time. Owners added later are not in these args.
            val currentDietOwners = _state.value.dietOwnerList
            val args = AddDietOwnerArgs(currentDietOwners)
            _eventChannel.send(DietConfigurationEvent.NavigateToAddDietOwner(args))
        }
    }

    fun onDietOwnerAdded(dietOwner: UiDietOwner?) {
        if (dietOwner != null) {
            val updatedDietOwners = _state.value.dietOwnerList.toMutableList()
            // The new owner goes to the top of the list and becomes selected, with no exclusion
            // groups chosen.
            updatedDietOwners.add(0, dietOwner)

            _state.update { state ->
                state.copy(
                    userActions = state.userActions.copy(
                        selectedDietOwnerName = dietOwner.name,
                        selectedExclusionGroupIds = emptySet()
                    ),
                    dietOwnerList = updatedDietOwners
                )
            }
        }
    }

    private fun exclusionSectionVisible(): Boolean {
        // The flag is nullable. Null counts as disabled, and so does any active session.
        return !hasSession && appPreferences.getCompanyStorage().exclusionsOnWWWEnabled == true
    }

    fun onExclusionsTextChanged(exclusions: String) {
        _state.update { state ->
            state.copy(userActions = state.userActions.copy(exclusions = exclusions))
        }
    }

    companion object

    // When editing an order priced per day and per meal, a click is held back and
    // the user is asked to confirm that the selected meals will be removed.
    private fun verifyUserSelectionChanged(
        dietVariantId: Long? = null,
        caloricVariantId: Long? = null,
        variantMealId: Long? = null,
        incrementItem: UiDietVariantMeal? = null,
        decrementItem: UiDietVariantMeal? = null,
        orderPeriodCategoryId: Long? = null,
        orderPeriodId: Long? = null,
        clickedDay: LocalDate? = null,
        addWeek: Boolean = false,
        clearAll: Boolean = false
    ): Boolean {
                val orderData = orderStore.uiState.value as OrderStore.OrderDataState
                // Without fragment args there is no edited order to protect, so the click goes
                // ahead.
                val fragmentArgs = orderData.dietConfigurationFragmentArgs ?: return false
                val orderPath = fragmentArgs.orderPath
                val orderDietId = fragmentArgs.editedOrderDietId
                // The pricing model is taken from the cart entry of the diet being edited. If
                // there is no such entry it is null, and no confirmation is asked.
                val pricingModel = fragmentArgs.shoppingCart
                    .firstOrNull { it.orderDietId == orderDietId }
                    ?.pricingModel

                val verifySelection = _state.value.verifySelection

                if (orderPath == OrderPath.EDIT_ORDER &&
                    pricingModel == PricingModel.DAILY_PRICE_MEAL_PRICE &&
                    verifySelection
                ) {
                    // Only the first non-null argument is used, in the same order as
                    // executeUserClick, so the confirmation carries back the same click that runs
                    // later.
                    val changeEvent: DietConfigurationEvent.ShowSelectedMealsRemoveInfo? = when {
                        dietVariantId != null                 -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(selectedDietOwnerId = dietVariantId)
                        caloricVariantId != null              -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(selectedVariantDietSize = caloricVariantId)
                        variantMealId != null                 -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(selectedVariantMeal = variantMealId)
                        incrementItem != null                 -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(selectedMealToAdd = incrementItem)
                        decrementItem != null                 -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(selectedMealToRemove = decrementItem)
                        orderPeriodCategoryId != null         -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(selectedOrdersPeriodCategory = orderPeriodCategoryId)
                        orderPeriodId != null                 -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(selectedOrdersPeriodDayCount = orderPeriodId)
                        clickedDay != null                    -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(calendarClickedDay = clickedDay)
                        addWeek                               -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(onAddWeekClicked = addWeek)
                        clearAll                              -> DietConfigurationEvent.ShowSelectedMealsRemoveInfo(onClearAllClicked = clearAll)
                                else                                  -> null
                    }
                    changeEvent?.let { event ->
                        viewModelScope.launch {
                            _eventChannel.send(event)
                        }
                    }
                    // True means the caller must not run the click yet. It is returned whenever
                    // the three conditions hold, even if no argument was set and no event was
                    // sent.
                    return true
                } else {
                    return false
                }
            }


    /**
     * Runs exactly one click handler: the first non-null argument wins. With no argument set,
     * nothing runs, but verifySelection is still cleared.
     */
    fun executeUserClick(
        dietVariantId: Long? = null,
        caloricVariantId: Long? = null,
        variantMealId: Long? = null,
        incrementItem: UiDietVariantMeal? = null,
        decrementItem: UiDietVariantMeal? = null,
        orderPeriodCategoryId: Long? = null,
        orderPeriodId: Long? = null,
        clickedDay: LocalDate? = null,
        addWeek: Boolean = false,
        clearAll: Boolean = false
    ) {
        // Clears the flag first, so that verifySelection is false while this click runs.
        // verifyUserSelectionChanged then returns false until verifySelection is set to true
        // again.
        _state.update { it.copy(verifySelection = false) }

        when {
            dietVariantId != null                 -> dietVariantClicked(dietVariantId)
            caloricVariantId != null              -> dietCaloricValueClicked(caloricVariantId)
            variantMealId != null                 -> variantMealClicked(variantMealId)
            incrementItem != null                 -> onIncrementClicked(incrementItem)
            decrementItem != null                 -> onDecrementClicked(decrementItem)
            orderPeriodCategoryId != null         -> orderPeriodCategorySelected(orderPeriodCategoryId)
            orderPeriodId != null                 -> orderPeriodSelected(orderPeriodId)
            clickedDay != null                    -> onCalendarClicked(clickedDay)
            addWeek                               -> onAddWeekClicked()
            clearAll                              -> onClearAllClicked()
        }
    }
}
