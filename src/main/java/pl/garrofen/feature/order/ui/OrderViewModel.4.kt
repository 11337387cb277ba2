package pl.garrofen.feature.order.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.image.Image
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination
import pl.garrofen.feature.order.ui.model.UiRetryOrderContentAndAdditions
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents

class OrderViewModel(
    private val orderStore: OrderStore,
    private val appPreferences: AppPreferences,
    private val orderFeature: OrderFeature,
    private val continueOrdersDisabled: Boolean,
    private val deliveryEnabled: Boolean,
    private val pickupInPersonEnabled: Boolean
) : ViewModel() {

    /**
     * Default channel capacity is rendezvous, so each send suspends until a collector receives it,
     * and each event reaches only one collector.
     */
    private val _eventChannel = Channel<OrderEvent>()

    private val _state = MutableStateFlow(OrderState())

    fun onDietCategoryClicked(categoryId: Long) {
        viewModelScope.launch {
            val dietList = getDietList(categoryId)
            _state.update { it.copy(dietList = dietList, categoryId = categoryId) }
        }
    }

    fun onDietClicked(
        dietId: Long,
        dietName: String,
        dietImage: Image?,
        dietDescription: String,
        menuType: String?
    ) {
        viewModelScope.launch {
            handleDietClicked(dietImage, dietId, dietName, dietDescription, menuType)
        }
    }

    private fun onCartDataFetchSuccess(
        cartResult: List<OrderProvider.CartDataWithAdditions>,
        dietData: List<UiDietData>,
        retryOrderAdditions: List<UiRetryOrderContentAndAdditions>
    ) {
        val shoppingCartData = getShoppingCartData(
            cartDietData = cartResult.map { it.shoppingCartData },
            dietData = dietData,
            retryOrderAdditions = retryOrderAdditions
        )

        // Additions from all cart entries are merged and duplicates by id are dropped, keeping the
        // first one found.
        val additions = cartResult.flatMap { it.additions }.distinctBy { it.id }

        // Reset the multiplier of CUSTOM_SCHEDULE additions to 0 before opening the summary.
        navigateToOrderSummary(
            resetCustomScheduleAdditionsMultiplier(shoppingCartData),
            additions
        )
    }

    private fun resetCustomScheduleAdditionsMultiplier(shoppingCartData: List<ShoppingCartData>): List<ShoppingCartData> {
        shoppingCartData.forEach { cartData ->
            cartData.additions.forEach { addition ->
                if (addition.additionType == AdditionType.CUSTOM_SCHEDULE) {
                    // This changes the existing addition objects in place. The returned list is
                    // the same instance, so anything else holding these objects also sees
                    // multiplier 0.
                    addition.multiplier = 0
                }
            }
        }

        return shoppingCartData
    }

    private fun navigateToOrderSummary(
        shoppingCartData: List<ShoppingCartData>,
        additions: List<UiAddition>
    ) {
        viewModelScope.launch {
            // Without a last order nothing is stored and no navigation event is sent.
            val lastOrder = _state.value.lastOrder ?: return@launch
            val fragmentArgs = OrderSummaryFragmentArgs(
                isRetryOrder = false,
                additions = additions,
                additionsDiscounts = emptyList(),
                selectedDeliveryAddressData = getSelectedDeliveryAddressData(
                    lastOrderAddress = lastOrder.address
                ),
                shoppingCartData = shoppingCartData,
                deliveryMethod = lastOrder.deliveryMethod,
                pickupPoint = lastOrder.pickupPoint,
            )

            // The store is updated before the event is sent so the destination can read these
            // arguments.
            orderStore.updateOrderSummaryFragmentArgs(fragmentArgs)
            _eventChannel.send(
                OrderEvent.NavigateToOrderSummary(
                    fragmentArgs = fragmentArgs,
                    continueOrdersDisabled = continueOrdersDisabled
                )
            )
        }
    }

    private fun navigateToDietConfiguration(dietConfigFragmentArgs: DietConfigurationFragmentArgs) {
        viewModelScope.launch {
            // Priority order is stored summary arguments, then the last order, then the arguments
            // unchanged.
            val updatedDeliveryData: DietConfigurationFragmentArgs = when {
                // Delivery data from the stored order summary arguments
                orderStore.uiState.value.orderSummaryFragmentArgs != null -> {
                    // Only the data matching the stored method is kept. An address survives only
                    // for DELIVERY and a pickup point only for PICKUP. Any other method clears
                    // both.
                    val deliveryAddressData = orderStore.uiState.value.orderSummaryFragmentArgs!!
                        .selectedDeliveryAddressData.takeIf {
                            orderStore.uiState.value.orderSummaryFragmentArgs!!
                                .deliveryMethod == DeliveryMethod.DELIVERY
                        }

                    val pickupPoint = orderStore.uiState.value.orderSummaryFragmentArgs!!
                        .pickupPoint.takeIf {
                            orderStore.uiState.value.orderSummaryFragmentArgs!!
                                .deliveryMethod == DeliveryMethod.PICKUP
                        }

                    dietConfigFragmentArgs.copy(
                        deliveryAddressData = deliveryAddressData,
                        deliveryMethod = orderStore.uiState.value.orderSummaryFragmentArgs!!
                            .deliveryMethod,
                        pickupPoint = pickupPoint
                    )
                }

                // Delivery data from the last order
                _state.value.lastOrder != null -> {
                    // DIGITAL_PRODUCT is treated like DELIVERY. A method that is switched off
                    // falls back to the other one, even if that one is switched off too.
                    val deliveryMethod = when (_state.value.lastOrder!!.deliveryMethod) {
                        DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                            if (deliveryEnabled) DeliveryMethod.DELIVERY else DeliveryMethod.PICKUP
                        }

                        DeliveryMethod.PICKUP -> {
                            if (pickupInPersonEnabled) DeliveryMethod.PICKUP else DeliveryMethod.DELIVERY
                        }
                    }

                    // The address is dropped unless the resolved method is DELIVERY, before the
                    // availability check runs.
                    val deliveryAddressData = checkAddressAvailability(
                        _state.value.lastOrder!!.address?.takeIf {
                            deliveryMethod == DeliveryMethod.DELIVERY
                        }
                    )

                    // Same rule for the pickup point: it is kept only when the resolved method is
                    // PICKUP.
                    val pickupPoint = checkPickupPointAvailability(
                        _state.value.lastOrder!!.pickupPoint?.takeIf {
                            deliveryMethod == DeliveryMethod.PICKUP
                        }
                    )

                    dietConfigFragmentArgs.copy(
                        deliveryAddressData = deliveryAddressData,
                        deliveryMethod = deliveryMethod,
                        pickupPoint = pickupPoint
                    )
                }

                else -> {
                    dietConfigFragmentArgs
                }
            }

            logFirebaseEvent(FirebaseEvents.ORDER_DIET_SELECTED.value)

            // This must run before resolveNavigation. NavigateToChooseCaloric carries no fragment
            // arguments, so that screen depends on the stored copy.
            orderStore.updateDietConfigurationFragmentArgs(updatedDeliveryData)
            resolveNavigation(updatedDeliveryData)
        }
    }

    private suspend fun resolveNavigation(configArgs: DietConfigurationFragmentArgs) {
        val deliveryElementsData = orderFeature.resolveNavigation()

        val events = when (deliveryElementsData) {
            DietVariantNavigationDestination.DIET_CONFIGURATION -> {
                // An ALA_CARTE menu type goes to a la carte selection whatever destination the
                // feature returns.
                if (configArgs.menuType == "ALA_CARTE") {
                    OrderEvent.NavigateToAlaCarteSelection(
                        fragmentArgs = configArgs,
                        continueOrdersDisabled = continueOrdersDisabled
                    )
                } else {
                    OrderEvent.NavigateToDietConfiguration(
                        fragmentArgs = configArgs,
                        continueOrdersDisabled = continueOrdersDisabled
                    )
                }
            }

            DietVariantNavigationDestination.CHOOSE_DIET_VARIANT -> {
                if (configArgs.menuType == "ALA_CARTE") {
                    OrderEvent.NavigateToAlaCarteSelection(
                        fragmentArgs = configArgs,
                        continueOrdersDisabled = continueOrdersDisabled
                    )
                } else {
                    OrderEvent.NavigateToChooseCaloric(
                        destination = DietVariantNavigationDestination.CHOOSE_DIET_VARIANT,
                        continueOrdersDisabled = continueOrdersDisabled
                    )
                }
            }
        }

        _eventChannel.send(events)
    }

    private suspend fun checkPickupPointAvailability(pickupPoint: UiPickupPoint?): UiPickupPoint? {
        if (pickupPoint == null) return null

        val deliveryAreas = appPreferences.getCompanyStorage().deliveryAreas

        val deliveryAreaIds = deliveryAreas.map { it.deliveryAreaId }

        // The point is kept only if its delivery area is still among the company's delivery areas.
        val isAvailable = deliveryAreaIds.contains(pickupPoint.deliveryAreaId)

        return if (isAvailable) {
            // The stored point is swapped for the matching entry from the current list. The result
            // is null when that id is no longer listed.
            getPickupPointsList().firstOrNull { it.pickupPointId == pickupPoint.pickupPointId }
        } else {
            null
        }
    }
}
