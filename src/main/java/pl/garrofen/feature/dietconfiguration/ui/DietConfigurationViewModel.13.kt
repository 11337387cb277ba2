package pl.garrofen.feature.dietconfiguration.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Locale
import pl.garrofen.R
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadiet.ui.ChooseADietProvider
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariant
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.DietConfigurationFeature
import pl.garrofen.feature.dietconfiguration.network.model.MealCaloriesDisplayType
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigNextStepButtonContext
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationEvent
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationState
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.utils.formatCurrency

internal class DietConfigurationViewModel(
    private val orderStore: OrderStore,
    private val chooseADietProvider: ChooseADietProvider,
    private val dietConfigurationFeature: DietConfigurationFeature,
    private val currencyCode: String,
    private val locale: Locale,
    private val defaultCompanyDeliveryAreaId: Long?,
) : ViewModel() {

    /**
     * Buffered so that one-shot events sent from viewModelScope are queued rather than dropped
     * while nothing is collecting.
     */
    private val _eventChannel = Channel<DietConfigurationEvent>(Channel.BUFFERED)
    private val _state = MutableStateFlow(DietConfigurationState(handleBackButton = dietConfigurationFeature.handleBackButton))

    // Sums the calories of the selected meal types, counting each by its number of dishes.
    private fun getMealTypesHeaderCalories(
        state: DietConfigurationState,
        variantConfig: List<UiDietVariant>,
    ): Int? {
        val selectedVariant =
            variantConfig.find { it.dietVariantId == state.userActions.selectedDietVariantId }
        // If variantMealId repeats, the last entry's dish count wins.
        val mealTypesWithTheirQuantity = state.userActions.dietVariantMealIdsAndCount
            .associate { it.variantMealId to it.numberOfDishes }

        // A null display type, or SUM_WITHOUT_QUANTITY, gives a null header, so no calorie figure
        // is shown.
        return when (selectedVariant?.mealCaloriesDisplayType) {
            MealCaloriesDisplayType.SUM_WITH_QUANTITY -> {
                return selectedVariant.dietVariantMeals
                    .filter { mealTypesWithTheirQuantity.keys.contains(it.dietVariantMealId) }
                    .sumOf { mealType ->
                        mealType.approximateCalories * (mealTypesWithTheirQuantity[mealType.dietVariantMealId]
                            ?: 1)
                    }
            }

            // Same sum as above, but it uses dailyCalories instead of approximateCalories.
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

        // With no area from the delivery method and no company default, this returns quietly
        // without loading, an event or navigation.
        deliveryAreaId ?: return

        val weekList = getSelectedDaysAsString(_state.value)
        _state.update { it.copy(isLoading = true) }
        val result = chooseADietProvider.getDeliveryOrderDays(deliveryAreaId, weekList)
        _state.update { it.copy(isLoading = false) }

        // On success, navigation reads the state as it is after loading finished, not the state
        // captured before the request.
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

    private fun getNextButtonText(state: DietConfigurationState): Int {
        // The store must be in OrderDataState here; any other state makes this cast throw.
        val currentStore = orderStore.uiState.value as OrderStore.OrderDataState
        val isNewOrderPath = currentStore.dietConfigurationFragmentArgs?.orderPath == OrderPath.NEW_ORDER
        val isMenuSelectionEnabled =
            state.networkDietVariantList.find { it.dietVariantId == state.userActions.selectedDietVariantId }?.menuSelectionEnabled
        val orderAdditions =
            state.orderPeriodsDiscountsAdditions?.discountsAdditions?.additions
        // Add-to-cart is shown only for a new order where menu selection is explicitly false and
        // additions are loaded but empty. A null menu flag falls through to the feature's text.
        if (isNewOrderPath && isMenuSelectionEnabled == false && orderAdditions != null && orderAdditions.isEmpty()) {
            return R.string.cartaddToCart
        }
        return dietConfigurationFeature.getNextButtonText(isMenuSelectionEnabled)
    }

    fun onExclusionClicked(exclusionId: Long) {
        val currentList = _state.value.userActions.selectedExclusions
        // Clicking an exclusion toggles it in or out of the selected set.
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
                        ownerList.copy(companyExclusions = it.companyExclusionsList.filter { list ->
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
}
