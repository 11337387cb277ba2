package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.network.model.CalculateDeliveryCostRequestDiet
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculateDeliveryCostRequest
import pl.garrofen.feature.ordersummary.ui.model.PromoCodeData
import pl.garrofen.feature.ordersummary.ui.model.PromoCodeOrderData
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiPromoCodeResult
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedDeliveryAddress
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.defaultPriceScale

class OrderSummaryViewModel(
    private val orderSummaryProvider: OrderSummaryProvider,
    private val orderSummaryStore: OrderSummaryStore,
    private val appPreferences: AppPreferences,
    private val loyaltyDelegatesManager: LoyaltyDelegatesManager,
    private val hasSession: Boolean,
) : ViewModel() {

    /**
     * These lateinit fields must be set before delivery cost or promo code handling runs, or
     * reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var deliveryMethod: DeliveryMethod
    private lateinit var selectedDaysAsString: List<String>
    lateinit var shoppingCartData: List<ShoppingCartData>

    /**
     * With a rendezvous capacity and DROP_OLDEST the channel keeps one buffered event, so send
     * never suspends and an unread event is replaced by the next one.
     */
    private val eventChannel: Channel<OrderSummaryEvent> =
        Channel(Channel.RENDEZVOUS, BufferOverflow.DROP_OLDEST)
    private val orderSummaryItems: MutableLiveData<List<UiOrderSummaryItem>> = MutableLiveData()
    private val promoCodeDataLiveData: MutableLiveData<PromoCodeData> = MutableLiveData()
    private var promoCode: String? = null

    private suspend fun getCalculatedDeliveryCost(): BigDecimal {
        // No delivery cost when no cart item has any calendar days selected
        if (shoppingCartData.isEmpty() || shoppingCartData.all { it.stringCalendarDays.isEmpty() }) {
            return BigDecimal.ZERO.defaultPriceScale()
        }
        setProgressBarVisibility(true)
        val selectedAddress = getSelectedAddress()
        val selectedPickupPoint = getSelectedPickupPoint()
        // With a session the server gets the user's saved address id. A guest sends the address's
        // delivery area instead. Pickup sends the pickup point's area in both cases.
        val deliveryTypeDeliveryAreaPair =
            if (hasSession) {
                when (deliveryMethod) {
                    DeliveryMethod.DELIVERY,
                    DeliveryMethod.DIGITAL_PRODUCT,
                    -> {
                        Pair(selectedAddress?.userAddressId, null)
                    }

                    DeliveryMethod.PICKUP -> {
                        Pair(null, selectedPickupPoint?.deliveryAreaId)
                    }
                }
            } else {
                when (deliveryMethod) {
                    DeliveryMethod.DELIVERY,
                    DeliveryMethod.DIGITAL_PRODUCT,
                    -> {
                        Pair(null, selectedAddress?.deliveryAreaId)
                    }

                    DeliveryMethod.PICKUP -> {
                        Pair(null, selectedPickupPoint?.deliveryAreaId)
                    }
                }
            }
        val addressId = deliveryTypeDeliveryAreaPair.first
        val deliveryAreaId = deliveryTypeDeliveryAreaPair.second
        val deliveryAreaPlaceId = selectedAddress?.deliveryAreaPlaceId
        // Cart items with no calendar days are left out of the request, so a cart with two diets
        // where one has no days sends a single entry.
        val dietsCalendarDays: List<CalculateDeliveryCostRequestDiet> =
            shoppingCartData.mapNotNull { shoppingCartData ->
                if (shoppingCartData.stringCalendarDays.isEmpty()) {
                    null
                } else {
                    CalculateDeliveryCostRequestDiet(
                        shoppingCartData.dietId,
                        shoppingCartData.stringCalendarDays,
                    )
                }
            }
        val latitude = selectedAddress?.latitude
        val longitude = selectedAddress?.longitude
        val regionId = selectedAddress?.regionId
        val networkCalculateDeliveryCostRequest =
            NetworkCalculateDeliveryCostRequest(
                addressId,
                deliveryAreaId,
                deliveryAreaPlaceId,
                deliveryMethod,
                dietsCalendarDays,
                latitude,
                longitude,
                regionId,
            )
        val calculatedDeliveryCost =
            when (
                val orderSummaryProviderResult =
                    orderSummaryProvider.getCalculatedDeliveryCost(networkCalculateDeliveryCostRequest)
                ) {
                is CalculatedDeliveryCostResult.Success -> orderSummaryProviderResult.deliveryCost

                is CalculatedDeliveryCostResult.Error -> {
                    // On error the failure is reported through the event channel and a zero cost
                    // is returned, so the summary still renders.
                    eventChannel.send(
                        OrderSummaryEvent.MakeError(orderSummaryProviderResult.exception),
                    )
                    BigDecimal.ZERO.defaultPriceScale()
                }
            }
        setProgressBarVisibility(false)
        return calculatedDeliveryCost
    }

    /**
     * Signed-in users can only enter promo codes. For guests the code is first tried as a referral
     * code.
     */
    fun resolvePromoCode(code: String) {
        if (hasSession) {
            setPromoCode(code)
        } else {
            setRefCode(code)
        }
    }

    private fun setRefCode(code: String) {
        viewModelScope.launch {
            // A code rejected as a referral code is retried as a promo code.
            when (val result = orderSummaryProvider.getReferenceDiscountPercent(code)) {
                is ReferenceDiscountPercentResult.Error -> setPromoCode(code)
                is ReferenceDiscountPercentResult.Success -> {
                    clearPromoCode(true)
                    setRefCodeResult(result.referenceDiscountPercent, code)
                }
            }
            // The store gets the code whichever branch ran.
            orderSummaryStore.updatePromoCodeData(code)
        }
    }

    private fun setRefCodeResult(
        referenceDiscountPercent: Double?,
        code: String,
    ) {
        // A missing or non-positive percentage leaves the items unchanged and triggers no price
        // refetch.
        if (referenceDiscountPercent == null || referenceDiscountPercent <= 0.0) return

        // If the discount item has no refCodeData, the copy keeps it null, but the list is still
        // republished.
        orderSummaryItems.value?.map { uiOrderSummaryItem ->
            if (uiOrderSummaryItem is UiDiscountCode) {
                val updatedRefCodeData =
                    uiOrderSummaryItem.refCodeData?.copy(
                        code = code,
                        discountPercent = referenceDiscountPercent,
                    )
                uiOrderSummaryItem.copy(refCodeData = updatedRefCodeData)
            } else {
                uiOrderSummaryItem
            }
        }?.let { uiOrderSummaryItems ->
            orderSummaryItems.value = loyaltyDelegatesManager.invalidate(uiOrderSummaryItems)

            val summaryBottomSheetData = getSummaryBottomSheetData()
            orderSummaryStore.updateBottomSheetData(summaryBottomSheetData)
            // After a referral discount the prices are fetched again from the API.
            setShouldFetchPricesFromApi(true)
        }
    }

    private fun setPromoCode(promoCode: String) {
        // Nothing happens until the summary items have been loaded.
        orderSummaryItems.value?.let { uiOrderSummaryItems ->
            orderSummaryItems.value =
                uiOrderSummaryItems.map { uiOrderSummaryItem ->
                    if (uiOrderSummaryItem is UiDiscountCode) {
                        val updatedUiDiscountCode =
                            uiOrderSummaryItem.copy(promoCode = promoCode)
                        updatedUiDiscountCode
                    } else {
                        uiOrderSummaryItem
                    }
                }
            orderSummaryStore.updatePromoCodeData(promoCode)
            // The area id comes from whichever summary item matches the delivery method. Without
            // it no promo code request data is published.
            val deliveryAreaId =
                when (deliveryMethod) {
                    DeliveryMethod.DIGITAL_PRODUCT,
                    DeliveryMethod.DELIVERY,
                    -> orderSummaryItems.value!!.filterIsInstance<UiSelectedDeliveryAddress>().firstOrNull()?.deliveryAreaId
                    DeliveryMethod.PICKUP -> orderSummaryItems.value!!.filterIsInstance<UiSelectedPickupPoint>().firstOrNull()?.deliveryAreaId
                }
            // This is the company code from preferences, not the promo code.
            val code = appPreferences.companyStorage.code
            val discountedTotalOrderPriceWithoutDeposits = findUiExpense().discountedTotalOrderPriceWithoutDeposits
            if (deliveryAreaId != null) {
                // The hour and place ids are read from the delivery address item even for pickup,
                // so they are null when no such item exists.
                val deliveryHourId =
                    orderSummaryItems.value!!.filterIsInstance<UiSelectedDeliveryAddress>()
                        .firstOrNull()
                        ?.deliveryHourId
                val deliveryPlaceId =
                    orderSummaryItems.value!!.filterIsInstance<UiSelectedDeliveryAddress>()
                        .firstOrNull()
                        ?.deliveryAreaPlaceId
                val uiPickupPointId =
                    orderSummaryItems.value!!.filterIsInstance<UiSelectedPickupPoint>()
                        .firstOrNull()
                        ?.pickupPointId
                // This counts the selected dates, not each cart item's days. Three selected dates
                // give 3.
                val numberOfDays = selectedDaysAsString.size
                val orderData =
                    shoppingCartData.map { shoppingCartData ->
                        with(shoppingCartData) {
                            PromoCodeOrderData(
                                dietId,
                                dietVariantId,
                                dietCaloricVariantId,
                                dietPrice,
                                emptyList(),
                            )
                        }
                    }
                promoCodeDataLiveData.value =
                    PromoCodeData(
                        promoCode,
                        code,
                        discountedTotalOrderPriceWithoutDeposits,
                        deliveryAreaId,
                        deliveryPlaceId,
                        deliveryHourId,
                        uiPickupPointId,
                        numberOfDays,
                        orderData,
                        deliveryMethod,
                    )
            }
        }
    }

    fun setPromoCodeResult(promoCodeData: UiPromoCodeResult) {
        // The referral discount is cleared even when the early return below follows.
        clearReferenceDiscount()

        // With no promo code on the discount item the result is ignored.
        promoCode = findUiDiscountCode()?.promoCode ?: return

        // The items are mutated in place, then the same list is reassigned through invalidate so
        // observers are notified.
        val uiOrderSummaryItems = orderSummaryItems.value!!
        val uiDiscountCode = findUiDiscountCode()
        uiDiscountCode?.discountType = promoCodeData.discountType
        uiDiscountCode?.discount = promoCodeData.discount
        findUiExpense().discountedTotalOrderPriceWithoutDeposits =
            promoCodeData.discountedPrice

        orderSummaryItems.value = loyaltyDelegatesManager.invalidate(uiOrderSummaryItems)

        val summaryBottomSheetData = getSummaryBottomSheetData()
        orderSummaryStore.updateBottomSheetData(summaryBottomSheetData)
    }
}
