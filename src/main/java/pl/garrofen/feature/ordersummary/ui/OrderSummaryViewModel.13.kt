package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.ordersummary.network.model.DepositType
import pl.garrofen.feature.ordersummary.ui.model.EmailInputError
import pl.garrofen.feature.ordersummary.ui.model.UiEmailAddress
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOptions
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeposits
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit

class OrderSummaryViewModel(
    internal val orderStore: OrderStore,
    private val loyaltyDelegatesManager: LoyaltyDelegatesManager,
    private val hasSession: Boolean,
) : ViewModel() {

    /**
     * Must be set before diet configuration args are built, or reading it throws.
     */
    internal lateinit var deliveryMethod: DeliveryMethod

    private var testOrder = false

    private val uiState: StateFlow<UiOrderSummaryState> = MutableStateFlow(UiOrderSummaryState())

    internal val eventChannel = Channel<OrderSummaryEvent>()

    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()

    private fun getDietConfigurationFragmentArgs(orderDietId: Long?) =
        getShoppingCartData().firstOrNull { it.orderDietId == orderDietId }?.let { shoppingCart ->
            DietConfigurationFragmentArgs(
                dietId = shoppingCart.dietId,
                dietVariantId = shoppingCart.dietVariantId,
                dietCaloricVariantId = shoppingCart.dietCaloricVariantId,
                orderDietId = orderDietId, //  base order diet id
                selectedOrderDietId = orderDietId, // base order diet id
                orderPeriodId = shoppingCart.orderPeriodId,
                selectedDietVariantMeals = shoppingCart.dietVariantMeals.map {
                    // Meal id paired with its number of dishes.
                    Pair(it.dietVariantMealId, it.numberOfDishes)
                },
                // Pair<id, multiplier>
                selectedAdditionsIds = shoppingCart.additions.map { Pair(it.id, it.multiplier.toLong()) },
                dietName = shoppingCart.dietName,
                dietDescription = shoppingCart.dietDescription,
                dietImage = shoppingCart.dietImage ?: "",
                isTestOrder = testOrder,
                orderPath = OrderPath.EDIT_ORDER,
                selectedDeliveryAddress = uiState.value.selectedDeliveryAddressData,
                shoppingCart = getShoppingCartData(),
                deliveryMethod = deliveryMethod,
                pickupPoint = uiState.value.pickupPoint,
                dietOwner = shoppingCart.dietOwner,
                menuType = shoppingCart.menuType,
            )
        }

    /**
     * Validate that no order period has zero days.
     */
    fun validateOrderPeriods() = getShoppingCartData().all {
        // An empty cart passes. A period of 0 days fails.
        it.numberOfDays != 0L
    }

    /**
     * @return true when user is not logged in
     * @return true when the email field is missing or hidden
     * @return true when the input email is valid
     */
    fun validateEmail(): Boolean {
        if (hasSession.not()) return true
        // Before the list is loaded this fails without setting any error.
        val items = orderSummaryItems.value ?: return false
        val emailAddress = items
            .filterIsInstance<UiEmailAddress>()
            .firstOrNull()
        // A missing or hidden email field counts as valid and gets no error.
        if (emailAddress == null || !emailAddress.isVisible) return true

        return if (!emailAddress.emailFromInput.isNullOrEmpty()) {
            val emailRegex = Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")

            val isValid = (emailAddress.emailFromInput ?: "").matches(emailRegex)
            if (!isValid) {
                orderSummaryItems.value = items.map { item ->
                    when (item) {
                        is UiEmailAddress -> item.copy(error = EmailInputError.InvalidInput)
                        else -> item
                    }
                }
            }
            isValid
        } else {
            // Null or empty input is marked Required and always fails.
            orderSummaryItems.value = items.map { item ->
                when (item) {
                    is UiEmailAddress -> item.copy(error = EmailInputError.Required)
                    else -> item
                }
            }
            false
        }
    }

    // ############# HANDLE UI EVENTS #################
    fun onDepositItemClicked(changedDepositItem: UiRefundableDeposit) {
        when (changedDepositItem.depositType) {
            DepositType.ORDER_DEPOSIT -> {
                // If the list isn't loaded, this returns before prices or the cart are touched.
                orderSummaryItems.value = orderSummaryItems.value?.map { item ->
                    when (item) {
                        is UiOrderDeposits -> item.copy(
                            orderDepositsItems = item.orderDepositsItems.map { deposit ->
                                if (deposit.refundableDepositId == changedDepositItem.refundableDepositId) {
                                    deposit.copy(isSelected = changedDepositItem.isSelected)
                                } else {
                                    deposit
                                }
                            },
                        )
                        else -> item
                    }
                } ?: return
            }
            DepositType.DIET_DEPOSIT -> {
                orderSummaryItems.value = orderSummaryItems.value?.map { item ->
                    when (item) {
                        is UiOrderInfo -> if (item.orderDietId == changedDepositItem.orderDietId && item.itemId == changedDepositItem.dietItemId) {
                            item.copy(
                                dietRefundableDeposits = item.dietRefundableDeposits.map { deposit ->
                                    if (deposit.refundableDepositId == changedDepositItem.refundableDepositId) {
                                        deposit.copy(isSelected = changedDepositItem.isSelected)
                                    } else {
                                        deposit
                                    }
                                },
                            )
                        } else {
                            item
                        }
                        else -> item
                    }
                } ?: return
            }
            // An item without a deposit type still triggers the recompute steps below.
            null -> {} // DO NOTHING
        }

        // Order matters: expense prices are recomputed from the new selections first, then the
        // cart's checked deposit ids, and the loyalty step then sees the updated list.
        updateDepositsPrices()
        updateShoppingCartCheckedDepositIds()
        (orderSummaryItems.value)?.let {
            orderSummaryItems.value = loyaltyDelegatesManager.invalidate(it)
            // Prices are refetched only when the list exists.
            setShouldFetchPricesFromApi(shouldFetch = true)
        }
    }

    fun onOnlinePaymentSpinnerItemSelected(paymentOption: UiOnlinePaymentOption) {
        orderSummaryItems.value?.let { items ->
            val newItems = items.map { item ->
                when (item) {
                    is UiOnlinePaymentOptions -> item.copy(
                        stripePaymentCards = item.stripePaymentCards.map { option ->
                            option.copy(
                                isSelected = option.paymentMethodId == paymentOption.paymentMethodId
                            )
                        }
                    )
                    else -> item
                }
            }
            // Only assigned when content changed, so observers aren't notified for an unchanged
            // list.
            if (items != newItems) {
                orderSummaryItems.value = newItems
            }
        }
    }

    private fun updateDepositsPrices() {
        orderSummaryItems.value = orderSummaryItems.value?.map { item ->
            when (item) {
                is UiExpense -> {
                    val refundableOrdersTotalPrice = getRefundableOrderDepositsPrice()
                    val refundableDietsTotalPrice = getRefundableDietsDepositsPrice()
                    // Order and diet deposit totals add up, e.g. 10.00 and 5.50 give 15.50. Each
                    // expense item gets the same total.
                    val finalPrice = refundableOrdersTotalPrice.add(refundableDietsTotalPrice)
                    item.copy(price = finalPrice)
                }
                else -> item
            }
        } ?: return
    }

    private fun deleteDietFromStore(orderDietId: Long) {
        val args = orderStore.uiState.value.orderSummaryFragmentArgs
        val chooseDietArgs = orderStore.uiState.value.chooseADietFragmentArgs

        // The same filtered cart is written to both args so they keep the same items. When there
        // are no summary args, the summary args are not updated.
        val currentCart = args?.shoppingCart?.filterNot { it.orderDietId == orderDietId }.orEmpty()

        val updatedArgs = args?.copy(shoppingCart = currentCart)
        val chooseDietUpdatedArgs = chooseDietArgs?.copy(shoppingCart = currentCart)
        updatedArgs?.let { orderStore.updateOrderSummaryFragmentArgs(it) }
        chooseDietUpdatedArgs?.let { orderStore.updateChooseADietFragmentArgs(it) }
    }

    private fun navigateToDietListIfCartIsEmpty() {
        viewModelScope.launch {
            // Checked after removal. The send suspends until the event is collected, so it runs in
            // a coroutine.
            if (getShoppingCartData().isEmpty()) eventChannel.send(
                OrderSummaryEvent.NavigateToOrderFragment
            )
        }
    }
}
