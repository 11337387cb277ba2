package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.userprofile.network.model.DepositPaymentState
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.network.model.DepositType
import pl.garrofen.feature.ordersummary.network.model.MandatoryDepositType
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeposits
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.sharedpreferences.AppPreferences

class OrderSummaryViewModel(
    private val appPreferences: AppPreferences,
    private val orderSummaryFeature: OrderSummaryFeature,
    private val orderSummaryProvider: OrderSummaryProvider
) : ViewModel() {
    private lateinit var deliveryMethod: DeliveryMethod
    /**
     * Read once when the view model is created, so a login or logout later does not change which
     * mandatory rule applies.
     */
    private val hasSession = !appPreferences.userStorage.accessToken.isNullOrEmpty()

    private val _uiState = MutableStateFlow(UiOrderSummaryState())

    /**
     * With one slot and DROP_OLDEST, send never suspends; if nobody collects in time, only the
     * newest event is kept.
     */
    private val eventChannel = Channel<OrderSummaryEvent>(capacity = 1, BufferOverflow.DROP_OLDEST)
    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()

    private fun setSelectedDeliveryAddressData(args: OrderSummaryFragmentArgs) {
        // deliveryMethod is lateinit, so setSelectedDeliveryMethod must run first or this throws
        // UninitializedPropertyAccessException.
        when (deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                _uiState.update {
                    it.copy(selectedDeliveryAddressData = args.selectedDeliveryAddressData)
                }
            }

            DeliveryMethod.PICKUP -> {
                _uiState.update { it.copy(pickupPoint = args.pickupPoint) }
            }
        }
    }

    private fun setSelectedDeliveryMethod(args: OrderSummaryFragmentArgs) {
        deliveryMethod = args.deliveryMethod
    }

    private fun setOrderSummaryItemsInitialValue() {
        val initialList = getOrderInfoList() + createItems()
        orderSummaryItems.value = initialList
    }

    private fun checkDepositsFromArgs() {
        // Does nothing until setOrderSummaryItemsInitialValue has filled the list.
        val currentItems = orderSummaryItems.value ?: return

        val updatedItems = currentItems.map { item ->
            when (item) {
                is UiOrderInfo -> {
                    val shoppingCartItem = getShoppingCartData()
                        .firstOrNull { itemShoppingCartItem -> itemShoppingCartItem.itemId == item.itemId && itemShoppingCartItem.orderDietId == item.orderDietId }
                    item.copy(
                        dietRefundableDeposits = item.dietRefundableDeposits.map { deposit ->
                            if (shoppingCartItem != null) {
                                val mandatoryDeposit =
                                    if (hasSession) deposit.mandatoryForExistingCustomers else deposit.mandatoryForNewCustomers
                                // Only optional deposits take the saved cart selection, and only
                                // when the cart item saved at least one id; otherwise the deposit
                                // keeps its own isSelected.
                                if (shoppingCartItem.selectedDietRefundableDepositsIds.isNotEmpty()
                                    && mandatoryDeposit == MandatoryDepositType.OPTIONAL
                                ) {
                                    deposit.copy(isSelected = shoppingCartItem.selectedDietRefundableDepositsIds.contains(deposit.refundableDepositId)
                                    )
                                } else deposit
                            } else deposit
                        }
                    )
                }

                else -> item
            }
        }
        // Order-level selections are read from the first cart item only; an empty cart selects
        // nothing.
        val selectedOrderRefundableDepositsIds: List<Long> =
            getShoppingCartData().firstOrNull()?.selectedOrderRefundableDepositsIds
                ?: emptyList()
        val updatedItems2 = updatedItems.map { item ->
            when (item) {
                is UiOrderDeposits -> {
                    item.copy(
                        orderDepositsItems = item.orderDepositsItems.map { deposit ->
                            if (selectedOrderRefundableDepositsIds.contains(deposit.refundableDepositId)) {
                                // Only ever sets isSelected to true; a deposit not in the saved
                                // ids keeps whatever it had.
                                deposit.copy(isSelected = true)
                            } else deposit
                        }
                    )
                }

                else -> item
            }
        }
        orderSummaryItems.value = updatedItems2
    }

    private suspend fun getRefundableDepositsList() {
        setProgressBarVisibility(isVisible = true)
        when (val result = orderSummaryProvider.getRefundableDepositsList()) {
            is RefundableDepositsListResult.Error -> {
                eventChannel.send(OrderSummaryEvent.MakeError(result.exception))
                setProgressBarVisibility(isVisible = false)
            }

            is RefundableDepositsListResult.Success -> {
                // Deposits of any type other than ORDER or DIET are dropped here.
                val orderDeposits = result.data.filter { it.depositType == DepositType.ORDER }
                val dietDeposits = result.data.filter { it.depositType == DepositType.DIET }
                val checkedOrderDeposits = checkOrderMandatoryConditionallyDeposits(orderDeposits)
                // Expansion per cart item must come before the check, so the paid counter applies
                // to each copy separately.
                val checkedDietDeposits = checkDietMandatoryConditionallyDeposits(
                    dietRefundableDeposits = assignDietDataToEachDeposit(dietDeposits)
                ).setDefaultVisibility()
                _uiState.update {
                    it.copy(
                        orderRefundableDeposits = checkedOrderDeposits,
                        dietRefundableDeposits = checkedDietDeposits,
                        rawDietRefundableDeposits = dietDeposits,
                    )
                }
                setProgressBarVisibility(isVisible = false)
            }
        }
    }

    /**
     * When diet deposits are hidden, every one is hidden, including the mandatory ones; this runs
     * after the check and overrides the isVisible it set.
     */
    private fun List<UiRefundableDeposit>.setDefaultVisibility(): List<UiRefundableDeposit> =
        if (orderSummaryFeature.dietDepositsVisible()) this else map { deposit ->
            deposit.copy(isVisible = false)
        }

    private suspend fun setupStripePaymentCards() {
        // Saved cards are only loaded for the Stripe operator; for any other operator the progress
        // bar is never shown.
        if (appPreferences.companyStorage.paymentOperator != OnlinePaymentOperator.STRIPE) {
            return
        }
        setProgressBarVisibility(isVisible = true)
        when (val result = orderSummaryProvider.getStripePaymentCards()) {
            is StripePaymentCardsResult.Error -> {
                eventChannel.send(OrderSummaryEvent.MakeError(result.exception))
                setProgressBarVisibility(isVisible = false)
            }

            is StripePaymentCardsResult.Success -> {
                // Every card starts unselected.
                val stripePaymentCards = result.data.map { stripePaymentCard ->
                    UiOnlinePaymentOption(
                        text = stripePaymentCard.paymentCard.toRString(),
                        optionPaymentMethodId = stripePaymentCard.paymentMethodId,
                        isSelected = false,
                        cardPaymentType = OnlinePaymentOption.MULTIPLE_CARD_PAYMENT,
                        true
                    )
                }
                updateStripePaymentCards(stripePaymentCards)
                setProgressBarVisibility(isVisible = false)
            }
        }
    }

    private fun assignDietDataToEachDeposit(dietRefundableDeposits: List<UiRefundableDeposit>): List<UiRefundableDeposit> {
        val result = mutableListOf<UiRefundableDeposit>()

        // One copy of every diet deposit per cart item, grouped by cart item: 2 items and 3
        // deposits give 6 entries. An empty cart gives an empty list.
        getShoppingCartData().forEach { cartItem ->
            dietRefundableDeposits.forEach { deposit ->
                result += deposit.copy(
                    itemId = cartItem.itemId,
                    orderDietId = cartItem.orderDietId
                )
            }
        }
        return result
    }

    // Conditionally mandatory diet deposits the user has already paid for become optional, as many
    // as there are paid ones (counted from the end); all others become mandatory and selected.
    private fun checkDietMandatoryConditionallyDeposits(dietRefundableDeposits: List<UiRefundableDeposit>): List<UiRefundableDeposit> {
        // With no stored user deposits nothing counts as paid, so every conditionally mandatory
        // deposit becomes mandatory and selected.
        val paidDietDeposits =
            appPreferences.userProfile.userRefundableDeposits?.filter { userRefundableDeposit ->
                val mandatoryDeposit =
                    if (hasSession) userRefundableDeposit.mandatoryForExistingCustomers else userRefundableDeposit.mandatoryForNewCustomers
                mandatoryDeposit == MandatoryDepositType.MANDATORY_CONDITIONALLY
                        && userRefundableDeposit.state == DepositPaymentState.PAID
                        && userRefundableDeposit.depositType == DepositType.DIET
            } ?: emptyList()
        var mandatoryConditionallyCount = paidDietDeposits.size

        // Walking backwards makes the last copies the optional ones. With 1 paid deposit and the
        // same conditional deposit copied for 3 cart items, the third copy becomes optional and
        // the first two mandatory; the final reversed() restores the original order.
        return dietRefundableDeposits.reversed().map { userRefundableDeposit ->
            val mandatoryDeposit =
                if (hasSession) userRefundableDeposit.mandatoryForExistingCustomers else userRefundableDeposit.mandatoryForNewCustomers
            if (mandatoryDeposit == MandatoryDepositType.MANDATORY_CONDITIONALLY) {
                // Copies made per cart item share one refundableDepositId, so all of them match
                // here; the counter alone limits how many become optional.
                val paidDeposit = paidDietDeposits.firstOrNull { refundableDeposit ->
                    refundableDeposit.refundableDepositId == userRefundableDeposit.refundableDepositId
                }
                if (paidDeposit != null) {
                    if (mandatoryConditionallyCount > 0) {
                        mandatoryConditionallyCount -= 1
                        userRefundableDeposit.copy(
                            mandatoryForExistingCustomers = MandatoryDepositType.OPTIONAL,
                            mandatoryForNewCustomers = MandatoryDepositType.OPTIONAL,
                            isSelected = false,
                            isVisible = orderSummaryFeature.isOptionalDepositVisible()
                        )
                    } else {
                        userRefundableDeposit.copy(
                            mandatoryForExistingCustomers = MandatoryDepositType.MANDATORY,
                            mandatoryForNewCustomers = MandatoryDepositType.MANDATORY,
                            isSelected = true
                        )
                    }
                } else {
                    userRefundableDeposit.copy(
                        mandatoryForExistingCustomers = MandatoryDepositType.MANDATORY,
                        mandatoryForNewCustomers = MandatoryDepositType.MANDATORY,
                        isSelected = true
                    )
                }
            } else userRefundableDeposit
        }.reversed()
    }
}
