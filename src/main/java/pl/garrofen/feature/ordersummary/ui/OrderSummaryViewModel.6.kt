package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculatePricesResult
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.OrderData
import pl.garrofen.feature.ordersummary.ui.model.UiButtonNext
import pl.garrofen.feature.ordersummary.ui.model.UiEmailAddress
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.utils.defaultPriceScale

class OrderSummaryViewModel(
    private val hasSession: Boolean
) : ViewModel() {

    /**
     * Must be assigned before sendOrder or clearSelectedDays runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shoppingCartData: List<ShoppingCartData>

    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()
    private var testOrder = false
    private val orderDataLiveData = MutableLiveData<OrderData>()
    private val _networkPrices = MutableStateFlow<NetworkCalculatePricesResult?>(null)
    private var promoCode: String = ""

    /**
     * Must be assigned before a logged-in order is built, or reading it throws.
     */
    lateinit var deliveryMethod: DeliveryMethod
    private var selectedDaysAsString: List<String>? = null

    private fun clearSelectedDays() {
        // Resets to every distinct day across all cart entries, e.g. ["a","b"] and ["b","c"] give
        // ["a","b","c"].
        selectedDaysAsString = shoppingCartData.map { it.stringCalendarDays }.flatten().distinct()
    }

    fun sendOrder() {
        // Disabled before branching, so the button stays disabled even when no no-account request
        // can be built and nothing is sent.
        disableSendOrderButton()
        if (hasSession) {
            val orderData = createExistingUserSendOrderRequest()
            sendLoggedInOrder(orderData)
        } else {
            createNoAccountSendOrderRequest()?.let {
                sendNotLoggedInOrder(it)
            }
        }
    }

    private fun disableSendOrderButton() {
        // Nothing is disabled when no items have been published yet.
        val orderSummaryItems = orderSummaryItems.value ?: return

        // A new list is assigned so observers get an update; only UiButtonNext items are copied.
        this.orderSummaryItems.value = orderSummaryItems.map {
            when (it) {
                is UiButtonNext -> {
                    it.copy(isEnabled = false)
                }
                else -> {
                    it
                }
            }
        }
    }

    private fun sendLoggedInOrder(sendOrderRequest: OrderData) {
        // Both checkout events are logged before observers receive the order data.
        logInitiateCheckoutEvent(sendOrderRequest)
        logBeginCheckoutEvent(sendOrderRequest)
        orderDataLiveData.value = sendOrderRequest
    }

    private fun createExistingUserSendOrderRequest(): OrderData {
        val uiPaymentMethods = findUiPaymentMethod()
        val uiSelectedDeliveryAddresses = findUiSelectedDeliveryAddress()
        val uiSelectedPickupPoints = findUiSelectedPickupPoint()
        // Without calculated prices, both totals fall back to zero.
        val networkPrices = _networkPrices.value
        val totalPriceWithDiscount =
            networkPrices?.totalOrderPrice ?: BigDecimal.ZERO
        val discountedPrice = networkPrices?.discountedTotalOrderPrice ?: BigDecimal.ZERO
        val orderDiets = mapShoppingCartDataToOrderDietList(shoppingCartData)

        // Only the first online payment option is read, and within it the first selected card.
        val uiOnlinePaymentOptions = findUiOnlinePaymentOptions()?.firstOrNull()
        val stripePayment = uiOnlinePaymentOptions?.stripePaymentCards?.firstOrNull { it.isSelected }
        val isSavedCardPayment = findUiOnlinePaymentOptions()?.firstOrNull()?.stripePaymentCards?.firstOrNull { it.isSelected }?.isSavedCard
        val uiEmailAddress = orderSummaryItems.value?.filterIsInstance<UiEmailAddress>()?.firstOrNull()
        val uiPayByLoyaltyPoints = findUiPayByLoyaltyPoints()

        // Computed once and used both as the last cash fallback and as promoCodePayment.
        val isAllPaidWithPromoCode = isAllPaidWithPromoCode()

        // The method id is sent only for a saved card, otherwise it is empty; the email is sent
        // only while its field is visible; first() throws if there is no delivery cost item.
        return OrderData(
            // Without a payment method of id 0, fall back to loyalty points, then to promo code coverage
            isCashPayment = uiPaymentMethods.firstOrNull { it.itemId == 0L }?.isChecked ?: uiPayByLoyaltyPoints?.isAllPaidWithPoints ?: isAllPaidWithPromoCode,
            isBlikPaymentChecked = uiPaymentMethods.firstOrNull { it.itemId == 1L }?.isChecked ?: false,
            isCardPaymentChecked = uiPaymentMethods.firstOrNull { it.itemId == 2L }?.isChecked ?: false,
            totalPriceWithDiscount = totalPriceWithDiscount.defaultPriceScale(),
            totalDiscountedPrice = discountedPrice.defaultPriceScale(),
            userDelivery = uiSelectedDeliveryAddresses.firstOrNull()?.userAddressId,
            orderDiets = orderDiets,
            discountCode = promoCode.ifEmpty { null },
            accountNumber = null,
            promoCodePayment = isAllPaidWithPromoCode,
            isTestOrder = testOrder,
            isPayByPointsChecked = findUiPayByLoyaltyPoints()?.isPayByPointsChecked ?: false,
            isAllPaidWithPoints = uiPayByLoyaltyPoints?.isAllPaidWithPoints ?: false,
            lessAmountPurchase = BigDecimal.ZERO,
            email = uiEmailAddress?.takeIf { it.isVisible }?.emailFromInput,
            orderRefundableDepositIds = getOrderRefundableCheckedDepositsIds(),
            stripePaymentMethodId = stripePayment?.takeIf { it.isSavedCard }?.paymentMethodId ?: "",
            onlinePaymentOption = stripePayment?.paymentOption ?: OnlinePaymentOption.ONE_TIME_PAYMENT,
            isStripePaymentMethod = isSavedCardPayment ?: false,
            orderDeliveryCost = findUiOrderDeliveryCost().first().totalDeliveryCost,
            deliveryMethod = deliveryMethod,
            userPickupPoint = uiSelectedPickupPoints?.firstOrNull()?.pickupPointId
        )
    }
}
