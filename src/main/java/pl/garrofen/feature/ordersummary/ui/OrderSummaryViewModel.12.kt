package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiPayByLoyaltyPoints
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelection
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelectionEntry
import pl.garrofen.feature.userdata.ui.model.UiDietOwner

class OrderSummaryViewModel(
    private val loyaltyDelegatesManager: LoyaltyDelegatesManager,
    private val orderSummaryProvider: OrderSummaryProvider,
    private val orderSummaryStore: OrderSummaryStore,
) : ViewModel() {

    /**
     * A default Channel is rendezvous, so `send` suspends in viewModelScope until the event is
     * received.
     */
    internal val eventChannel = Channel<OrderSummaryEvent>()

    val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()

    private var promoCode: String? = null

    fun clearPromoCode(updateStorePromoCodeState: Boolean) {
        clearReferenceDiscount()
        promoCode = ""
        // These fields are changed in place on the discount item, if there is one. Observers see
        // the change only through the reassignment below.
        findUiDiscountCode()?.promoCode = ""
        findUiDiscountCode()?.discountType = null
        findUiDiscountCode()?.discount = null

        orderSummaryItems.value = loyaltyDelegatesManager.invalidate(requireNotNull(orderSummaryItems.value))
        orderSummaryStore.updateBottomSheetData(getSummaryBottomSheetData())

        // The store's promo code state is reset only when the caller asks for it.
        if (updateStorePromoCodeState) {
            orderSummaryStore.updatePromoCodeData(null)
        }
    }

    private fun clearReferenceDiscount() {
        orderSummaryItems.value = loyaltyDelegatesManager.invalidate(
            requireNotNull(
                orderSummaryItems.value?.map {
                    when (it) {
                        is UiDiscountCode -> it.copy(refCodeData = it.refCodeData?.copy(code = "", discount = 0.0))
                        else -> it
                    }
                }
            )
        )
        orderSummaryStore.updateBottomSheetData(getSummaryBottomSheetData())
    }

    fun removeAddition(additionId: Long, orderDietId: Long?) {
        val newAdditionList = findUiOrderInfo().find { it.orderDietId == orderDietId }?.additionList?.filter { it.additionId != additionId }

        orderSummaryItems.value?.filterIsInstance<UiOrderInfo>()?.find { it.orderDietId == orderDietId }?.let {
            it.additionList = newAdditionList ?: emptyList()
        }

        // `first` throws if no cart entry has this orderDietId. Every addition with this id is
        // removed.
        getShoppingCartData().first { it.orderDietId == orderDietId }.let { data ->
            data.additions = getShoppingCartData().first { it.orderDietId == orderDietId }.additions.filter { it.id != additionId }
        }
    }

    fun onAddNewDietClicked(orderDietId: Long?) {
        viewModelScope.launch {
            onAddNewDietClickedAction(
                orderDietId = orderDietId,
                ctx = this@OrderSummaryViewModel
            )
        }
    }

    // Groups the cart's selected meals by date, meal and meal index, then by dish, into selection entries.
    internal fun getPreviousDishSelection(cartItem: ShoppingCartData?): DishSelection? {
        // A null cart gives null. A cart with no selected meals gives a selection with no entries.
        if (cartItem == null) return null

        val entries = mutableListOf<DishSelectionEntry>()
        val groups = cartItem.selectedMeals.groupBy {
            it.date to it.mealId to it.mealIndex
        }
        groups.forEach { (key, meals) ->
            val (dateAndMealIdKey, mealIndex) = key
            val (date, mealId) = dateAndMealIdKey

            val dishGroups = meals.groupBy { it.dishScheduleId }
            // Each dish inside a meal slot becomes one entry whose amount is its count. For
            // example, two meals with dish 5 and one with dish 7 in the same slot give two
            // entries, with amounts 2 and 1.
            dishGroups.forEach { (dishId, dishes) ->
                entries.add(
                    DishSelectionEntry(
                        dayScheduleId = mealId,
                        dishId = dishId,
                        mealScheduleIndex = mealIndex,
                        amount = dishes.size,
                        date = date
                    )
                )
            }
        }
        return DishSelection(entries)
    }

    fun validateSendOrder(): Boolean = getShoppingCartData().isNotEmpty()

    /**
     * This is true when there are no order infos.
     */
    fun areDietOwnersSelected(): Boolean = findUiOrderInfo().all { it.dietOwner != null }

    fun validateAdditions(): Pair<Boolean, List<String>?> {
        getShoppingCartData().forEach { data ->
            val notApprovedAdditions = data.additions.filter { it.multiplier == 0 }
            if (notApprovedAdditions.isNotEmpty()) {
                return Pair(false, notApprovedAdditions.map { it.name })
            }
        }
        return Pair(true, null)
    }

    fun editCustomScheduleAddition(dayAndMultiplierList: Pair<Long, List<DayAndMultiplier>>, orderDietId: Long?) {
        viewModelScope.launch {
            editCustomScheduleAdditionAction(
                dayAndMultiplierList = dayAndMultiplierList,
                ctx = this@OrderSummaryViewModel,
                orderDietId = orderDietId
            )
        }
    }

    fun payByPointsCheckedChanged(item: UiPayByLoyaltyPoints, isChecked: Boolean) {
        // With no items, nothing is changed and the price refetch flag is left as it is.
        orderSummaryItems.value = orderSummaryItems.value?.let {
            loyaltyDelegatesManager.payByPointsCheckedChanged(
                list = it,
                item = item,
                isChecked = isChecked
            )
        } ?: return
        setShouldFetchPricesFromApi(true)
    }

    fun onAddPointsButtonClicked() {
        viewModelScope.launch {
            eventChannel.send(OrderSummaryEvent.NavigateToLoyaltyProgram)
        }
    }

    fun onDietOwnerSelected(orderDietId: Long?, dietOwner: UiDietOwner?) {
        viewModelScope.launch {
            // Recalculation and the refetch flag still run when the id or owner is null, even
            // though the update is skipped.
            updateUiOrderInfoWithDietOwner(orderDietId, dietOwner)
            countTotalPrice()
            calculateUserDiscountValue()
            calculateUserDiscountAmountValue()
            calculateDeliveryCostValue()
            // `!!` throws if the items were never set.
            orderSummaryItems.value = loyaltyDelegatesManager.invalidate(orderSummaryItems.value!!)
            setShouldFetchPricesFromApi(true)
        }
    }

    private fun updateUiOrderInfoWithDietOwner(orderDietId: Long?, dietOwner: UiDietOwner?) {
        if (orderDietId == null || dietOwner == null)
            return

        updateShoppingCartDataWithDietOwner(orderDietId, dietOwner)
        orderSummaryItems.value?.let { items ->
            orderSummaryItems.value = items.map {
                when (it) {
                    is UiOrderInfo -> {
                        // A copy is put in a new list, so the LiveData assignment notifies
                        // observers.
                        if (it.orderDietId == orderDietId) it.copy(dietOwner = dietOwner) else it
                    }

                    else -> {
                        it
                    }
                }
            }
        }
    }

    private fun updateShoppingCartDataWithDietOwner(orderDietId: Long?, dietOwner: UiDietOwner?) {
        // `first` throws if no cart entry matches.
        getShoppingCartData().first { it.orderDietId == orderDietId }.dietOwner = dietOwner
    }

    override fun onCleared() {
        super.onCleared()
        orderSummaryProvider.dispose()
    }
}
