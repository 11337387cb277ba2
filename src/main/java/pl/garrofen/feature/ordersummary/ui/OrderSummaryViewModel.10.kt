package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeposits
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedDeliveryAddress
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import java.math.BigDecimal
import java.math.RoundingMode

class OrderSummaryViewModel(
    private val loyaltyDelegatesManager: LoyaltyDelegatesManager,
    private val appPreferences: AppPreferences
) : ViewModel() {
    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()
    private val _uiState = MutableStateFlow(UiOrderSummaryState())
    val uiState: StateFlow<UiOrderSummaryState> = _uiState
    private val hasSession: Boolean = false

    /**
     * This must be assigned before any address, pickup point or discount is built.
     */
    lateinit var shoppingCartData: List<ShoppingCartData>

    private fun getRefundableOrderDepositsPrice(): BigDecimal {
        // Only the first UiOrderDeposits item is counted. Unselected deposits are skipped and a
        // null price counts as zero.
        val uiOrderDeposits =
            orderSummaryItems.value?.filterIsInstance<UiOrderDeposits>()?.firstOrNull()
        val orderDeposits = uiOrderDeposits?.orderDepositsItems

        return orderDeposits.orEmpty()
            .filter { it.isSelected }
            .fold(BigDecimal.valueOf(0)) { prev, curr ->
                prev.add(curr.price ?: BigDecimal(0))
            }
    }

    private fun getRefundableDietsDepositsPrice(): BigDecimal {
        // Selected deposits are summed across every UiOrderInfo item, and other item types add
        // nothing. Null items give 0.
        return orderSummaryItems.value?.fold(
            BigDecimal(0)
        ) { prev, curr ->
            if (curr is UiOrderInfo) {
                curr.dietRefundableDeposits.fold(BigDecimal(0)) { prevDietDeposit, currDietDeposit ->
                    if (currDietDeposit.isSelected) {
                        prevDietDeposit.add(currDietDeposit.price ?: BigDecimal(0))
                    } else {
                        prevDietDeposit
                    }
                }.add(prev)
            } else {
                prev
            }
        } ?: BigDecimal(0)
    }

    private fun getSelectedAddress(): UiSelectedDeliveryAddress? {
        val companyStorage = appPreferences.getCompanyStorage()
        val selectedAddress = uiState.value.selectedDeliveryAddressData ?: return null

        return UiSelectedDeliveryAddress(
            apartmentNumber = selectedAddress.apartmentNumber,
            buildingNumber = selectedAddress.buildingNumber,
            city = selectedAddress.city,
            country = selectedAddress.country,
            defaultAddress = selectedAddress.defaultAddress,
            deliveryHours = selectedAddress.deliveryHours,
            floor = selectedAddress.floor,
            gateCode = selectedAddress.gateCode,
            note = selectedAddress.note,
            placeOfDelivery = selectedAddress.placeOfDelivery,
            postcode = selectedAddress.postcode,
            staircase = selectedAddress.staircase,
            staircaseCode = selectedAddress.staircaseCode,
            street = selectedAddress.street,
            userAddressId = selectedAddress.userAddressId,
            deliveryDay = selectedAddress.deliveryDay,
            deliveryAreaId = selectedAddress.deliveryAreaId,
            deliveryAreaPlaceId = selectedAddress.deliveryAreaPlaceId,
            deliveryHourId = selectedAddress.deliveryHourId,
            formattedAddress = selectedAddress.formattedAddress,
            showStaircaseOnAddressForm = companyStorage.getShowStaircaseOnAddressForm(),
            showFloorOnAddressForm = companyStorage.getShowFloorOnAddressForm(),
            showStaircaseCodeOnAddressForm = companyStorage.getShowStaircaseCodeOnAddressForm(),
            showGateCodeOnAddressForm = companyStorage.getShowGateCodeOnAddressForm(),
            showNoteOnAddressForm = companyStorage.getShowNoteOnAddressForm(),
            showPlaceOfDeliveryOnAddressForm = companyStorage.getShowPlaceOfDeliveryOnAddressForm(),
            showDeliveryHoursOnAddressForm = companyStorage.getShowDeliveryHoursOnAddressForm(),
            latitude = selectedAddress.latitude,
            longitude = selectedAddress.longitude,
            userData = selectedAddress.userData.takeIf { !hasSession },
            invoiceSelected = uiState.value.invoiceSelected,
            regionId = selectedAddress.regionId,
            isOrderMoreMealsMode = getShoppingCartData().any { it.isOrderMoreMealsMode },
            itemId = selectedAddress.itemId
        )
    }

    private fun getSelectedPickupPoint(): UiSelectedPickupPoint? {
        val pickupPoint = uiState.value.pickupPoint ?: return null

        return UiSelectedPickupPoint(
            id = 0L,
            pickupPointId = pickupPoint.pickupPointId,
            deliveryAreaId = pickupPoint.deliveryAreaId,
            deliveryAreaName = pickupPoint.deliveryAreaName,
            openingHours = pickupPoint.openingHours,
            note = pickupPoint.note,
            name = pickupPoint.name,
            city = pickupPoint.city,
            address = pickupPoint.address,
            phone = pickupPoint.phone,
            website = pickupPoint.website,
            location = pickupPoint.location,
            userData = pickupPoint.userData,
            invoiceSelected = uiState.value.invoiceSelected,
            isOrderMoreMealsMode = getShoppingCartData().any { it.isOrderMoreMealsMode }
        )
    }

    private fun getUserDiscount(): BigDecimal? {
        // The discount is read from the first cart entry only, and is null for an empty cart.
        return getShoppingCartData().firstOrNull()?.userDiscount
    }

    private fun getUserDiscountAmount(): BigDecimal? {
        return getShoppingCartData().firstOrNull()?.userDiscountAmount
    }

    fun calculateUserDiscountValue() {
        val uiUserDiscount = findUiUserDiscount()
        val uiExpense = findUiExpense()
        // Returns without changing anything when there is no user discount item. findUiExpense has
        // already run above.
        if (uiUserDiscount == null) return
        // userDiscountPercent is used as a plain multiplier, so 0.10 on 120.00 gives 12.000,
        // rounded HALF_UP to 12.00, and the total drops to 108.00. The !! throws if the discount
        // item has no percent.
        val userDiscountValue = uiExpense.discountedTotalOrderPriceWithoutDeposits
            .multiply(uiUserDiscount.userDiscountPercent!!)
            .setScale(2, RoundingMode.HALF_UP)
        uiUserDiscount.userDiscountValue = userDiscountValue
        uiExpense.discountedTotalOrderPriceWithoutDeposits = uiExpense.discountedTotalOrderPriceWithoutDeposits.subtract(userDiscountValue)
    }

    fun calculateUserDiscountAmountValue() {
        val uiUserDiscountAmount = findUiUserDiscountAmount()
        val uiExpense = findUiExpense()
        uiUserDiscountAmount?.userDiscountAmountValue?.let {
            // The fixed amount is subtracted and the result is clamped at zero. For example, 30.00
            // minus 50.00 gives 0, not -20.00. Nothing changes when there is no amount item or the
            // amount is null.
            uiExpense.discountedTotalOrderPriceWithoutDeposits =
                uiExpense.discountedTotalOrderPriceWithoutDeposits.subtract(it)
                    .let { v -> if (v < BigDecimal.ZERO) BigDecimal.ZERO else v }
        }
    }

    fun onRemoveAdditionsEventClicked() {
        // This runs in viewModelScope because the calculation suspends, and the work is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            calculateDeliveryCostValue()
        }
    }

    private suspend fun calculateDeliveryCostValue() {
        // Nothing is recalculated before the summary items have been set.
        val currentContent = orderSummaryItems.value ?: return
        val uiOrderInfo = findUiOrderInfo()
        val uiOrderDeliveryCost = findUiOrderDeliveryCost()
        val uiUserDiscount = findUiUserDiscount()
        val uiUserDiscountAmount = findUiUserDiscountAmount()
        val deliveryCost = getCalculatedDeliveryCost()

        // With no UiOrderInfo left, the delivery cost shown and both discount values are reset to
        // zero.
        if (uiOrderInfo.firstOrNull() == null) {
            uiOrderDeliveryCost.first().apply { totalDeliveryCost = BigDecimal.ZERO }
            uiUserDiscount?.userDiscountValue = BigDecimal.ZERO.setScale(0)
            uiUserDiscountAmount?.userDiscountAmountValue = BigDecimal.ZERO.setScale(0)
        } else {
            uiOrderDeliveryCost.first().apply { totalDeliveryCost = deliveryCost }
        }

        // first() throws if the list holds no UiExpense. The same applies to the delivery cost
        // item above.
        currentContent.filterIsInstance<UiExpense>().first().apply {
            discountedTotalOrderPriceWithoutDeposits = discountedTotalOrderPriceWithoutDeposits.add(deliveryCost)
        }

        // Assigning a new value is what notifies observers. The in-place edits above do not notify
        // them on their own.
        orderSummaryItems.value = loyaltyDelegatesManager.invalidate(currentContent)
    }
}
