package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.network.model.MandatoryDepositType
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiEmailAddress
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeliveryCost
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiPayByLoyaltyPoints
import pl.garrofen.feature.ordersummary.ui.model.UiPaymentMethod
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscountAmount
import pl.garrofen.feature.sharedpreferences.AppPreferences

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class OrderSummaryViewModel(
    private val appPreferences: AppPreferences,
    private val orderSummaryStore: OrderSummaryStore,
    private val loyaltyDelegatesManager: LoyaltyDelegatesManager,
    private val hasSession: Boolean,
) : ViewModel() {

    /**
     * Reading this before it is assigned throws. deleteShoppingCartItem reads and replaces it.
     */
    lateinit var shoppingCartData: List<ShoppingCartData>

    private val _uiState = MutableStateFlow(UiOrderSummaryState())
    val uiState: StateFlow<UiOrderSummaryState> = _uiState

    val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()

    /**
     * Every lookup below throws if orderSummaryItems has no value yet. The item list must be set
     * before any price is calculated.
     */
    private fun findUiUserDiscountAmount(): UiUserDiscountAmount? {
        val orderInfo = orderSummaryItems.value!!
            .filterIsInstance<UiUserDiscountAmount>()

        return if (orderInfo.isEmpty()) null
        else orderInfo.first()
    }

    private fun findUiOrderDeliveryCost(): List<UiOrderDeliveryCost> {
        return orderSummaryItems.value!!
            .filterIsInstance<UiOrderDeliveryCost>()
    }

    private fun findUiDiscountCode(): UiDiscountCode? {
        return orderSummaryItems.value!!
            .filterIsInstance<UiDiscountCode>()
            .firstOrNull()
    }

    private fun findUiPayByLoyaltyPoints(): UiPayByLoyaltyPoints? {
        return orderSummaryItems.value!!
            .filterIsInstance<UiPayByLoyaltyPoints>()
            .firstOrNull()
    }

    /**
     * Rebuilds the total from zero on every call, so calling it repeatedly never double-counts.
     * Example: diet prices 100.00 and null, additions 12.50 and exclusions 5.00 give 117.50.
     * Deposits are not included.
     */
    fun countTotalPrice() {
        val uiExpense = findUiExpense()

        val orderInfoDelegates = findUiOrderInfo()
        // Reset first, because the loop below adds onto the stored value instead of replacing it.
        uiExpense.discountedTotalOrderPriceWithoutDeposits = BigDecimal.ZERO

        orderInfoDelegates.forEach { orderInfoDelegate ->
            uiExpense.discountedTotalOrderPriceWithoutDeposits =
                uiExpense.discountedTotalOrderPriceWithoutDeposits.add(
                    orderInfoDelegate.discountedOrderDietPrice ?: BigDecimal.ZERO
                )
        }

        uiExpense.discountedTotalOrderPriceWithoutDeposits =
            uiExpense.discountedTotalOrderPriceWithoutDeposits.add(
                countAdditionPrice().add(
                    countExclusionsPrice(orderInfoDelegates)
                )
            )
    }

    private fun countExclusionsPrice(orderInfoDelegates: List<UiOrderInfo>): BigDecimal {
        var exclusionsPrice = BigDecimal.valueOf(0)

        orderInfoDelegates.forEach { info ->
            exclusionsPrice =
                exclusionsPrice.add(
                    info.exclusionsPrice ?: BigDecimal.ZERO
                )
        }

        return exclusionsPrice
    }

    /**
     * Each addition is rounded to 2 places (HALF_UP) before it is added, so the sum can differ
     * from rounding once at the end. Example: price 12.345 for 3 days gives 37.035, which becomes
     * 37.04.
     */
    private fun countAdditionPrice(): BigDecimal {
        var additionPrice = BigDecimal.ZERO

        findUiOrderInfo().forEach { orderInfo ->
            orderInfo.additionList.forEach { addition ->
                when (addition.type) {
                    // DIET counts days only, DIET_MULTIPLE counts days times multiplier, and
                    // CUSTOM_SCHEDULE and ORDER count the multiplier only.
                    AdditionType.DIET -> {
                        val multiplier = addition.days
                        additionPrice = additionPrice.add(
                            addition.price
                                .multiply(BigDecimal.valueOf(multiplier))
                                .setScale(2, RoundingMode.HALF_UP)
                        )
                    }

                    AdditionType.DIET_MULTIPLE -> {
                        additionPrice = additionPrice.add(
                            addition.price
                                .multiply(BigDecimal.valueOf(addition.days))
                                .multiply(BigDecimal.valueOf(addition.multiplier))
                                .setScale(2, RoundingMode.HALF_UP)
                        )
                    }

                    AdditionType.CUSTOM_SCHEDULE -> {
                        val multiplier = addition.multiplier
                        additionPrice = additionPrice.add(
                            addition.price
                                .multiply(BigDecimal.valueOf(multiplier))
                                .setScale(2, RoundingMode.HALF_UP)
                        )
                    }

                    AdditionType.ORDER -> {
                        val multiplier = addition.multiplier
                        additionPrice = additionPrice.add(
                            addition.price
                                .multiply(BigDecimal.valueOf(multiplier))
                                .setScale(2, RoundingMode.HALF_UP)
                        )
                    }
                }
            }
        }

        return additionPrice
    }

    fun selectPaymentMethodItem(id: Long) {
        val items = orderSummaryItems.value ?: return
        // Items are changed in place. After this loop only methods whose id matches are checked,
        // and none are checked if the id is unknown.
        items.forEach { item ->
            if (item is UiPaymentMethod) {
                item.isChecked = item.itemId == id
            }
        }

        // Runs after the loop above because it reads the updated isChecked flags.
        val itemsMapped = items.map { item ->
            if (item is UiEmailAddress) {
                // The email entry view appears only when method 0 is checked, there is a session,
                // the profile email is blank and the operator is one of the four listed.
                val shouldShowEmailPayment = items.filterIsInstance<UiPaymentMethod>()
                    .find { it.itemId == 0L }
                    .let { uiPaymentMethod ->
                        hasSession && uiPaymentMethod != null && uiPaymentMethod.isChecked
                    }

                item.copy(
                    showEmailPaymentView = shouldShowEmailPayment &&
                            appPreferences.userProfile.email.isBlank() &&
                            (appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.BLUE_MEDIA ||
                                    appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.KEVIN ||
                                    appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.PAYMENNT ||
                                    appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.PAYMOB)
                )
            } else {
                item
            }
        }

        orderSummaryItems.value = loyaltyDelegatesManager.invalidate(itemsMapped)
    }

    fun deleteShoppingCartItem(orderDietId: Long) {
        viewModelScope.launch {
            // If no item has this id, find gives null and the filter keeps every item.
            findUiOrderInfo().find { it.orderDietId == orderDietId }
                .let { uiOrderInfo ->
                    orderSummaryItems.value = orderSummaryItems.value!!.filter { it != uiOrderInfo }
                }

            logRemoveFromCartItem(orderDietId)
            shoppingCartData = shoppingCartData.filterNot { shoppingCartData ->
                shoppingCartData.orderDietId == orderDietId
            }
            // Captured before clearPromoCode wipes it, so handlePromoCode can apply it again once
            // the totals reflect the smaller cart.
            val enteredPromoCodeDuringDeletingItem =
                orderSummaryStore.storeState.value.enteredCode

            // Deposits and totals are recalculated before the diet is deleted from the store and
            // before the empty-cart check. The promo code is applied again only at the end.
            updateDietDepositsAfterDietRemoved()
            clearPromoCode(updateStorePromoCodeState = false)
            clearSelectedDays()
            countTotalPrice()
            calculateUserDiscountValue()
            calculateUserDiscountAmountValue()
            calculateDeliveryCostValue()
            updateDepositsPrices()
            deleteDietFromStore(orderDietId)
            navigateToDietListIfCartIsEmpty()
            handlePromoCode(enteredPromoCodeDuringDeletingItem)
        }
    }

    /**
     * Updates the state-level deposits first, then the copies inside each UiOrderInfo, and only
     * then the prices and checked ids that depend on both.
     */
    private fun updateDietDepositsAfterDietRemoved() {
        val uiRefundableDeposits =
            checkDietMandatoryConditionallyDeposits(
                assignDietDataToEachDeposit(
                    dietRefundableDeposits = uiState.value.dietRefundableDeposits
                )
            ).setDefaultVisibility()

        _uiState.update { it.copy(dietRefundableDeposits = uiRefundableDeposits) }

        val orderSummaryItems = orderSummaryItems.value ?: return
        val mappedOrderSummaryItems = orderSummaryItems.map { item ->
            if (item is UiOrderInfo) {

                item.copy(
                    dietRefundableDeposits = item.dietRefundableDeposits.map { deposit ->
                        val newDeposit = uiRefundableDeposits.find {
                            // A deposit is matched on all three ids. Deposits without a match are
                            // kept unchanged.
                            it.refundableDepositId == deposit.refundableDepositId &&
                                    it.orderDietId == deposit.orderDietId &&
                                    it.dietItemId == deposit.dietItemId
                        }

                        if (newDeposit != null) {
                            // The mandatory rule comes from the session flag: existing customers
                            // when there is a session, new customers otherwise.
                            val mandatoryType =
                                if (hasSession) deposit.mandatoryForExistingCustomers
                                else deposit.mandatoryForNewCustomers

                            // A selected mandatory deposit stays selected only while it is still mandatory
                            val isSelected =
                                if (mandatoryType == MandatoryDepositType.MANDATORY &&
                                    deposit.isSelected
                                ) {
                                if (hasSession)
                                    newDeposit.mandatoryForExistingCustomers == MandatoryDepositType.MANDATORY
                                else
                                    newDeposit.mandatoryForNewCustomers == MandatoryDepositType.MANDATORY
                            } else {
                                deposit.isSelected
                            }

                            deposit.copy(
                                mandatoryForNewCustomers = newDeposit.mandatoryForNewCustomers,
                                mandatoryForExistingCustomers = newDeposit.mandatoryForExistingCustomers,
                                isSelected = isSelected,
                                isVisible = newDeposit.isVisible
                            )
                        } else deposit
                    }
                )
            }else {
                item
            }
        }

        // Uses this. because the local val of the same name holds the old list.
        this.orderSummaryItems.value = mappedOrderSummaryItems
        updateDepositsPrices()
        updateShoppingCartCheckedDepositIds()
    }
}
