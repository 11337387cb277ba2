package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.ordersummary.network.mapper.OrderSummaryNoAccountRequestMapper
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculatePricesResult
import pl.garrofen.feature.ordersummary.ui.model.NoSessionOrderData
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceData
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOptions
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeliveryCost
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiPaymentMethod
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.ordersummary.ui.model.UiUserAccount
import pl.garrofen.utils.defaultPriceScale

class OrderSummaryViewModel(
    private val orderStore: OrderStore,
    private val orderSummaryNoAccountRequestMapper: OrderSummaryNoAccountRequestMapper
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiOrderSummaryState())

    private val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()

    private val _networkPrices = MutableStateFlow<NetworkCalculatePricesResult?>(null)

    private var promoCode: String = ""

    private var testOrder: Boolean = false

    /**
     * Must be assigned before a request is built, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deliveryMethod: DeliveryMethod

    /**
     * Must be assigned before a request is built, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shoppingCartData: List<ShoppingCartData>

    /**
     * Builds the request for placing an order without a logged-in session, gathering the selected
     * payment, address, pricing, invoice and consent data from the current summary items.
     */
    private fun createNoAccountSendOrderRequest(): NoSessionOrderData? {
        // Nothing is built until the summary items have been posted.
        val orderSummaryData = orderSummaryItems.value ?: return null
        // Requires the store to be in OrderDataState. Any other state makes this cast throw
        // instead of returning null.
        val orderSummaryFragmentArgs = (orderStore.uiState.value as OrderStore.OrderDataState).orderSummaryFragmentArgs

        val calculateOrderPrices = _networkPrices.value
        val paymentMethods = orderSummaryData.filterIsInstance<UiPaymentMethod>()
        val discountItem = orderSummaryData.filterIsInstance<UiDiscountCode>().firstOrNull()
        val refCodeData = discountItem?.refCodeData
        // Item ids 0, 1 and 2 stand for bank transfer, bitcoin and online payment. A missing or
        // unchecked item counts as not selected.
        val bankTransferSelected = paymentMethods.find { it.itemId == 0L }?.isChecked == true
        val bitcoinTransferSelected = paymentMethods.find { it.itemId == 1L }?.isChecked == true
        val onlinePaymentSelected = paymentMethods.find { it.itemId == 2L }?.isChecked == true
        val createAccountSelected = orderSummaryData.filterIsInstance<UiUserAccount>().firstOrNull()?.createAccountCheckboxSelected == true
        val password = orderSummaryData.filterIsInstance<UiUserAccount>().firstOrNull()?.password
        val selectedDeliveryAddressData = orderSummaryFragmentArgs?.selectedDeliveryAddressData
        val pickupPoint = orderSummaryData.filterIsInstance<UiSelectedPickupPoint>().firstOrNull()
        // Missing calculated prices fall back to zero, at the default price scale.
        val discountedTotalOrderPrice = (calculateOrderPrices?.discountedTotalOrderPrice ?: BigDecimal.ZERO).defaultPriceScale()

        // Digital products take contact data from the delivery address, the same way deliveries
        // do.
        val userData = when(deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> selectedDeliveryAddressData?.userData
            DeliveryMethod.PICKUP -> pickupPoint?.userData
        }

        // Dates are compared as strings, so min and max are the first and last day only if the
        // strings sort chronologically, as zero-padded year-first dates do. An empty cart gives
        // "".
        val dateFrom = shoppingCartData.map { it.stringCalendarDays }.flatten().minOrNull() ?: ""
        val dateTo = shoppingCartData.map { it.stringCalendarDays }.flatten().maxOrNull() ?: ""
        val invoiceSelected = _uiState.value.invoiceSelected
        // Invoice details are sent only while the invoice toggle is on. Otherwise they are dropped
        // even if the form was filled.
        val invoiceData = if (invoiceSelected) {
            orderSummaryData.filterIsInstance<UiInvoiceData>().firstOrNull()
        } else {
            null
        }
        // Counts distinct days across all cart entries. Two diets on the same 3 days give 3, not
        // 6.
        val daysCount = shoppingCartData.map { it.stringCalendarDays }.flatten().distinct().size
        // An empty promo code is sent as null.
        val promoCodeDiscount = promoCode.takeIf { it.isNotEmpty() }
        val refundableDepositsIds = getOrderRefundableCheckedDepositsIds()
        val totalOrderPrice = (calculateOrderPrices?.totalOrderPrice ?: BigDecimal.ZERO).defaultPriceScale()
        val agreements = orderSummaryData.filterIsInstance<ConsentItem.UiAgreement>()
        // Owners are deduplicated by name. All null owners share one key and are dropped before
        // the mapper call.
        val dietOwners = shoppingCartData.map { it.dietOwner }.distinctBy { it?.name }
        val isAllPaidWithPoints = isAllPaidWithPromoCode()
        val totalDeliveryCost = orderSummaryData.filterIsInstance<UiOrderDeliveryCost>().firstOrNull()?.totalDeliveryCost ?: BigDecimal.ZERO
        val orderDietList = mapShoppingCartDataToOrderDietList(shoppingCartData)
        // Falls back to a one-time payment when there is no options item, no card list or no
        // selected card.
        val paymentOption = orderSummaryData.filterIsInstance<UiOnlinePaymentOptions>().firstOrNull()?.let { onlinePaymentOptions ->
            onlinePaymentOptions.stripePaymentCards?.find { uiOnlinePaymentOption ->
                uiOnlinePaymentOption.isSelected
            }?.paymentOption
        } ?: OnlinePaymentOption.ONE_TIME_PAYMENT

        // Arguments are positional, so their order must match the mapper's parameter list exactly.
        val order = orderSummaryNoAccountRequestMapper.mapToRequestBody(
            bankTransferSelected,
            bitcoinTransferSelected,
            onlinePaymentSelected,
            createAccountSelected,
            selectedDeliveryAddressData,
            deliveryMethod,
            discountedTotalOrderPrice,
            userData?.email ?: "",
            userData?.firstName ?: "",
            userData?.lastName ?: "",
            dateFrom,
            dateTo,
            invoiceSelected,
            invoiceData,
            userData?.phoneNumber ?: "",
            userData?.callingCode?.countryCallingCode ?: "",
            daysCount,
            testOrder,
            promoCodeDiscount,
            null,
            refundableDepositsIds,
            totalOrderPrice,
            agreements,
            dietOwners.filterNotNull(),
            orderDietList,
            password,
            paymentOption,
            pickupPoint,
            refCodeData?.refCode ?: ""
        )

        return NoSessionOrderData(
            sendOrderRequestBody = order,
            isAllPaidWithPoints = isAllPaidWithPoints,
            deliveryCost = totalDeliveryCost,
            orderDietList = orderDietList,
            password = password
        )
    }

    private fun sendNotLoggedInOrder(noSessionOrderData: NoSessionOrderData) {
        sendNoSessionOrder(
            sendOrderRequestBody = noSessionOrderData.sendOrderRequestBody,
            isAllPaidWithPoints = noSessionOrderData.isAllPaidWithPoints,
            deliveryCost = noSessionOrderData.deliveryCost,
            orderDietList = noSessionOrderData.orderDietList,
            password = noSessionOrderData.password
        )
    }
}
