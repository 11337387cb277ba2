package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.choosecaloric.network.model.NetworkDietVariantDetails
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.dietconfiguration.ui.model.UserActionDietVariantMeal
import pl.garrofen.feature.dietconfiguration.ui.model.VariantUserActions

class DietConfigurationViewModel(
    private val orderStore: OrderStore,
    private val dietConfigurationProvider: DietConfigurationProvider,
    private val defaultCompanyDeliveryAreaId: Long?,
) : ViewModel() {

    private val _state = MutableStateFlow(DietConfigurationState())
    /**
     * Events wait in the buffer until the UI collects them. send suspends only when the buffer is
     * full.
     */
    private val _eventChannel = Channel<DietConfigurationEvent>(Channel.BUFFERED)


    fun dietCaloricValueClicked(caloricVariantId: Long) {
        val selectedCaloricVariantId =_state.value.userActions.selectedDietCaloricVariantId
        // Clicking the caloric variant that is already selected does nothing.
        if (selectedCaloricVariantId == null || caloricVariantId != selectedCaloricVariantId) {
            // The selection is applied only when verifyUserSelectionChanged returns false.
            if (verifyUserSelectionChanged(newSelectedDietCaloricVariantId = caloricVariantId).not()) {
                // The old calendar data is cleared before the new configuration is requested, so
                // dates for the previous caloric variant are not kept.
                resetCalendarData()
                _state.update {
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

    fun variantMealClicked(variantMealId: Long) {
        if (verifyUserSelectionChanged(newVariantMealId = variantMealId).not()) {
            val oldList = _state.value.userActions.dietVariantMealIdsAndCount
            // A click toggles the meal: if it is already selected it is removed, otherwise it is
            // added.
            val newList: List<UserActionDietVariantMeal> = if (oldList.map { it.variantMealId }.contains(variantMealId)) {
                oldList.filter { it.variantMealId != variantMealId }
            } else {
                val dietVariantId  = _state.value.userActions.selectedDietVariantId
                // The new meal starts with the variant's default number of dishes, or 1 when the
                // variant or meal can't be found in networkDietVariantList.
                val defaultDishCount = _state.value.networkDietVariantList.find { it.dietVariantId == dietVariantId }
                    ?.dietVariantMeals?.find { it.dietVariantMealId == variantMealId }?.defaultNumberOfDishes ?: 1


                oldList + UserActionDietVariantMeal(variantMealId, defaultDishCount)
            }
            _state.update { updateSelectedMeals(it, newList) }
        }
    }

    private fun updateSelectedMeals(
        state: DietConfigurationState,
        selectedMealsList: List<UserActionDietVariantMeal>,
    ): DietConfigurationState {

        // Both prices are computed from the updated user actions, so they reflect the new meal
        // list rather than the one still held in state.
        val variantUserActions =
            state.userActions.copy(dietVariantMealIdsAndCount = selectedMealsList)
        val discountedPrice = getDiscountedPrice(
            orderPeriodsDiscountsAdditions = state.orderPeriodsDiscountsAdditions,
            deliveryMethod = state.deliveryMethod,
            selectedCalendarDates = variantUserActions.selectedDates,
            userActions = variantUserActions,
            dietVariantDetails = state.networkDietVariantList,
            isTestOrder = state.isTestOrder
        )
        val pricePerDay = getPricePerDay(
            orderPeriodsDiscountsAdditions = state.orderPeriodsDiscountsAdditions,
            selectedCalendarDates = variantUserActions.selectedDates,
            networkDietVariantList = state.networkDietVariantList,
            userActions = variantUserActions,
            deliveryMethod = state.deliveryMethod,
            isTestOrder = state.isTestOrder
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
        // The first caloric variant is the default. The result is null if the variant is missing
        // or has no caloric variants.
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
        // The fetch needs the diet, variant and caloric variant, plus an address ID or an area ID.
        // If any is missing it returns quietly, before the progress indicator is shown.
        if (dietId == null || dietVariantId == null || dietCaloricVariantId == null || (deliveryAddressId == null && areaId == null)) {
            return
        }
        setProgressVisibility(true)

        when (val response = dietConfigurationProvider.getDiscountsAndAdditions(dietId, dietVariantId, dietCaloricVariantId, areaId, deliveryAddressId, deliveryMethod, selectedOrderPeriod, userClick, defaultCompanyDeliveryAreaId)) {
            is DietConfigurationProvider.DiscountsAndAdditionsResult.Error -> {
                handleCalendarConfigurationFetchError(exception = response.exception)
            }
            is DietConfigurationProvider.DiscountsAndAdditionsResult.Success -> {
                handleCalendarConfigurationFetchSuccess(additions = response.data, orderData.dietConfigurationFragmentArgs, userClick)
            }

            is DietConfigurationProvider.DiscountsAndAdditionsResult.DeliveryAreaError -> {
                handleDeliveryAreaError(response.message)
            }
        }
        // The progress indicator is hidden after each of the three result branches has run.
        setProgressVisibility(false)
    }

    /**
     * The error message is sent before the calendar section is hidden, and the UI receives them in
     * that order.
     */
    private suspend fun handleDeliveryAreaError(message: Int) {
        _eventChannel.send(
            DietConfigurationEvent.MakeErrorFromStringRes(
                message
            )
        )
        _eventChannel.send(
            DietConfigurationEvent.SetCalendarSectionVisibility(
                visibility = false
            )
        )
    }
}
