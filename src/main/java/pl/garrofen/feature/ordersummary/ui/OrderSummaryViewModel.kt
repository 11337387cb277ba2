/*
 * Drives the order summary screen. The cart from OrderStore's order summary args becomes an
 * ordered row list in orderSummaryItems, next to a StateFlow of screen data and a conflated
 * channel of one-shot events. onScreenInitialized must run first: it loads deposits and saved
 * cards, builds rows, computes local totals and applies any stored promo code, ending in a server
 * price request. Later actions edit rows and set shouldFetchPricesFromApi, whose collector runs
 * calculatePrices; the result reaches the rows through networkPrices and replacePrices. sendOrder
 * builds a session or guest request from rows and prices, and the order result selects the next
 * screen and logs purchase analytics.
 */
package pl.garrofen.feature.ordersummary.ui

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.binaryfork.spanny.Spanny
import com.bugfender.sdk.Bugfender
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.math.RoundingMode.HALF_UP
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.base.ui.string.RString
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsDetailsScreenType
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsFragmentArgs
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.choosecaloric.network.model.PricingModel
import pl.garrofen.feature.common.company.model.UserAccountCreationPolicy
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.common.userprofile.network.model.DepositPaymentState
import pl.garrofen.feature.consents.ui.mapper.AgreementsHelper
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.consents.ui.model.ConsentItem.UiAgreement
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.login.ui.LoginData
import pl.garrofen.feature.login.ui.LoginProvider
import pl.garrofen.feature.login.ui.LoginResult
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.network.mapper.OrderSummaryNoAccountRequestMapper
import pl.garrofen.feature.ordersummary.network.model.CalculateDeliveryCostRequestDiet
import pl.garrofen.feature.ordersummary.network.model.DepositType
import pl.garrofen.feature.ordersummary.network.model.MandatoryDepositType
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculateDeliveryCostRequest
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculatePricesResult
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderSummaryNoAccountRequest
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent.HandleSendOrderError
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent.LogOrderPurchaseEvent
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent.SetRootLayoutVisibility
import pl.garrofen.feature.ordersummary.ui.OrderSummaryViewModel.OrderSummaryEvent.ShowAddedLoyaltyPointsToast
import pl.garrofen.feature.ordersummary.ui.model.AdditionDay
import pl.garrofen.feature.ordersummary.ui.model.EmailInputError
import pl.garrofen.feature.ordersummary.ui.model.NoSessionOrderData
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.OrderAddition
import pl.garrofen.feature.ordersummary.ui.model.OrderData
import pl.garrofen.feature.ordersummary.ui.model.OrderDiet
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.ordersummary.ui.model.PaymentCardOption
import pl.garrofen.feature.ordersummary.ui.model.PaymentType
import pl.garrofen.feature.ordersummary.ui.model.PromoCodeData
import pl.garrofen.feature.ordersummary.ui.model.PromoCodeOrderData
import pl.garrofen.feature.ordersummary.ui.model.UiAddAnotherDiet
import pl.garrofen.feature.ordersummary.ui.model.UiAddition
import pl.garrofen.feature.ordersummary.ui.model.UiBottomInfo
import pl.garrofen.feature.ordersummary.ui.model.UiButtonNext
import pl.garrofen.feature.ordersummary.ui.model.UiDiscountCode
import pl.garrofen.feature.ordersummary.ui.model.UiEmailAddress
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceData
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceDataInputType
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOptions
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeliveryCost
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeposits
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryLoyaltyPoints
import pl.garrofen.feature.ordersummary.ui.model.UiPayByLoyaltyPoints
import pl.garrofen.feature.ordersummary.ui.model.UiPaymentMethod
import pl.garrofen.feature.ordersummary.ui.model.UiPromoCodeResult
import pl.garrofen.feature.ordersummary.ui.model.UiRefCodeData
import pl.garrofen.feature.ordersummary.ui.model.UiRefundableDeposit
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedDeliveryAddress
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint
import pl.garrofen.feature.ordersummary.ui.model.UiSummaryBottomSheetData
import pl.garrofen.feature.ordersummary.ui.model.UiUserAccount
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscount
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscountAmount
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelection
import pl.garrofen.feature.selectdeliverymeals.ui.model.DishSelectionEntry
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.feature.userdata.ui.validator.NipValidator
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.facebookevents.model.FacebookCustomEventsParamKeys
import pl.garrofen.utils.facebookevents.model.FbOrderItem
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.generator.RandomGenerator
import pl.garrofen.utils.getInputText
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * Most methods assume onScreenInitialized has run: shoppingCartData and deliveryMethod are
 * lateinit and throw if read earlier, and several find helpers use !! on the row list. Row models
 * such as UiExpense, UiOrderDeliveryCost, UiUserDiscount, UiDiscountCode and
 * UiOrderInfo.additionList are partly changed in place, so a step that mutates them only becomes
 * visible when some later step assigns orderSummaryItems again.
 */
@HiltViewModel
class OrderSummaryViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val loyaltyDelegatesManager: LoyaltyDelegatesManager,
    internal val orderStore: OrderStore,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val gson: Gson,
    internal val orderSummaryFeature: OrderSummaryFeature,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val orderSummaryProvider: OrderSummaryProvider,
    private val orderSummaryStore: OrderSummaryStore,
    private val orderSummaryNoAccountRequestMapper: OrderSummaryNoAccountRequestMapper,
    private val loginProvider: LoginProvider,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val refreshFragments: RefreshFragments,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
) : ViewModel() {
    /**
     * Distinct day strings across all cart items, e.g. items with days [a, b] and [b, c] give [a,
     * b, c]. Its size is sent as numberOfDays in the promo code request. Set in
     * onScreenInitialized and recomputed by clearSelectedDays after a diet is deleted.
     */
    private lateinit var selectedDaysAsString: List<String>

    /**
     * True when a cart item's order period is listed among the test period ids (see
     * isAnyTestDietInShoppingCart); copied into both order requests and into the args for editing
     * a diet.
     */
    var testOrder = false

    companion object {
        /**
         * Scale for rounding computed addition prices with HALF_UP, e.g. 1.125 becomes 1.13 and
         * 1.124 becomes 1.12.
         */
        private const val DEFAULT_PRICE_SCALE = 2

        /**
         * These ids double as the itemId of the UiPaymentMethod rows, so a row's id alone tells
         * which method it stands for; createItems adds the rows in the order online, cash, wire,
         * and only for methods the delivery area allows.
         */
        const val CASH_PAYMENT_ID = 1L
        const val ONLINE_PAYMENT_ID = 0L
        const val WIRE_TRANSFER_ID = 2L

        const val PAID_DEPOSITS_COUNT = 0

        private const val FB_INITIATE_CHECKOUT_ITEMS = "fb_initiate_checkout_items"

        /**
         * Shared itemId of most generated rows. Rows are found by their type, not by this id, so
         * many rows carrying the same id is expected.
         */
        const val DEFAULT_DELEGATE_ITEM_ID = 0L
        /**
         * Item id of the payment-methods info row, so it differs from the order-summary info row
         * built with DEFAULT_DELEGATE_ITEM_ID although both are UiBottomInfo.
         */
        const val PAYMENT_INFO_DELEGATE_ID = 645645L
    }

    /**
     * Read once when the view model is created. A login later in this flow (loginSuspend) does not
     * change it, so this instance keeps following the guest branches until it is recreated.
     */
    private val hasSession = appPreferences.accessToken != null
    private val loyaltyProgramEnabled = appPreferences.companyStorage.loyaltyProgram.isLoyaltyProgramEnabled
    val invoiceFormAvailable = appPreferences.companyStorage.showInvoiceDataForm

    /**
     * Together with locale below, used only by formatCurrency.
     */
    private val currencyCode = appPreferences.companyStorage.localizationSettings.currencyCode
    private val locale = appPreferences.companyStorage.localizationSettings.locale
    /**
     * Lowercased so validateInvoiceFormField can compare it with "pl".
     */
    val countryCode = appPreferences.companyStorage.countryCode.lowercase()
    /**
     * Screen data kept outside the row list: deposits as loaded from the server, saved payment
     * cards, the chosen address or pickup point, the invoice toggle and the progress bar flag.
     * createItems reads it when it builds rows.
     */
    private val _uiState = MutableStateFlow(UiOrderSummaryState())
    val uiState: StateFlow<UiOrderSummaryState> = _uiState.asStateFlow()

    /**
     * Conflated: send never suspends, and an event the screen has not yet received is replaced by
     * the next one sent, so only the latest of several quick events is sure to arrive.
     */
    internal val eventChannel = Channel<OrderSummaryEvent>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to a single collector, so a second collector would split the
     * events rather than get copies.
     */
    val eventsFlow = eventChannel.receiveAsFlow()

    /**
     * The cart being summarised, taken from the order summary args. Entries are also changed in
     * place (diet owner, additions, checked deposit ids), and deleting a diet replaces the list
     * with a filtered one.
     */
    lateinit var shoppingCartData: List<ShoppingCartData>

    /**
     * Ordered rows the screen renders and the single source of the prices, selections and form
     * inputs used for requests. Most changes copy the affected rows and assign a new list;
     * loyaltyDelegatesManager.invalidate is applied to many of those new lists before assignment.
     */
    val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()

    /**
     * Each new OrderData assigned here starts orderSummaryProvider.sendOrder through switchMap;
     * the provider call is made only while orderDataFetchState has an active observer, and a newer
     * value detaches the previous source.
     */
    private val orderDataLiveData = MutableLiveData<OrderData>()
    val orderDataFetchState: LiveData<FetchState<UiOrderResult>> = orderDataLiveData.switchMap {
        orderSummaryProvider.sendOrder(it)
    }

    /**
     * Set from the args at the start of onScreenInitialized; DELIVERY and DIGITAL_PRODUCT use the
     * delivery address throughout, PICKUP the pickup point.
     */
    lateinit var deliveryMethod: DeliveryMethod
        private set

    /**
     * The code last confirmed by setPromoCodeResult, sent as OrderData.promoCode; the empty string
     * means none and is sent as null.
     */
    private var promoCode: String = ""

    /**
     * Assigning a PromoCodeData here (done by setPromoCode) starts
     * orderSummaryProvider.validatePromoCode, whose state is exposed as promoCodeFetchState.
     */
    private val promoCodeDataLiveData = MutableLiveData<PromoCodeData>()
    val promoCodeFetchState: LiveData<FetchState<UiPromoCodeResult>> = promoCodeDataLiveData.switchMap {
        orderSummaryProvider.validatePromoCode(it)
    }

    var promoCodeFetchStateIsCall: Boolean = false
    /**
     * handlePromoCode resets this to false before it resolves a code.
     */
    var promoCodeFetched: Boolean = false

    /**
     * Trigger for a server price request. A StateFlow ignores an assignment equal to its current
     * value, so setting true while it is already true starts nothing; calculatePrices sets it back
     * to false when it finishes, after which the next true starts another request.
     */
    private val _shouldFetchPricesFromApi = MutableStateFlow(false)
    private val shouldFetchPricesFromApi: StateFlow<Boolean> = _shouldFetchPricesFromApi.asStateFlow()

    /**
     * Latest server price result, null until the first successful request. The order request
     * builders read their totals from it, and each new non-null value is pushed into the rows.
     */
    private val _networkPrices: MutableStateFlow<NetworkCalculatePricesResult?> = MutableStateFlow(null)
    private val networkPrices: StateFlow<NetworkCalculatePricesResult?> = _networkPrices.asStateFlow()

    /**
     * Both collectors run in viewModelScope for the life of the view model; neither acts on the
     * initial false and null values.
     */
    init {
        shouldFetchPricesFromApi
            .onEach {
                if (it) calculatePrices()
            }.launchIn(viewModelScope)

        networkPrices
            .onEach {
                if (it != null) {
                    replacePrices(it)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * The order of steps matters. deliveryMethod must be set before anything that switches on it;
     * saved cards and deposits are loaded, suspending, before rows are built because createItems
     * reads them from uiState; the cart must be assigned before test-order and day calculations;
     * the address goes into uiState before rows are built from it. Totals then run as base price,
     * percent discount, amount discount, delivery cost, deposits. handlePromoCode comes last and
     * ends in a server price request. Without args nothing happens.
     */
    fun onScreenInitialized() {
        viewModelScope.launch {
            val orderSummaryFragmentArgs = orderStore.uiState.value.orderSummaryFragmentArgs

            orderSummaryFragmentArgs?.let {
                setSelectedDeliveryMethod(args = orderSummaryFragmentArgs)
                setupStripePaymentCards()

                assignArgsToShoppingCartData(it)
                getRefundableDepositsList()
                setTestOrder()
                setSelectedDaysAsString()
                setSelectedDeliveryAddressData(args = orderSummaryFragmentArgs)
                setOrderSummaryItemsInitialValue()
                checkDepositsFromArgs()
                updateShoppingCartCheckedDepositIds()
                countTotalPrice()
                calculateUserDiscountValue()
                calculateUserDiscountAmountValue()
                calculateDeliveryCostValue()
                updateDepositsPrices()
                handlePromoCode()
            }
        }
    }

    private fun assignArgsToShoppingCartData(it: OrderSummaryFragmentArgs) {
        shoppingCartData = it.shoppingCart
    }

    private fun setTestOrder() {
        testOrder = isAnyTestDietInShoppingCart()
    }

    private fun setSelectedDaysAsString() {
        selectedDaysAsString = shoppingCartData.map {
            it.stringCalendarDays
        }.flatten().distinct()
    }


    /**
     * Only the field for the current method is set; the other stays as it was, null when the
     * screen first loads.
     */
    private fun setSelectedDeliveryAddressData(args: OrderSummaryFragmentArgs) {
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

    /**
     * Order rows come first, then the remaining rows from createItems. On the first call the row
     * list is still null, so getOrderInfoList takes each diet's deposits from the checked
     * mandatory list in uiState.
     */
    private fun setOrderSummaryItemsInitialValue() {
        val initialList = getOrderInfoList() + createItems()
        orderSummaryItems.value = initialList
    }

    /**
     * Restores deposit choices already saved in the cart, e.g. after returning from another
     * screen. A diet deposit takes the saved choice only when it is OPTIONAL for this customer
     * type and its cart entry has at least one saved id; mandatory ones keep the preset from
     * loading. Order deposits listed in the saved ids are turned on, never off.
     */
    private fun checkDepositsFromArgs() {
        val currentItems = orderSummaryItems.value ?: return

        val updatedItems = currentItems.map { item ->
            when (item) {
                is UiOrderInfo -> {
                    // A row and its cart entry are matched by both itemId and orderDietId.
                    val shoppingCartItem = shoppingCartData
                        .firstOrNull { itemShoppingCartItem -> itemShoppingCartItem.itemId == item.itemId && itemShoppingCartItem.orderDietId == item.orderDietId }
                    item.copy(
                        dietRefundableDeposits = item.dietRefundableDeposits.map { deposit ->
                            if (shoppingCartItem != null) {
                                val mandatoryDeposit =
                                    if (hasSession) deposit.mandatoryForExistingCustomers else deposit.mandatoryForNewCustomers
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
        // The first cart entry is enough because updateShoppingCartCheckedDepositIds writes the
        // same order-level ids into every entry. An empty cart gives no ids.
        val selectedOrderRefundableDepositsIds: List<Long> =
            shoppingCartData.firstOrNull()?.selectedOrderRefundableDepositsIds
                ?: emptyList()
        val updatedItems2 = updatedItems.map { item ->
            when (item) {
                is UiOrderDeposits -> {
                    item.copy(
                        orderDepositsItems = item.orderDepositsItems.map { deposit ->
                            if (selectedOrderRefundableDepositsIds.contains(deposit.refundableDepositId)) {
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

    /**
     * Loads all refundable deposits and splits them by type; deposits whose type is neither ORDER
     * nor DIET are left out. Diet deposits are copied once per cart item, resolved against
     * deposits the user has paid and given default visibility. The raw diet list is also kept so
     * updateDietDepositsAfterDietRemoved can redistribute it over a smaller cart. On error the
     * state is left unchanged and MakeError is sent.
     */
    private suspend fun getRefundableDepositsList() {
        setProgressBarVisibility(isVisible = true)
        when (val result = orderSummaryProvider.getRefundableDepositsList()) {
            is RefundableDepositsListResult.Error -> {
                eventChannel.send(OrderSummaryEvent.MakeError(result.exception))
                setProgressBarVisibility(isVisible = false)
            }

            is RefundableDepositsListResult.Success -> {
                val orderDeposits = result.data.filter { it.depositType == DepositType.ORDER }
                val dietDeposits = result.data.filter { it.depositType == DepositType.DIET }
                val checkedOrderDeposits = checkOrderMandatoryConditionallyDeposits(orderDeposits)
                val checkedDietDeposits = checkDietMandatoryConditionallyDeposits(
                    dietRefundableDeposits = assignDietDataToEachDeposit(dietDeposits)
                ).setDefaultVisibility()
                _uiState.update {
                    it.copy(
                        checkedMandatoryOrderRefundableDeposits = checkedOrderDeposits,
                        checkedMandatoryDietRefundableDeposits = checkedDietDeposits,
                        dietRefundableDeposits = dietDeposits,
                    )
                }
                setProgressBarVisibility(isVisible = false)
            }
        }
    }

    /**
     * With the feature flag off every diet deposit is hidden; with it on the list is returned as
     * is, keeping the visibility set earlier by checkDietMandatoryConditionallyDeposits.
     */
    private fun List<UiRefundableDeposit>.setDefaultVisibility(): List<UiRefundableDeposit> =
        if (orderSummaryFeature.dietDepositsVisible()) this else map { deposit ->
            deposit.copy(isVisible = false)
        }

    /**
     * Runs only for the STRIPE operator. Saved cards become options marked isSavedCard and
     * MULTIPLE_CARD_PAYMENT, none selected; updateStripePaymentCards adds the generic options and
     * decides the selection. An error sends MakeError and leaves the card list as it was.
     */
    private suspend fun setupStripePaymentCards() {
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
                val stripePaymentCards = result.data.map { stripePaymentCard ->
                    UiOnlinePaymentOption(
                        paymentName = stripePaymentCard.paymentCard.toRString(),
                        paymentMethodId = stripePaymentCard.paymentMethodId,
                        isSelected = false,
                        paymentOption = OnlinePaymentOption.MULTIPLE_CARD_PAYMENT,
                        isSavedCard = true
                    )
                }
                updateStripePaymentCards(stripePaymentCards)
                setProgressBarVisibility(isVisible = false)
            }
        }
    }

    /**
     * Cross product of cart items and deposits, grouped by cart item: 2 items and 3 deposits give
     * 6 copies, the first 3 tagged with the first item's itemId and orderDietId. The tags let a
     * deposit copy be matched to its diet row later. An empty cart gives an empty list.
     */
    private fun assignDietDataToEachDeposit(dietRefundableDeposits: List<UiRefundableDeposit>): List<UiRefundableDeposit> {
        val result = mutableListOf<UiRefundableDeposit>()

        shoppingCartData.forEach { cartItem ->
            dietRefundableDeposits.forEach { deposit ->
                result += deposit.copy(
                    dietItemId = cartItem.itemId,
                    orderDietId = cartItem.orderDietId
                )
            }
        }
        return result
    }

    // Conditionally mandatory diet deposits the user has already paid for become optional, as many
    // as there are paid ones (counted from the end); all others become mandatory and selected.
    private fun checkDietMandatoryConditionallyDeposits(dietRefundableDeposits: List<UiRefundableDeposit>): List<UiRefundableDeposit> {
        // The profile's deposits that are conditionally mandatory for this customer type, already
        // PAID and of DIET type; none when the profile has no deposit list.
        val paidDietDeposits =
            appPreferences.userProfile.userRefundableDeposits?.filter { userRefundableDeposit ->
                val mandatoryDeposit =
                    if (hasSession) userRefundableDeposit.mandatoryForExistingCustomers else userRefundableDeposit.mandatoryForNewCustomers
                mandatoryDeposit == MandatoryDepositType.MANDATORY_CONDITIONALLY
                        && userRefundableDeposit.state == DepositPaymentState.PAID
                        && userRefundableDeposit.depositType == DepositType.DIET
            } ?: emptyList()
        // One relaxation per paid deposit, shared across all ids. E.g. one paid deposit 7 and a
        // cart of two diets, each with a copy of 7: the list is walked from the end, so the second
        // diet's copy becomes OPTIONAL and unselected, the count drops to 0, and the first diet's
        // copy becomes MANDATORY and selected.
        var mandatoryConditionallyCount = paidDietDeposits.size

        // Reversed for the walk and reversed back, so the returned order matches the input.
        return dietRefundableDeposits.reversed().map { userRefundableDeposit ->
            val mandatoryDeposit =
                if (hasSession) userRefundableDeposit.mandatoryForExistingCustomers else userRefundableDeposit.mandatoryForNewCustomers
            if (mandatoryDeposit == MandatoryDepositType.MANDATORY_CONDITIONALLY) {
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
                    // Not paid yet: required and preselected.
                    userRefundableDeposit.copy(
                        mandatoryForExistingCustomers = MandatoryDepositType.MANDATORY,
                        mandatoryForNewCustomers = MandatoryDepositType.MANDATORY,
                        isSelected = true
                    )
                }
            } else userRefundableDeposit
        }.reversed()
    }




    /**
     * Same resolution for order deposits but without a count: a conditionally mandatory deposit
     * whose id matches any paid ORDER deposit becomes OPTIONAL, with its visibility taken from
     * isOptionalDepositVisible; an unmatched one becomes MANDATORY with isMandatoryBecauseOfDiet
     * set. Other deposits are returned untouched.
     */
    private fun checkOrderMandatoryConditionallyDeposits(orderRefundableDeposits: List<UiRefundableDeposit>): List<UiRefundableDeposit> {
        val ensureUserRefundableDeposits =
            appPreferences.userProfile.userRefundableDeposits?.filter { deposit ->
                val mandatory =
                    if (hasSession) {
                        deposit.mandatoryForExistingCustomers
                    } else {
                        deposit.mandatoryForNewCustomers
                    }

                mandatory == MandatoryDepositType.MANDATORY_CONDITIONALLY &&
                        deposit.state == DepositPaymentState.PAID && deposit.depositType == DepositType.ORDER
            } ?: emptyList()
        val orderUserMandatoryDepositState = ensureUserRefundableDeposits

        val mapUiRefundableDeposits = orderRefundableDeposits.map { uiRefundableDeposit ->
            val mandatory =
                if (hasSession) {
                    uiRefundableDeposit.mandatoryForExistingCustomers
                } else {
                    uiRefundableDeposit.mandatoryForNewCustomers
                }

            if (mandatory == MandatoryDepositType.MANDATORY_CONDITIONALLY) {
                // A paid deposit with a null id never matches.
                val paidUserDeposit = orderUserMandatoryDepositState.firstOrNull {
                    it.refundableDepositId != null
                            && it.refundableDepositId == uiRefundableDeposit.refundableDepositId
                }

                if (paidUserDeposit != null) {
                    uiRefundableDeposit.copy(
                        mandatoryForNewCustomers = MandatoryDepositType.OPTIONAL,
                        mandatoryForExistingCustomers = MandatoryDepositType.OPTIONAL,
                        isMandatoryBecauseOfDiet = false,
                        isOptionalDepositVisible = orderSummaryFeature.isOptionalDepositVisible(),
                    )
                } else {
                    uiRefundableDeposit.copy(
                        mandatoryForNewCustomers = MandatoryDepositType.MANDATORY,
                        mandatoryForExistingCustomers = MandatoryDepositType.MANDATORY,
                        isMandatoryBecauseOfDiet = true,
                    )
                }
            } else {
                uiRefundableDeposit
            }
        }
        return mapUiRefundableDeposits
    }

    /**
     * The test period ids are read from the first cart entry only and checked against every
     * entry's orderPeriodId; an empty cart or a null id list gives false.
     */
    private fun isAnyTestDietInShoppingCart(): Boolean = shoppingCartData.firstOrNull()?.let {
        if(it.testOrderPeriodsIds == null){
            return false
        }
        val orderPeriodIds = shoppingCartData.map { data -> data.orderPeriodId }

        if(orderPeriodIds.isEmpty()) return false
        for (periodId in orderPeriodIds){
            if(it.testOrderPeriodsIds.contains(periodId)){
                return true
            }
        }
        return false
    } ?: false
    private fun getOrderInfoList(): List<UiOrderInfo> {
        return shoppingCartData.map {
            // With exactly one diet owner on the profile that owner is assigned by default; with
            // none or several the owner stays null until the user picks one. The result is written
            // back into the cart entry below.
            val dietOwner = it.dietOwner ?: getInitialDietOwner()
            val locale = appPreferences.companyStorage.localizationSettings.locale
            // The period label spans the earliest and latest day strings, compared as strings,
            // reformatted through yyyy-MM-dd into the locale's date text and joined with " - ". A
            // diet with no days gets null.
            val deliveryHours = if (it.stringCalendarDays.isNotEmpty()) {
                val minDeliveryDate = AppDateUtils.parseLocalDateFromString(it.stringCalendarDays.min())
                val maxDeliveryDate = AppDateUtils.parseLocalDateFromString(it.stringCalendarDays.max())
                val minDeliveryDateMongoFormat = AppDateUtils.formatLocalDateToStringOfPattern(minDeliveryDate, locale, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                val maxDeliveryDateMongoFormat = AppDateUtils.formatLocalDateToStringOfPattern(maxDeliveryDate, locale, DateTimeFormatter.ofPattern("yyyy-MM-dd"))

                Spanny(AppDateUtils.formatStringDateWithLocale(minDeliveryDateMongoFormat, locale))
                    .append(" - ")
                    .append(AppDateUtils.formatStringDateWithLocale(maxDeliveryDateMongoFormat, locale))
                    .toString()
            } else {
                null
            }
            // When rows already exist, as on a rebuild, the deposits shown on this diet's row are
            // kept with their selections; on the first build the row list is null and this is
            // empty.
            val depositsForItem =
                orderSummaryItems.value?.filterIsInstance<UiOrderInfo>()
                    ?.flatMap { orderInfo -> orderInfo.dietRefundableDeposits }
                    ?.filter { deposit ->
                        deposit.orderDietId == it.orderDietId &&
                        deposit.dietItemId == it.itemId
                    }
                    ?: emptyList()

            // Fallback: this diet's copies from the checked mandatory deposits stored in uiState.
            val unselecteStoredMandatoryDeposisitsForItem =
                uiState.value.checkedMandatoryDietRefundableDeposits.filter { deposit ->
                    deposit.orderDietId == it.orderDietId &&
                    deposit.dietItemId == it.itemId
                }

            // Keeps the cart in step with the owner shown, since both order request builders read
            // each diet's owner from the cart.
            updateShoppingCartDataWithDietOwner(it.orderDietId, dietOwner)
            UiOrderInfo(
                dietName = it.dietName,
                dietVariantName = it.dietVariantName,
                calories = it.calories,
                caloriesDisplayName = it.caloriesDisplayName,
                days = it.numberOfDays,
                packageSize = it.packageSize,
                pricePerPackage = it.pricePerPackage,
                pricePerDay = it.pricePerDayWithoutDiscounts,
                discountedPricePerDay = it.priceInRange,
                orderDietPrice = it.totalPrice,
                alaCarteOrderDietPrice = null,
                additionList = it.additions.map { addition ->
                    UiAddition(
                        additionId = addition.id,
                        name = addition.name,
                        type = addition.additionType,
                        price = addition.price,
                        days = it.numberOfDays,
                        multiplier = addition.multiplier,
                        smallImage = addition.smallImage,
                        itemId = addition.id
                    )
                },
                dietVariantMeals = it.dietVariantMeals,
                itemId = it.itemId,
                dietImage = it.dietImage,
                orderDietId = it.orderDietId,
                orderPeriod = deliveryHours,
                dietOwner = dietOwner,
                isEnabled = true,
                // Deposits already shown for this item win over the stored checked mandatory ones
                dietRefundableDeposits = if (depositsForItem.isNotEmpty()) {
                    depositsForItem
                } else {
                    unselecteStoredMandatoryDeposisitsForItem
                },
                checkedOrderRefundableDepositsIds = it.selectedOrderRefundableDepositsIds,
                discountedOrderDietPrice = it.discountPrice,
                isOrderMoreMealsMode = it.isOrderMoreMealsMode,
                pricingModel = it.pricingModel,
                mealsSelectionEnabled = it.mealsSelectionEnabled,
                menuType = it.menuType,
                alaCarteSelectedMeals = it.alaCarteSelectedMeals,
                alaCarteSelectedAdditions = it.alaCarteSelectedAdditions,
                alaCarteSelectedTab = if (it.menuType == "ALA_CARTE") {
                    (it.alaCarteSelectedMeals.map { it.tabData } + it.alaCarteSelectedAdditions.map { it.tabData }).toSet().sortedBy { tabData -> tabData.id }
                        .firstOrNull()
                } else {
                    null
                },
            )
        }
    }

    /**
     * Null unless the profile has exactly one diet owner.
     */
    private fun getInitialDietOwner(): UiDietOwner? =
        appPreferences.userProfile.dietOwners.let { dietOwners ->
            if (dietOwners.size == 1) {
                dietOwners.first()
            } else {
                null
            }
        }

    /**
     * Throws when the rows are not built yet or hold no UiExpense; createItems always adds one, so
     * this succeeds once the rows exist.
     */
    private fun findUiExpense(): UiExpense {
        return orderSummaryItems.value!!.filterIsInstance<UiExpense>().first()
    }

    /**
     * Throws before the rows exist; empty once every diet has been removed.
     */
    internal fun findUiOrderInfo(): List<UiOrderInfo> {
        return orderSummaryItems.value!!.filterIsInstance<UiOrderInfo>()
    }

    private fun findUiPaymentMethod(): List<UiPaymentMethod> {
        return orderSummaryItems.value?.filterIsInstance<UiPaymentMethod>() ?: emptyList()
    }

    private fun findUiOnlinePaymentOptions(): List<UiOnlinePaymentOptions>? {
        return orderSummaryItems.value?.filterIsInstance<UiOnlinePaymentOptions>()
    }

    private fun findUiEmailAddress(): List<UiEmailAddress>? {
        return orderSummaryItems.value?.filterIsInstance<UiEmailAddress>()
    }

    private fun findUiOrderDeposits(): List<UiOrderDeposits> {
        return orderSummaryItems.value?.filterIsInstance<UiOrderDeposits>() ?: emptyList()
    }

    /**
     * Throws before the rows exist; empty for pickup orders.
     */
    private fun findUiSelectedDeliveryAddress(): List<UiSelectedDeliveryAddress> {
        return orderSummaryItems.value!!.filterIsInstance<UiSelectedDeliveryAddress>()
    }

    private fun findUiSelectedPickupPoint(): List<UiSelectedPickupPoint>? {
        return orderSummaryItems.value?.filterIsInstance<UiSelectedPickupPoint>()
    }

    /**
     * A UiUserDiscount row exists only when the first cart entry carries a user discount.
     */
    private fun findUiUserDiscount(): UiUserDiscount? {
        return if (orderSummaryItems.value!!.filterIsInstance<UiUserDiscount>().isNotEmpty()) {
            orderSummaryItems.value!!.filterIsInstance<UiUserDiscount>().first()
        } else {
            null
        }
    }



    private fun findUiUserDiscountAmount(): UiUserDiscountAmount? {
        val orderInfo = orderSummaryItems.value!!
            .filterIsInstance<UiUserDiscountAmount>()

        return if (orderInfo.isEmpty()) null
        else orderInfo.first()
    }

    /**
     * createItems always adds exactly one delivery cost row, which callers read with first().
     */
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
     * Local estimate of the order total without deposits: every diet's discounted price, null
     * counting as 0, plus additions and exclusions, written into the UiExpense in place without
     * emitting. E.g. diets at 100.00 and 50.00 with 12.00 of additions and no exclusions give
     * 162.00. The discount and delivery cost steps adjust this value afterwards, and a later
     * server result replaces it.
     */
    fun countTotalPrice() {
        val uiExpense = findUiExpense()

        val orderInfoDelegates = findUiOrderInfo()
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
                    info.getExclusionsPrice()
                )
        }

        return exclusionsPrice
    }

    /**
     * Per addition type: DIET is price × days, e.g. 4.50 × 10 = 45.00; DIET_MULTIPLE is price ×
     * days × multiplier, e.g. 4.50 × 10 × 2 = 90.00; CUSTOM_SCHEDULE and ORDER are price ×
     * multiplier, e.g. 4.50 × 3 = 13.50. Each term is rounded to two places before it is summed.
     */
    private fun countAdditionPrice(): BigDecimal {
        var additionPrice = BigDecimal.ZERO

        findUiOrderInfo().forEach { orderInfo ->
            orderInfo.additionList.forEach { addition ->
                when (addition.type) {
                    AdditionType.DIET -> {
                        // The days on the row come from the cart entry's numberOfDays, set in
                        // getOrderInfoList.
                        val multiplier = addition.days
                        additionPrice = additionPrice.add(
                            addition.price
                                .multiply(BigDecimal.valueOf(multiplier.toLong()))
                                .setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
                        )
                    }

                    AdditionType.DIET_MULTIPLE -> {
                        additionPrice = additionPrice.add(
                            addition.price
                                .multiply(BigDecimal.valueOf(addition.days))
                                .multiply(BigDecimal.valueOf(addition.multiplier.toLong()))
                                .setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
                        )
                    }

                    AdditionType.CUSTOM_SCHEDULE -> {
                        val multiplier = addition.multiplier
                        additionPrice = additionPrice.add(
                            addition.price
                                .multiply(BigDecimal.valueOf(multiplier.toLong()))
                                .setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
                        )
                    }

                    AdditionType.ORDER -> {
                        val multiplier = addition.multiplier
                        additionPrice = additionPrice.add(
                            addition.price
                                .multiply(BigDecimal.valueOf(multiplier.toLong()))
                                .setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
                        )
                    }
                }
            }
        }

        return additionPrice
    }

    /**
     * Checks the row whose itemId equals id and unchecks the others, in place; an unknown id
     * leaves every row unchecked. The email row is then shown only for a logged-in user with
     * online payment checked, an empty profile email and one of the four operators named in the
     * check. The list passes through invalidate before it is assigned.
     */
    fun selectPaymentMethodItem(id: Long) {
        val items = orderSummaryItems.value ?: return
        items.forEach { item ->
            if (item is UiPaymentMethod) {
                item.isChecked = item.itemId == id
            }
        }

        val itemsMapped = items.map { item ->
            if (item is UiEmailAddress) {
                val shouldShowEmailPayment = items.filterIsInstance<UiPaymentMethod>()
                    .find { it.itemId == ONLINE_PAYMENT_ID }
                    .let { uiPaymentMethod ->
                        hasSession && uiPaymentMethod != null && uiPaymentMethod.isChecked
                    }

                item.copy(
                    isVisible = shouldShowEmailPayment &&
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

    /**
     * Order matters: the analytics event is logged before the cart entry is dropped, as it looks
     * the entry up by id; the entered promo code is saved before it is cleared and reapplied last
     * against the smaller cart; totals are rebuilt in the same sequence as on start. OrderStore's
     * args lose the diet too, and an empty cart leads back to the order screen.
     */
    fun deleteShoppingCartItem(orderDietId: Long) {
        viewModelScope.launch {
            findUiOrderInfo().find { it.orderDietId == orderDietId }
                .let { uiOrderInfo ->
                    orderSummaryItems.value = orderSummaryItems.value!!.filter { it != uiOrderInfo }
                }

            logRemoveFromCartItem(orderDietId)
            shoppingCartData = shoppingCartData.filterNot { shoppingCartData ->
                shoppingCartData.orderDietId == orderDietId
            }
            // Captured before clearPromoCode so handlePromoCode can validate the same code again,
            // or clear it and request prices if none was entered.
            val enteredPromoCodeDuringDeletingItem =
                orderSummaryStore.storeState.value.enteredCode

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
     * Redistributes the raw diet deposits over the remaining cart, so paid deposits are counted
     * against fewer diets. E.g. deposit 7 paid once with diets A and B: A's copy was MANDATORY and
     * selected, B's OPTIONAL. With B gone, A's copy turns OPTIONAL and, being no longer mandatory,
     * unselected. Matching row deposits take the new mandatory types and visibility; deposit sums
     * and the cart's checked ids follow.
     */
    private fun updateDietDepositsAfterDietRemoved() {
        val uiRefundableDeposits =
            checkDietMandatoryConditionallyDeposits(
                assignDietDataToEachDeposit(
                    dietRefundableDeposits = uiState.value.dietRefundableDeposits
                )
            ).setDefaultVisibility()

        _uiState.update { it.copy(checkedMandatoryDietRefundableDeposits = uiRefundableDeposits) }

        val orderSummaryItems = orderSummaryItems.value ?: return
        val mappedOrderSummaryItems = orderSummaryItems.map { item ->
            if (item is UiOrderInfo) {

                item.copy(
                    dietRefundableDeposits = item.dietRefundableDeposits.map { deposit ->
                        val newDeposit = uiRefundableDeposits.find {
                            // Copies are matched by deposit id, orderDietId and diet item id
                            // together, since the same deposit appears once per diet.
                            it.refundableDepositId == deposit.refundableDepositId &&
                                    it.orderDietId == deposit.orderDietId &&
                                    it.dietItemId == deposit.dietItemId
                        }

                        if (newDeposit != null) {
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

        this.orderSummaryItems.value = mappedOrderSummaryItems
        updateDepositsPrices()
        updateShoppingCartCheckedDepositIds()
    }



    private fun clearSelectedDays() {
        selectedDaysAsString = shoppingCartData.map { it.stringCalendarDays }.flatten().distinct()
    }

    /**
     * The send button is disabled first so the same summary cannot be submitted twice while the
     * request runs. Logged-in users go through orderDataLiveData, guests through
     * sendNoSessionOrder, which is skipped only when no rows exist.
     */
    fun sendOrder() {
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
        val orderSummaryItems = orderSummaryItems.value ?: return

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

    /**
     * Checkout analytics are logged before the value is set, and setting the value is what starts
     * the request through orderDataFetchState.
     */
    private fun sendLoggedInOrder(sendOrderRequest: OrderData) {
        logInitiateCheckoutEvent(sendOrderRequest)
        logBeginCheckoutEvent(sendOrderRequest)
        orderDataLiveData.value = sendOrderRequest
    }

    /**
     * Totals come from the last server price result and are zero before one arrives.
     * calculatePrices also uses this request to ask for prices, so there it carries the totals of
     * the previous answer. Only a saved card's paymentMethodId is sent; a generic option sends an
     * empty id. The delivery cost row is read with first().
     */
    private fun createExistingUserSendOrderRequest(): OrderData {
        val uiPaymentMethods = findUiPaymentMethod()
        val uiSelectedDeliveryAddresses = findUiSelectedDeliveryAddress()
        val uiSelectedPickupPoints = findUiSelectedPickupPoint()
        val networkPrices = _networkPrices.value
        val totalPriceWithDiscount =
            networkPrices?.totalOrderPrice ?: BigDecimal.ZERO
        val discountedPrice = networkPrices?.discountedTotalOrderPrice ?: BigDecimal.ZERO
        val orderDiets = mapShoppingCartDataToOrderDietList(shoppingCartData)

        val uiOnlinePaymentOptions = findUiOnlinePaymentOptions()?.firstOrNull()
        val stripePayment = uiOnlinePaymentOptions?.stripePaymentCards?.firstOrNull { it.isSelected }
        val isSavedCardPayment = findUiOnlinePaymentOptions()?.firstOrNull()?.stripePaymentCards?.firstOrNull { it.isSelected }?.isSavedCard
        val uiEmailAddress = orderSummaryItems.value?.filterIsInstance<UiEmailAddress>()?.firstOrNull()
        val uiPayByLoyaltyPoints = findUiPayByLoyaltyPoints()

        // Computed once and used both as the last online-payment fallback and as its own field.
        val isAllPaidWithPromoCode = isAllPaidWithPromoCode()

        return OrderData(
            // Online is method 0, cash 1 and wire 2. Without a method 0, fall back to loyalty points, then to promo code coverage
            onlinePayment = uiPaymentMethods.firstOrNull { it.itemId == ONLINE_PAYMENT_ID }?.isChecked ?: uiPayByLoyaltyPoints?.isAllPaidWithPoints() ?: isAllPaidWithPromoCode,
            cashPayment = uiPaymentMethods.firstOrNull { it.itemId == CASH_PAYMENT_ID }?.isChecked ?: false,
            wirePayment = uiPaymentMethods.firstOrNull { it.itemId == WIRE_TRANSFER_ID }?.isChecked ?: false,
            totalPrice = totalPriceWithDiscount.defaultPriceScale(),
            discountedPrice = discountedPrice.defaultPriceScale(),
            userAddressId = uiSelectedDeliveryAddresses.firstOrNull()?.userAddressId,
            diets = orderDiets,
            promoCode = promoCode.ifEmpty { null },
            promoCodePrice = null,
            isAllPaidWithPromoCode = isAllPaidWithPromoCode,
            testOrder = testOrder,
            payByPoints = findUiPayByLoyaltyPoints()?.isPayByPointsChecked ?: false,
            isAllPaidWithPoints = uiPayByLoyaltyPoints?.isAllPaidWithPoints() ?: false,
            amountPaidWithPoints = BigDecimal.ZERO,
            email = uiEmailAddress?.takeIf { it.isVisible }?.emailFromInput,
            orderRefundableDepositIds = getOrderRefundableCheckedDepositsIds(),
            paymentMethodId = stripePayment?.takeIf { it.isSavedCard }?.paymentMethodId ?: "",
            paymentOption = stripePayment?.paymentOption ?: OnlinePaymentOption.ONE_TIME_PAYMENT,
            isPaidWithSavedCard = isSavedCardPayment ?: false,
            deliveryCost = findUiOrderDeliveryCost().first().totalDeliveryCost,
            deliveryMethod = deliveryMethod,
            pickupPointId = uiSelectedPickupPoints?.firstOrNull()?.pickupPointId
        )
    }



    /**
     * Builds the request for placing an order without a logged-in session, gathering the selected
     * payment, address, pricing, invoice and consent data from the current summary items.
     */
    private fun createNoAccountSendOrderRequest(): NoSessionOrderData? {
        val orderSummaryData = orderSummaryItems.value ?: return null
        // The cast throws ClassCastException if the store holds another state subtype.
        val orderSummaryFragmentArgs = (orderStore.uiState.value as OrderStore.OrderDataState).orderSummaryFragmentArgs

        val calculateOrderPrices = _networkPrices.value
        val paymentMethods = orderSummaryData.filterIsInstance<UiPaymentMethod>()
        val discountItem = orderSummaryData.filterIsInstance<UiDiscountCode>().firstOrNull()
        val refCodeData = discountItem?.refCodeData
        // Item ids 0, 1 and 2 stand for online payment, cash and wire transfer. A missing or
        // unchecked item counts as not selected.
        val onlinePaymentSelected = paymentMethods.find { it.itemId == ONLINE_PAYMENT_ID }?.isChecked == true
        val cashPaymentSelected = paymentMethods.find { it.itemId == CASH_PAYMENT_ID }?.isChecked == true
        val wirePaymentSelected = paymentMethods.find { it.itemId == WIRE_TRANSFER_ID }?.isChecked == true
        val createAccountSelected = orderSummaryData.filterIsInstance<UiUserAccount>().firstOrNull()?.createAccountCheckboxSelected == true
        val password = orderSummaryData.filterIsInstance<UiUserAccount>().firstOrNull()?.password
        val selectedDeliveryAddressData = orderSummaryFragmentArgs?.selectedDeliveryAddressData
        val pickupPoint = orderSummaryData.filterIsInstance<UiSelectedPickupPoint>().firstOrNull()
        // Both server price fields are zero before a result arrives and are rescaled with
        // defaultPriceScale.
        val discountedTotalOrderPrice = (calculateOrderPrices?.discountedTotalOrderPrice ?: BigDecimal.ZERO).defaultPriceScale()

        // Guest contact data comes from the address for DELIVERY and DIGITAL_PRODUCT and from the
        // pickup point row for PICKUP; missing values are sent as empty strings.
        val userData = when(deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> selectedDeliveryAddressData?.userData
            DeliveryMethod.PICKUP -> pickupPoint?.userData
        }

        // Earliest and latest day strings over all diets, compared as strings; empty when no diet
        // has days.
        val dateFrom = shoppingCartData.map { it.stringCalendarDays }.flatten().minOrNull() ?: ""
        val dateTo = shoppingCartData.map { it.stringCalendarDays }.flatten().maxOrNull() ?: ""
        val invoiceSelected = _uiState.value.invoiceSelected
        val invoiceData = if (invoiceSelected) {
            orderSummaryData.filterIsInstance<UiInvoiceData>().firstOrNull()
        } else {
            null
        }
        // Distinct days across diets: two diets on the same 5 days count as 5.
        val daysCount = shoppingCartData.map { it.stringCalendarDays }.flatten().distinct().size
        // An empty promo code is sent as null.
        val promoCodeDiscount = promoCode.takeIf { it.isNotEmpty() }
        val refundableDepositsIds = getOrderRefundableCheckedDepositsIds()
        val totalOrderPrice = (calculateOrderPrices?.totalOrderPrice ?: BigDecimal.ZERO).defaultPriceScale()
        val agreements = orderSummaryData.filterIsInstance<ConsentItem.UiAgreement>()
        // One owner per name; a null owner is kept once here and dropped by filterNotNull when
        // passed on.
        val dietOwners = shoppingCartData.map { it.dietOwner }.distinctBy { it?.name }
        // The guest all-paid flag is taken from isAllPaidWithPromoCode and is later passed to the
        // provider under that name.
        val isAllPaidWithPoints = isAllPaidWithPromoCode()
        val totalDeliveryCost = orderSummaryData.filterIsInstance<UiOrderDeliveryCost>().firstOrNull()?.totalDeliveryCost ?: BigDecimal.ZERO
        val orderDietList = mapShoppingCartDataToOrderDietList(shoppingCartData)
        // ONE_TIME_PAYMENT when there is no options row or no option is selected.
        val paymentOption = orderSummaryData.filterIsInstance<UiOnlinePaymentOptions>().firstOrNull()?.let { onlinePaymentOptions ->
            onlinePaymentOptions.stripePaymentCards?.find { uiOnlinePaymentOption ->
                uiOnlinePaymentOption.isSelected
            }?.paymentOption
        } ?: OnlinePaymentOption.ONE_TIME_PAYMENT

        // The arguments are positional, so their order must follow the mapper's parameter list;
        // swapping two Strings or two Booleans would still compile.
        val order = orderSummaryNoAccountRequestMapper.mapToRequestBody(
            onlinePaymentSelected,
            cashPaymentSelected,
            wirePaymentSelected,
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



    /**
     * Hides the root layout and shows progress while the guest order is sent. On success it sends
     * the loyalty points toast and the purchase log event, then resolves navigation; on failure it
     * sends HandleSendOrderError. Progress is hidden in both cases. Unlike the logged-in path, no
     * checkout events are logged first.
     */
    private fun sendNoSessionOrder(
        sendOrderRequestBody: NetworkOrderSummaryNoAccountRequest,
        isAllPaidWithPoints: Boolean,
        deliveryCost: BigDecimal,
        orderDietList: List<OrderDiet>,
        password: String?,
    ) {
        viewModelScope.launch {
            setProgressBarVisibility(isVisible = true)
            eventChannel.send(SetRootLayoutVisibility(false))

            val sendOrderResult = orderSummaryProvider.sendNoSessionOrder(
                requestBody = sendOrderRequestBody,
                isAllPaidWithPromoCode = isAllPaidWithPoints,
                deliveryCost = deliveryCost,
                orderDietList = orderDietList,
                password = password,
            )

            when (sendOrderResult) {
                is SendOrderNoSessionResult.Error -> {
                    eventChannel.send(HandleSendOrderError(sendOrderResult.exception))
                    setProgressBarVisibility(isVisible = false)
                }

                is SendOrderNoSessionResult.Success -> {
                    eventChannel.send(ShowAddedLoyaltyPointsToast(sendOrderResult.result.addedLoyaltyPoints))

                    eventChannel.send(
                        LogOrderPurchaseEvent(
                            eventType = FirebaseEventsResult.OK,
                            paymentType = sendOrderResult.result.paymentType
                        )
                    )
                    resolveNavigation(sendOrderResult.result)

                    setProgressBarVisibility(isVisible = false)
                }
            }
        }
    }

    /**
     * Diets without any day are left out, so the result can be shorter than the cart. ALA_CARTE
     * additions become one entry per addition per day tab with that day's count, e.g. an addition
     * picked twice on one day and once on another gives two entries with multipliers 2 and 1.
     * Other additions keep their multiplier, with only the custom schedule days whose multiplier
     * is not 0. Diet deposit ids are sent in reverse order.
     */
    private fun mapShoppingCartDataToOrderDietList(shoppingCartData: List<ShoppingCartData>): List<OrderDiet> {
        val orderDietList = mutableListOf<OrderDiet>()
        shoppingCartData.forEach { data ->
            val allDietDates = data.stringCalendarDays
            // The smallest and largest day strings, compared as strings, become the diet's from
            // and to dates.
            val dietInitDate = allDietDates.minOrNull() ?: return@forEach
            val dietEndDate = allDietDates.maxOrNull() ?: return@forEach

            val orderDiet = OrderDiet(
                dietId = data.dietId,
                orderDietId = data.orderDietId,
                dietVariantId = data.dietVariantId,
                dietCaloricVariantId = data.dietCaloricVariantId,
                dietName = data.dietName,
                dietVariantName = data.dietVariantName,
                caloriesDisplayName = data.caloriesDisplayName,
                dietOwner = data.dietOwner,
                fromDateAsString = dietInitDate,
                toDateAsString = dietEndDate,
                numberOfDays = data.numberOfDays,
                dietPrice = data.dietPrice,
                daysAsString = data.stringCalendarDays,
                additions = if (data.menuType == "ALA_CARTE") {
                    data.alaCarteSelectedAdditions
                        .flatMap { dayAdditions ->
                            val dateString = dayAdditions.tabData.date
                            dayAdditions.selectedAdditions.map { selectedAddition ->
                                OrderAddition(
                                    additionId = selectedAddition.additionId,
                                    name = selectedAddition.addition.name,
                                    type = selectedAddition.addition.type,
                                    multiplier = selectedAddition.count,
                                    price = selectedAddition.addition.price,
                                    additionDays = listOf(
                                        AdditionDay(
                                            dateAsString = dateString,
                                            multiplier = selectedAddition.count
                                        )
                                    ),
                                    smallImage = selectedAddition.addition.image?.squareImage
                                )
                            }
                        }
                } else {
                    data.additions.map {
                        OrderAddition(
                            additionId = it.id,
                            name = it.name,
                            type = it.additionType,
                            multiplier = it.multiplier,
                            price = it.price,
                            additionDays = it.customScheduleSelectedDays
                                .filter { selectedDay -> selectedDay.multiplier != 0 }
                                .map { selectedDay -> AdditionDay(selectedDay.dayAsString, selectedDay.multiplier) },
                            smallImage = it.smallImage
                        )
                    }
                },
                mealsSelectionEnabled = data.mealsSelectionEnabled,
                dietVariantMeals = data.dietVariantMeals,
                orderPeriodId = data.orderPeriodId,
                orderPeriodName = data.orderPeriodName,
                dietRefundableDepositIds = data.selectedDietRefundableDepositsIds
                    .reversed(),
                selectedMeals = if (data.menuType == "ALA_CARTE") {
                    data.selectedMeals
                } else {
                    data.selectedMeals
                },
                pricingModel = data.pricingModel,
                priceInRange = data.priceInRange,
                deliveryDayData = data.deliveryDayData,
                deliveryDayDisplayMode = data.deliveryDayDisplayMode,
                menuType = data.menuType,
                dietVariantMealsForEachDay = data.dietVariantMealsForEachDay
            )
            orderDietList.add(orderDiet)
        }
        return orderDietList
    }

    /**
     * Compares amounts rounded to whole units with HALF_UP, so 0.40 still due counts as nothing
     * due while 0.50 rounds to 1 and counts as due. Any deposit sum rounding above 0 gives false,
     * as does a missing discount code row. Otherwise it is true only when nothing is due and
     * either a promo code or a ref code is set.
     */
    private fun isAllPaidWithPromoCode(): Boolean {
        val uiExpense = findUiExpense()

        val refundableDepositsPrice = uiExpense.refundableDepositsPrice.setScale(0, HALF_UP)
        val hasDepositPricesLeftToPay = refundableDepositsPrice > BigDecimal.ZERO.setScale(0, HALF_UP)
        if (hasDepositPricesLeftToPay) return false

        val promoCode = findUiDiscountCode() ?: return false

        val fullPrice = uiExpense.discountedTotalOrderPriceWithoutDeposits.setScale(0, HALF_UP)
        val promoCodeFromOrderRefData = orderSummaryItems.value?.filterIsInstance<UiDiscountCode>()?.firstOrNull()?.refCodeData?.refCode
        val hasAmountLeftToPay = fullPrice > BigDecimal.ZERO.setScale(0, HALF_UP)
        return !hasAmountLeftToPay && (promoCode.promoCode.isNotEmpty() || !promoCodeFromOrderRefData.isNullOrBlank())

    }

    /**
     * Ids of the selected order-level deposits in row order; empty when there is no deposits row.
     */
    private fun getOrderRefundableCheckedDepositsIds(): List<Long> {
        val deposits = orderSummaryItems.value?.filterIsInstance<UiOrderDeposits>()?.firstOrNull()?.orderDepositsItems
        val selectedIds = deposits
            ?.filter { it.isSelected }
            ?.map { it.refundableDepositId } ?: emptyList()
        return selectedIds
    }



    // Builds the order summary items for the current delivery method and session state.
    private fun createItems(): List<UiOrderSummaryItem> {
        // The delivery area comes from the address or pickup point in uiState and is looked up in
        // the company settings; with none found, no payment method rows are built.
        val selectedAddress = when (deliveryMethod) {
            DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> uiState.value.selectedDeliveryAddressData?.deliveryAreaId
            DeliveryMethod.PICKUP -> uiState.value.pickupPoint?.deliveryAreaId
        }

        val deliveryArea = appPreferences.companyStorage.deliveryAreas.firstOrNull { area ->
            selectedAddress?.let { area.deliveryAreaId == it } ?: false
        }

        // Order-more-meals mode, if any cart entry uses it, hides the add-another-diet row and the
        // discount code row.
        val isOrderMoreMealsMode = shoppingCartData.any { it.isOrderMoreMealsMode }

        // The order of add calls is the order the screen shows after the diet rows: discounts,
        // delivery cost, expense, loyalty points, order info, add-another-diet, order deposits,
        // address or pickup point, discount code, pay by points, invoice, payment methods with
        // their extra rows, payment info, the next button, then for guests the account and
        // agreement rows. The account and agreement rows are added only when at least one payment
        // method row exists.
        return buildList {
            getUserDiscount()?.let {
                add(UiUserDiscount(it, BigDecimal.ZERO, DEFAULT_DELEGATE_ITEM_ID))
            }

            getUserDiscountAmount()?.let {
                add(UiUserDiscountAmount(it, DEFAULT_DELEGATE_ITEM_ID))
            }

            add(UiOrderDeliveryCost(BigDecimal.ZERO, DEFAULT_DELEGATE_ITEM_ID))
            // This UiExpense instance is also handed to the pay-by-points delegate below.
            val expense = UiExpense(
                BigDecimal.ZERO,
                BigDecimal(0),
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                DEFAULT_DELEGATE_ITEM_ID
            )
            add(expense)
            loyaltyDelegatesManager.createLoyaltyPointsDelegate(LoyaltyDelegatesManager.LOYALTY_POINTS_TOP_DELEGATE, BigDecimal.ZERO, 0, 0)?.let { add(it) }

            appPreferences.companyStorage.companyInfo.infoOrderSummary?.let {
                if (it.isNotEmpty())
                    add(
                        UiBottomInfo(
                            description = it,
                            isVisible = true,
                            itemId = DEFAULT_DELEGATE_ITEM_ID
                        )
                    )
            }

            if (!isOrderMoreMealsMode) {
                val addAnotherDietFMButtonVisible = orderSummaryFeature.addAnotherDietFMButtonVisible()
                add(UiAddAnotherDiet(itemId = DEFAULT_DELEGATE_ITEM_ID, isEnabled = true, fittMealsButtonVisible = addAnotherDietFMButtonVisible))
            }

            // First build: order deposits come from the checked mandatory list in uiState.
            // Rebuild: the existing deposit row is kept only while at least one deposit in it is
            // visible; otherwise it is dropped.
            if (orderSummaryItems.value.isNullOrEmpty()) {
                add(
                    UiOrderDeposits(
                        orderDepositsItems = uiState.value.checkedMandatoryOrderRefundableDeposits,
                        itemId = DEFAULT_DELEGATE_ITEM_ID
                    )
                )
            } else {
                val depositItems = findUiOrderDeposits()
                if (depositItems.isNotEmpty() && depositItems.firstOrNull()?.orderDepositsItems?.any { it.isVisible } == true) {
                    addAll(depositItems)
                }
            }

            when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> getSelectedAddress()?.let { add(it) }
                DeliveryMethod.PICKUP -> getSelectedPickupPoint()?.let { add(it) }
            }

            // Logged-in users and guests read different company settings for the promo code form.
            val showPromoCodeForm = if (hasSession) {
                appPreferences.companyStorage.customerAppPromoCodeFormAvailable
            } else appPreferences.companyStorage.showPromoCodeForm == true

            // Guests get an empty ref code holder because setRefCodeResult and
            // clearReferenceDiscount only copy into an existing refCodeData; with null, as for
            // logged-in users, no ref code discount can be stored.
            val refCodeData = if (!hasSession) UiRefCodeData(0L, "", 0.0) else null
            val uiDiscountCode = UiDiscountCode(
                itemId = DEFAULT_DELEGATE_ITEM_ID,
                promoCode = promoCode,
                isPromoCodeSectionVisible = showPromoCodeForm,
                refCodeData = refCodeData
            )

            if (!isOrderMoreMealsMode) {
                add(uiDiscountCode)
            }

            // A rebuild (the screen shown again, e.g. back from choosing the diet's owner) keeps the
            // pay-by-points tick, which the prices already computed and the order sent rest on.
            loyaltyDelegatesManager.createPayByLoyaltyPointsDelegate(expense, orderSummaryItems.value?.filterIsInstance<UiPayByLoyaltyPoints>()?.firstOrNull())?.let { add(it) }

            // A rebuild reuses the invoice row, keeping what was typed in it.
            val invoiceFormData = orderSummaryItems.value?.filterIsInstance<UiInvoiceData>()?.firstOrNull()

            if (_uiState.value.invoiceSelected && invoiceFormAvailable) {
                if (invoiceFormData != null) {
                    add(invoiceFormData)
                } else {
                    add(UiInvoiceData.empty())
                }
            }

            // Built in the order online, cash, wire transfer, each only if the delivery area
            // allows it; none without an area.
            val deliveryMethodPayment = buildList {
                if (deliveryArea?.onlinePaymentsAvailable == true) {
                    add(UiPaymentMethod(false, true, ONLINE_PAYMENT_ID))
                }

                if (deliveryArea?.cashAvailable == true) {
                    add(UiPaymentMethod(false, true, CASH_PAYMENT_ID))
                }

                if (deliveryArea?.wireTransferAvailable == true) {
                    add(UiPaymentMethod(false, true, WIRE_TRANSFER_ID))
                }
            }

            // A rebuild keeps the old rows, with their checked state, only if they carry the same
            // ids in the same order as the new set; otherwise the fresh unchecked rows are used.
            if (orderSummaryItems.value.isNullOrEmpty()) {
                addAll(deliveryMethodPayment)
            } else {
                val uiPaymentMethods = findUiPaymentMethod()
                val paymentMethodsMatch = uiPaymentMethods.map { it.itemId } == deliveryMethodPayment.map { it.itemId }
                if (paymentMethodsMatch) {
                    addAll(uiPaymentMethods)
                } else {
                    addAll(deliveryMethodPayment)
                }
            }

            appPreferences.companyStorage.companyInfo.infoPaymentMethods?.let {
                if (it.isNotEmpty())
                    add(
                        UiBottomInfo(
                            itemId = PAYMENT_INFO_DELEGATE_ID,
                            description = it,
                            isVisible = true
                        )
                    )
            }

            add(UiButtonNext(itemId = DEFAULT_DELEGATE_ITEM_ID, isEnabled = true))

            // The first payment method row is auto-checked on the first build or when the method
            // set changed, and the email or card options row is inserted right after it. Otherwise
            // the earlier checked state stays and the existing email and options rows are inserted
            // after the first method again.
            filterIsInstance<UiPaymentMethod>().firstOrNull()?.let { selectedUiPaymentMethod ->
                val selectedUiPaymentMethodIndex = this.indexOf(selectedUiPaymentMethod)
                val payAfterDeliveryMethodsMatch =
                    findUiPaymentMethod().map { it.itemId } == filterIsInstance<UiPaymentMethod>().map { it.itemId }

                if (orderSummaryItems.value.isNullOrEmpty() || !payAfterDeliveryMethodsMatch) {
                    this@buildList[selectedUiPaymentMethodIndex] = selectedUiPaymentMethod.copy(isChecked = true)

                    if (hasSession && selectedUiPaymentMethod.itemId == ONLINE_PAYMENT_ID) {
                        if (
                            appPreferences.userProfile.email.isBlank() &&
                            (appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.BLUE_MEDIA ||
                                    appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.KEVIN ||
                                    appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.PAYMENNT ||
                                    appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.PAYMOB)
                        ) {
                            // Same condition as in selectPaymentMethodItem, so the email row on
                            // first build matches what a later selection of online payment would
                            // show.
                            this@buildList.add(selectedUiPaymentMethodIndex + 1, UiEmailAddress(null, true, itemId = DEFAULT_DELEGATE_ITEM_ID))
                        }
                    }

                    if (appPreferences.companyStorage.paymentOperator == OnlinePaymentOperator.STRIPE) {
                        val uiOnlinePaymentOptions = UiOnlinePaymentOptions(
                            stripePaymentCards = uiState.value.stripePaymentCards,
                            isVisible = true,
                            itemId = DEFAULT_DELEGATE_ITEM_ID
                        )
                        // The options row lists the cards and generic options that
                        // setupStripePaymentCards put into uiState.
                        this@buildList.add(selectedUiPaymentMethodIndex + 1, uiOnlinePaymentOptions)
                    }
                } else {
                    val uiOnlinePaymentOptions =
                        findUiOnlinePaymentOptions()?.firstOrNull()
                    val uiEmailField = findUiEmailAddress()?.firstOrNull()

                    // Both use the same index, so if both rows exist the options row ends up first
                    // and the email row after it.
                    uiEmailField?.let { this@buildList.add(selectedUiPaymentMethodIndex + 1, it) }
                    uiOnlinePaymentOptions?.let { this@buildList.add(selectedUiPaymentMethodIndex + 1, it) }
                }

                // Guests keep an existing account row, with its password and checkbox, or get a
                // new one set by the company's account creation policy.
                if (!hasSession) {
                    val uiUserAccount = orderSummaryItems.value?.filterIsInstance<UiUserAccount>()?.firstOrNull()

                    uiUserAccount?.let {
                        add(uiUserAccount)
                    } ?: run {
                        // The first value shows the create-account checkbox and the second ticks it.
                        // With no policy, the checkbox is hidden and no account is made.
                        val places = when (appPreferences.companyStorage.userAccountCreationPolicy) {
                            UserAccountCreationPolicy.NOT_REQUIRED -> Pair(true, false)
                            UserAccountCreationPolicy.OPTIONAL -> Pair(true, true)
                            UserAccountCreationPolicy.REQUIRED -> Pair(false, true)
                            UserAccountCreationPolicy.CHECKED_BY_DEFAULT -> Pair(true, true)
                            null -> Pair(false, false)
                        }

                        add(
                            UiUserAccount(
                                createAccountLoyaltyPoints = appPreferences.companyStorage.loyaltyProgram.createAccountPoints ?: 0,
                                createAccountCheckboxVisible = places.first,
                                passwordInfo = RString.res(R.string.passwordpasswordDescription),
                                password = "",
                                repeatPassword = "",
                                createAccountCheckboxSelected = places.second,
                                itemId = DEFAULT_DELEGATE_ITEM_ID
                            )
                        )
                    }
                }

                // Agreement rows are shown to guests only; existing rows are reused so their ticks
                // and errors survive a rebuild.
                val agreements = orderSummaryFeature.mapAgreements(appPreferences.companyStorage.agreements)

                if (agreements.isNotEmpty() && !hasSession) {
                    val uiAgreements = orderSummaryItems.value?.filterIsInstance<ConsentItem.UiAgreement>()

                    if (uiAgreements.isNullOrEmpty()) {
                        addAll(AgreementsHelper.buildSortedAgreementsList(agreements))
                    } else {
                        addAll(uiAgreements)
                    }
                }
            }
        }
    }


    /**
     * Sum of the selected order deposits' prices, a null price counting as 0; 0 without a deposits
     * row.
     */
    private fun getRefundableOrderDepositsPrice(): BigDecimal {
        val uiOrderDeposits =
            orderSummaryItems.value?.filterIsInstance<UiOrderDeposits>()?.firstOrNull()
        val orderDeposits = uiOrderDeposits?.orderDepositsItems

        return orderDeposits.orEmpty()
            .filter { it.isSelected }
            .fold(BigDecimal.valueOf(0)) { prev, curr ->
                prev.add(curr.price ?: BigDecimal(0))
            }
    }

    /**
     * Sum of the selected diet deposits over all order rows, e.g. two diets each with a selected
     * 5.00 deposit give 10.00.
     */
    private fun getRefundableDietsDepositsPrice(): BigDecimal {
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

    /**
     * Builds the address row from uiState plus the company's form flags; contact data is kept only
     * for guests. Null when no address is set.
     */
    private fun getSelectedAddress(): UiSelectedDeliveryAddress? {
        val companyStorage = appPreferences.companyStorage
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
            showStaircaseOnAddressForm = companyStorage.showStaircaseOnAddressForm,
            showFloorOnAddressForm = companyStorage.showFloorOnAddressForm,
            showStaircaseCodeOnAddressForm = companyStorage.showStaircaseCodeOnAddressForm,
            showGateCodeOnAddressForm = companyStorage.showGateCodeOnAddressForm,
            showNoteOnAddressForm = companyStorage.showNoteOnAddressForm,
            showPlaceOfDeliveryOnAddressForm = companyStorage.showPlaceOfDeliveryOnAddressForm,
            showDeliveryHoursOnAddressForm = companyStorage.showDeliveryHoursOnAddressForm,
            latitude = selectedAddress.latitude,
            longitude = selectedAddress.longitude,
            userData = selectedAddress.userData.takeIf { !hasSession },
            invoiceSelected = uiState.value.invoiceSelected,
            regionId = selectedAddress.regionId,
            isOrderMoreMealsMode = shoppingCartData.any { it.isOrderMoreMealsMode },
            itemId = selectedAddress.itemId
        )
    }

    /**
     * Null when no pickup point is set.
     */
    private fun getSelectedPickupPoint(): UiSelectedPickupPoint? {
        val pickupPoint = uiState.value.pickupPoint ?: return null

        return UiSelectedPickupPoint(
            itemId = DEFAULT_DELEGATE_ITEM_ID,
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
            isOrderMoreMealsMode = shoppingCartData.any { it.isOrderMoreMealsMode }
        )
    }

    /**
     * Both user discounts are taken from the first cart entry only.
     */
    private fun getUserDiscount(): BigDecimal? {
        return shoppingCartData.firstOrNull()?.userDiscount
    }

    private fun getUserDiscountAmount(): BigDecimal? {
        return shoppingCartData.firstOrNull()?.userDiscountAmount
    }

    /**
     * Applies the percent row to the local total in place, e.g. a percent value of 0.10 on 200.00
     * gives 20.00 and leaves 180.00. It must follow a fresh countTotalPrice, since it subtracts
     * from whatever total is there. Throws if the row exists with a null percent.
     */
    fun calculateUserDiscountValue() {
        val uiUserDiscount = findUiUserDiscount()
        val uiExpense = findUiExpense()
        if (uiUserDiscount == null) return
        val userDiscountValue = uiExpense.discountedTotalOrderPriceWithoutDeposits
            .multiply(uiUserDiscount.userDiscountPercent!!)
            .setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
        uiUserDiscount.userDiscountValue = userDiscountValue
        uiExpense.discountedTotalOrderPriceWithoutDeposits = uiExpense.discountedTotalOrderPriceWithoutDeposits.subtract(userDiscountValue)
    }

    /**
     * Subtracts a fixed amount from the local total, never going below zero: 30.00 minus 50.00
     * gives 0. Nothing happens without the row or its value.
     */
    fun calculateUserDiscountAmountValue() {
        val uiUserDiscountAmount = findUiUserDiscountAmount()
        val uiExpense = findUiExpense()
        uiUserDiscountAmount?.userDiscountAmountValue?.let {
            uiExpense.discountedTotalOrderPriceWithoutDeposits =
                uiExpense.discountedTotalOrderPriceWithoutDeposits.subtract(it)
                    .let { v -> if (v < BigDecimal.ZERO) BigDecimal.ZERO else v }
        }
    }

    /**
     * Only the delivery cost is recalculated here.
     */
    fun onRemoveAdditionsEventClicked() {
        viewModelScope.launch {
            calculateDeliveryCostValue()
        }
    }

    /**
     * Adds the delivery cost to the local total in place, so it must follow a fresh
     * countTotalPrice and the discount steps. With no order rows left, the cost and both discounts
     * shown are set to zero; the returned cost is still added, and it is zero when the cart is
     * empty.
     */
    internal suspend fun calculateDeliveryCostValue() {
        // Nothing is recalculated before the summary items have been set. The items are read after
        // the cost call, as prices answered meanwhile replace them.
        if (orderSummaryItems.value == null) return
        val deliveryCost = getCalculatedDeliveryCost()
        val currentContent = orderSummaryItems.value ?: return
        val uiOrderInfo = findUiOrderInfo()
        val uiOrderDeliveryCost = findUiOrderDeliveryCost()
        val uiUserDiscount = findUiUserDiscount()
        val uiUserDiscountAmount = findUiUserDiscountAmount()

        if (uiOrderInfo.firstOrNull() == null) {
            uiOrderDeliveryCost.first().apply { totalDeliveryCost = BigDecimal.ZERO }
            uiUserDiscount?.userDiscountValue = BigDecimal.ZERO.setScale(0)
            uiUserDiscountAmount?.userDiscountAmountValue = BigDecimal.ZERO.setScale(0)
        } else {
            uiOrderDeliveryCost.first().apply { totalDeliveryCost = deliveryCost }
        }

        currentContent.filterIsInstance<UiExpense>().first().apply {
            discountedTotalOrderPriceWithoutDeposits = discountedTotalOrderPriceWithoutDeposits.add(deliveryCost)
        }

        // This assignment publishes the in-place changes above.
        orderSummaryItems.value = loyaltyDelegatesManager.invalidate(currentContent)
    }



    /**
     * Builds the cost request from the cart's days and the place of delivery. Logged-in delivery
     * sends the saved address id; guest delivery and every pickup send a delivery area id instead,
     * e.g. a guest delivery gives (null, area id). On error it sends MakeError and returns zero.
     * Diets without days are left out of the request.
     */
    private suspend fun getCalculatedDeliveryCost(): BigDecimal {
        // No delivery cost when no cart item has any calendar days selected
        if (shoppingCartData.isEmpty() || shoppingCartData.all { it.stringCalendarDays.isEmpty() }) {
            return BigDecimal.ZERO.defaultPriceScale()
        }
        setProgressBarVisibility(true)
        val selectedAddress = getSelectedAddress()
        val selectedPickupPoint = getSelectedPickupPoint()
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
     * Logged-in users always go through promo code validation; guests first try the code as a ref
     * code.
     */
    fun resolvePromoCode(code: String) {
        if (hasSession) {
            setPromoCode(code)
        } else {
            setRefCode(code)
        }
    }

    /**
     * A failed ref code lookup falls back to promo code validation. A success clears any promo
     * code first, as promo and ref discounts are never kept together, then applies the percent.
     * Either way the entered code is saved in the store.
     */
    private fun setRefCode(code: String) {
        viewModelScope.launch {
            when (val result = orderSummaryProvider.getReferenceDiscountPercent(code)) {
                is ReferenceDiscountPercentResult.Error -> setPromoCode(code)
                is ReferenceDiscountPercentResult.Success -> {
                    clearPromoCode(true)
                    setRefCodeResult(result.referenceDiscountPercent, code)
                }
            }
            orderSummaryStore.updatePromoCodeData(code)
        }
    }

    /**
     * A null or non-positive percent changes nothing. Otherwise the code and percent go onto the
     * guest's ref holder, the bottom sheet data is refreshed and server prices are requested.
     */
    private fun setRefCodeResult(
        referenceDiscountPercent: Double?,
        code: String,
    ) {
        if (referenceDiscountPercent == null || referenceDiscountPercent <= 0.0) return

        orderSummaryItems.value?.map { uiOrderSummaryItem ->
            if (uiOrderSummaryItem is UiDiscountCode) {
                val updatedRefCodeData =
                    uiOrderSummaryItem.refCodeData?.copy(
                        refCode = code,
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
            setShouldFetchPricesFromApi(true)
        }
    }

    /**
     * Puts the code on the discount row and in the store, then asks the server to validate it. The
     * request needs a delivery area id from the address or pickup point row; without one no
     * validation starts. The total sent is the local total without deposits.
     */
    private fun setPromoCode(promoCode: String) {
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
            val deliveryAreaId =
                when (deliveryMethod) {
                    DeliveryMethod.DIGITAL_PRODUCT,
                    DeliveryMethod.DELIVERY,
                    -> orderSummaryItems.value!!.filterIsInstance<UiSelectedDeliveryAddress>().firstOrNull()?.deliveryAreaId
                    DeliveryMethod.PICKUP -> orderSummaryItems.value!!.filterIsInstance<UiSelectedPickupPoint>().firstOrNull()?.deliveryAreaId
                }
            val code = appPreferences.companyStorage.code
            val discountedTotalOrderPriceWithoutDeposits = findUiExpense().discountedTotalOrderPriceWithoutDeposits
            if (deliveryAreaId != null) {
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
                // Distinct days across all diets, e.g. two diets sharing 5 days send 5.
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

    /**
     * Clears any ref discount first. Without a discount row nothing else happens. Otherwise the
     * code on the row becomes the confirmed promoCode, the row takes the discount type and value
     * in place, and the local total is replaced by the result's discounted price before the rows
     * and bottom sheet are refreshed.
     */
    fun setPromoCodeResult(promoCodeData: UiPromoCodeResult) {
        clearReferenceDiscount()

        promoCode = findUiDiscountCode()?.promoCode ?: return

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



    /**
     * Removes the code and discount from the field and the row, and any ref discount. Throws if
     * the rows are not built. The store's code is kept when updateStorePromoCodeState is false,
     * which deleteShoppingCartItem relies on to reapply it.
     */
    fun clearPromoCode(updateStorePromoCodeState: Boolean) {
        clearReferenceDiscount()
        promoCode = ""
        findUiDiscountCode()?.promoCode = ""
        findUiDiscountCode()?.discountType = null
        findUiDiscountCode()?.discount = null

        orderSummaryItems.value = loyaltyDelegatesManager.invalidate(requireNotNull(orderSummaryItems.value))
        orderSummaryStore.updateBottomSheetData(getSummaryBottomSheetData())

        if (updateStorePromoCodeState) {
            orderSummaryStore.updatePromoCodeData(null)
        }
    }

    /**
     * Blanks the code and sets the percent to 0.0 but keeps the holder, so a later ref result can
     * fill it again.
     */
    private fun clearReferenceDiscount() {
        orderSummaryItems.value = loyaltyDelegatesManager.invalidate(
            requireNotNull(
                orderSummaryItems.value?.map {
                    when (it) {
                        is UiDiscountCode -> it.copy(refCodeData = it.refCodeData?.copy(refCode = "", discountPercent = 0.0))
                        else -> it
                    }
                }
            )
        )
        orderSummaryStore.updateBottomSheetData(getSummaryBottomSheetData())
    }

    /**
     * Drops the addition from the diet's row and its cart entry in place. It neither assigns a new
     * row list nor recomputes any total. Throws NoSuchElementException if no cart entry has this
     * orderDietId.
     */
    fun removeAddition(additionId: Long, orderDietId: Long?) {
        val newAdditionList = findUiOrderInfo().find { it.orderDietId == orderDietId }?.additionList?.filter { it.additionId != additionId }

        orderSummaryItems.value?.filterIsInstance<UiOrderInfo>()?.find { it.orderDietId == orderDietId }?.let {
            it.additionList = newAdditionList ?: emptyList()
        }

        shoppingCartData.first { it.orderDietId == orderDietId }.let { data ->
            data.additions = shoppingCartData.first { it.orderDietId == orderDietId }.additions.filter { it.id != additionId }
        }
    }

    /**
     * Delegates to onAddNewDietClickedAction with this view model as context.
     */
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
        if (cartItem == null) return null

        val entries = mutableListOf<DishSelectionEntry>()
        // to is left-associative, so the key is ((date, mealId), mealIndex), unpacked in two steps
        // below.
        val groups = cartItem.selectedMeals.groupBy {
            it.date to it.mealId to it.mealIndex
        }
        groups.forEach { (key, meals) ->
            val (dateAndMealIdKey, mealIndex) = key
            val (date, mealId) = dateAndMealIdKey

            // Meals without a dish schedule id are skipped; each distinct id counts its meals,
            // e.g. ids 5, 5, 8 in one group give entries for 5 with count 2 and 8 with count 1.
            val dishGroups = meals.mapNotNull { it.dishScheduleId }.groupBy { it }
            dishGroups.forEach { (dishId, dishes) ->
                entries.add(
                    DishSelectionEntry(
                        tabDate = date,
                        mealId = mealId,
                        mealIndex = mealIndex,
                        dishId = dishId,
                        selectedCount = dishes.size
                    )
                )
            }
        }
        return DishSelection(entries)
    }

    /**
     * False once every diet has been deleted.
     */
    fun validateSendOrder(): Boolean = shoppingCartData.isNotEmpty()

    /**
     * Also true when there are no order rows, since all on an empty list is true.
     */
    fun areDietOwnersSelected(): Boolean = findUiOrderInfo().all { it.dietOwner != null }

    /**
     * Stops at the first cart entry that has additions with multiplier 0 and returns their names;
     * later entries are not checked.
     */
    fun validateAdditions(): Pair<Boolean, List<String>?> {
        shoppingCartData.forEach { data ->
            val notApprovedAdditions = data.additions.filter { it.multiplier == 0 }
            if (notApprovedAdditions.isNotEmpty()) {
                return Pair(false, notApprovedAdditions.map { it.name })
            }
        }
        return Pair(true, null)
    }

    /**
     * Delegates to editCustomScheduleAdditionAction with this view model as context.
     */
    fun editCustomScheduleAddition(dayAndMultiplierList: Pair<Long, List<DayAndMultiplier>>, orderDietId: Long?) {
        viewModelScope.launch {
            editCustomScheduleAdditionAction(
                dayAndMultiplierList = dayAndMultiplierList,
                ctx = this@OrderSummaryViewModel,
                orderDietId = orderDietId
            )
        }
    }

    /**
     * The loyalty manager rebuilds the rows for the tick; server prices are then requested, unless
     * no rows exist.
     */
    fun payByPointsCheckedChanged(item: UiPayByLoyaltyPoints, isChecked: Boolean) {
        orderSummaryItems.value = orderSummaryItems.value?.let {
            loyaltyDelegatesManager.payByPointsCheckedChanged(
                delegates = it,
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

    /**
     * Rebuilds the local totals in the same order as on start, then requests server prices.
     */
    fun onDietOwnerSelected(orderDietId: Long?, dietOwner: UiDietOwner?) {
        viewModelScope.launch {
            updateUiOrderInfoWithDietOwner(orderDietId, dietOwner)
            countTotalPrice()
            calculateUserDiscountValue()
            calculateUserDiscountAmountValue()
            calculateDeliveryCostValue()
            orderSummaryItems.value = loyaltyDelegatesManager.invalidate(orderSummaryItems.value!!)
            setShouldFetchPricesFromApi(true)
        }
    }

    /**
     * Ignored when the id or the owner is null.
     */
    private fun updateUiOrderInfoWithDietOwner(orderDietId: Long?, dietOwner: UiDietOwner?) {
        if (orderDietId == null || dietOwner == null)
            return

        updateShoppingCartDataWithDietOwner(orderDietId, dietOwner)
        orderSummaryItems.value?.let { items ->
            orderSummaryItems.value = items.map {
                when (it) {
                    is UiOrderInfo -> {
                        if (it.orderDietId == orderDietId) it.copy(dietOwner = dietOwner) else it
                    }

                    else -> {
                        it
                    }
                }
            }
        }
    }

    /**
     * Throws NoSuchElementException if no cart entry has this id.
     */
    private fun updateShoppingCartDataWithDietOwner(orderDietId: Long?, dietOwner: UiDietOwner?) {
        shoppingCartData.first { it.orderDietId == orderDietId }.dietOwner = dietOwner
    }

    /**
     * Calls dispose on the provider as the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        orderSummaryProvider.dispose()
    }



    /**
     * Args to edit one diet of the cart; null when the id is not in the cart. Both ids point to
     * the same diet, and the whole cart and delivery choice travel along.
     */
    private fun getDietConfigurationFragmentArgs(orderDietId: Long?) =
        shoppingCartData.firstOrNull { it.orderDietId == orderDietId }?.let { shoppingCart ->
            DietConfigurationFragmentArgs(
                dietId = shoppingCart.dietId,
                dietVariantId = shoppingCart.dietVariantId,
                dietCaloricVariantId = shoppingCart.dietCaloricVariantId,
                orderDietId = orderDietId, //  base order diet id
                editedOrderDietId = orderDietId, // base order diet id
                orderPeriodId = shoppingCart.orderPeriodId,
                selectedDietVariantMealsAndMultipliers = shoppingCart.dietVariantMeals.map {
                    Pair(it.dietVariantMealId, it.numberOfDishes)
                },
                // Pair<id, multiplier>
                additionIdsAndMultipliers = shoppingCart.additions.map { Pair(it.id, it.multiplier.toLong()) },
                dietName = shoppingCart.dietName,
                dietDescription = shoppingCart.dietDescription,
                dietImage = shoppingCart.dietImage ?: "",
                testOrder = testOrder,
                orderPath = OrderPath.EDIT_ORDER,
                selectedDeliveryAddressData = uiState.value.selectedDeliveryAddressData,
                shoppingCart = shoppingCartData,
                deliveryMethod = deliveryMethod,
                pickupPoint = uiState.value.pickupPoint,
                dietOwner = shoppingCart.dietOwner,
                menuType = shoppingCart.menuType,
            )
        }

    /**
     * Validate that no order period has zero days.
     */
    fun validateOrderPeriods() = shoppingCartData.all {
        it.numberOfDays != 0L
    }

    /**
     * @return true when user is not logged in
     * @return true when the email field is missing or hidden
     * @return true when the input email is valid
     */
    fun validateEmail(): Boolean {
        if (hasSession.not()) return true
        // Rows not built yet count as invalid.
        val items = orderSummaryItems.value ?: return false
        val emailAddress = items
            .filterIsInstance<UiEmailAddress>()
            .firstOrNull()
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
        // The clicked deposit carries its new isSelected. Order deposits are matched by id; diet
        // deposits by id within the row whose orderDietId and itemId match the deposit's tags. A
        // null type changes no deposit but still refreshes prices. Afterwards deposit sums and
        // cart ids are updated and server prices requested.
        when (changedDepositItem.depositType) {
            DepositType.ORDER -> {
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
            DepositType.DIET -> {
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
            null -> {} // DO NOTHING
        }

        updateDepositsPrices()
        updateShoppingCartCheckedDepositIds()
        (orderSummaryItems.value)?.let {
            orderSummaryItems.value = loyaltyDelegatesManager.invalidate(it)
            setShouldFetchPricesFromApi(shouldFetch = true)
        }
    }

    /**
     * Selects the option with the same paymentMethodId; the list is assigned only when something
     * changed, so reselecting the current option emits nothing.
     */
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
            if (items != newItems) {
                orderSummaryItems.value = newItems
            }
        }
    }

    /**
     * Writes the selected order and diet deposit sums into UiExpense, e.g. an order deposit of
     * 10.00 and two diet deposits of 5.00 give 20.00. Both sums are read from the list as it was
     * before this assignment.
     */
    private fun updateDepositsPrices() {
        orderSummaryItems.value = orderSummaryItems.value?.map { item ->
            when (item) {
                is UiExpense -> {
                    val refundableOrdersTotalPrice = getRefundableOrderDepositsPrice()
                    val refundableDietsTotalPrice = getRefundableDietsDepositsPrice()
                    val finalPrice = refundableOrdersTotalPrice.add(refundableDietsTotalPrice)
                    item.copy(refundableDepositsPrice = finalPrice)
                }
                else -> item
            }
        } ?: return
    }

    /**
     * Removes the diet from the cart in both the order summary and the choose-diet args in
     * OrderStore. If the summary args are null, the choose-diet args get an empty cart.
     */
    private fun deleteDietFromStore(orderDietId: Long) {
        val args = orderStore.uiState.value.orderSummaryFragmentArgs
        val chooseDietArgs = orderStore.uiState.value.chooseADietFragmentArgs

        val currentCart = args?.shoppingCart?.filterNot { it.orderDietId == orderDietId }.orEmpty()

        val updatedArgs = args?.copy(shoppingCart = currentCart)
        val chooseDietUpdatedArgs = chooseDietArgs?.copy(shoppingCart = currentCart)
        updatedArgs?.let { orderStore.updateOrderSummaryFragmentArgs(it) }
        chooseDietUpdatedArgs?.let { orderStore.updateChooseADietFragmentArgs(it) }
    }

    /**
     * The event leads back to the order screen once the last diet is gone.
     */
    private fun navigateToDietListIfCartIsEmpty() {
        viewModelScope.launch {
            if (shoppingCartData.isEmpty()) eventChannel.send(
                OrderSummaryEvent.NavigateToOrderFragment
            )
        }
    }



    /**
     * Logs a remove-from-cart event for one diet and its additions; nothing is logged if the id is
     * not in the cart. The event value is the diet's discount price plus the additions' totals.
     */
    private fun logRemoveFromCartItem(orderDietId: Long) {
        val shoppingCart = shoppingCartData.firstOrNull {
            it.orderDietId == orderDietId
        } ?: return

        val itemsList = mutableListOf<Bundle>()

        val dietInformationAsBundle = Bundle().apply {
            // Formatted with Locale.US so the numbers in the id stay plain ASCII digits.
            putString("item_brand", appPreferences.companyStorage.companyName)
            putString("item_category", "diet")
            putString(
                "item_id",
                String.format(
                    locale = Locale.US,
                    "DIET_%d_%d_%d",
                    shoppingCart.dietId,
                    shoppingCart.dietVariantId,
                    shoppingCart.dietCaloricVariantId
                )
            )
            putString(
                "item_name",
                String.format(
                    locale = Locale.US,
                    "%s · %s · %s · %s · %d",
                    shoppingCart.dietName,
                    shoppingCart.dietVariantName,
                    shoppingCart.caloriesDisplayName,
                    shoppingCart.orderPeriodName ?: "",
                    shoppingCart.numberOfDays
                )
            )
            // Per-day pricing logs the price per day with the day count as quantity;
            // ORDER_PERIOD_PRICE logs the whole price once.
            if (shoppingCart.pricingModel != PricingModel.ORDER_PERIOD_PRICE) {
                putDouble("price", shoppingCart.priceInRange.toDouble())
                putLong("quantity", shoppingCart.numberOfDays)
            } else {
                putDouble("price", shoppingCart.dietPrice.toDouble())
                putLong("quantity", 1L)
            }
        }

        itemsList.add(dietInformationAsBundle)

        // An addition's days are its scheduled days with a multiplier above 0, or the diet's days
        // if it has none. E.g. a DIET addition of 3.00 with 4 scheduled days counts 4 days, total
        // 12.00, quantity 4.
        val uiAdditions = shoppingCart.additions.map { addition ->
            UiAddition(
                addition.id,
                addition.name,
                addition.additionType,
                addition.price,
                addition.customScheduleSelectedDays.count {
                    it.multiplier > 0
                }.takeIf {
                    it > 0
                }?.toLong() ?: shoppingCart.numberOfDays,
                addition.multiplier,
                addition.smallImage,
                addition.id,
            )
        }

        val summedAdditionsPrice = uiAdditions.sumOf {
            val price = it.countUiAdditionPrice(
                numberOfDays = it.days,
            )

            itemsList.add(Bundle().apply {
                putString("item_brand", appPreferences.companyStorage.companyName)
                putString("item_category", "addition")
                putString(
                    "item_id",
                    String.format(
                        locale = Locale.US,
                        "ADDITION_%d",
                        it.additionId
                    )
                )
                putString(
                    "item_name",
                    it.name
                )
                putDouble("price", it.price.toDouble())
                putInt("quantity", it.countAdditionQuantity(
                    it.days
                ))
            })
            price
        }

        val additionAndDiscountPrice =
            shoppingCart.discountPrice.toDouble() + summedAdditionsPrice

        googleAnalyticsEventsHelper.logRemoveFromCartEvent(
            itemsList = itemsList,
            totalPrice = additionAndDiscountPrice
        )
    }

    /**
     * Writes selections back into the cart, where the order request builders read them. Each entry
     * takes its own row's selected diet deposit ids, kept unchanged when there is no row; every
     * entry gets the same selected order deposit ids.
     */
    private fun updateShoppingCartCheckedDepositIds() {
        val items = orderSummaryItems.value ?: return

        val orderInfoItems = items.filterIsInstance<UiOrderInfo>()
        val orderDepositItems = items.filterIsInstance<UiOrderDeposits>().firstOrNull()?.orderDepositsItems

        shoppingCartData.forEach {
            val checkedDepositIds = orderInfoItems.firstOrNull { uiOrderInfo -> uiOrderInfo.itemId == it.itemId && uiOrderInfo.orderDietId == it.orderDietId }?.dietRefundableDeposits?.filter { depositIds -> depositIds.isSelected }?.map { depositId ->
                depositId.refundableDepositId
            }
            if (checkedDepositIds != null) {
                it.selectedDietRefundableDepositsIds = checkedDepositIds
            }
            orderDepositItems?.apply {
                val selectedItems = this.filter { item -> item.isSelected }.map { item -> item.refundableDepositId}
                it.selectedOrderRefundableDepositsIds = selectedItems
            }
        }
    }

    /**
     * The generic options, save card and one-time, are added only if the company's payment options
     * list them, with random ids so each can be picked by paymentMethodId. With saved cards the
     * first card is selected and all else cleared; without them the save-card option starts
     * selected and one-time not. Saved cards come first in the list.
     */
    private fun updateStripePaymentCards(tokens: List<UiOnlinePaymentOption>) {
        val paymentMethods = appPreferences.companyStorage.paymentOptions.orEmpty()

        val multipleOption = UiOnlinePaymentOption(
            PaymentCardOption.PAY_BY_CARD_AND_SAVE_DETAILS.paymentType.toRString(),
            RandomGenerator.generateRandomLong(10).toString(),
            true,
            OnlinePaymentOption.MULTIPLE_CARD_PAYMENT,
            false,
        ).takeIf { multipleOption -> multipleOption.paymentOption in paymentMethods }

        val singleTimePaymentOption = UiOnlinePaymentOption(
            PaymentCardOption.ONE_TIME_PAYMENT.paymentType.toRString(),
            RandomGenerator.generateRandomLong(10).toString(),
            false,
            OnlinePaymentOption.ONE_TIME_PAYMENT,
            false,
        ).takeIf { onlyOneTimePayment -> onlyOneTimePayment.paymentOption in paymentMethods }


        // listOfNotNull drops options the company does not offer.
        val updatedOptions = listOfNotNull(multipleOption, singleTimePaymentOption)

        if (tokens.isNotEmpty()) {
            val selectedItem = tokens.first()
            val newList = (tokens + updatedOptions).map { token ->
                token.copy(isSelected = token.paymentMethodId == selectedItem.paymentMethodId)
            }
            _uiState.update { currentState ->
                currentState.copy(
                    stripePaymentCards = newList
                )
            }
        } else {
            _uiState.update { currentState ->
                currentState.copy(
                    stripePaymentCards = updatedOptions
                )
            }
        }
    }

    /**
     * Sent only when the SDK is initialized.
     */
    fun sendPageViewOrderCheckoutEvent() {
        if (FacebookSdk.isInitialized()) {
            facebookEventsHelper.sendPageViewEvent(EventPageType.ORDER_CHECKOUT)
        }
    }

    fun logOrderCheckoutEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ORDER_CHECKOUT)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ORDER_CHECKOUT)
    }

    /**
     * Sends the initiated checkout event with diets and additions as JSON items. Diets use days as
     * quantity and their price; additions are merged per id with summed multipliers as quantity
     * and summed totals as price. E.g. a DIET addition of 2.00, multiplier 1, in diets of 5 and 10
     * days gives quantity 2 and price 30.00. The amount is the sum of item prices rounded to two
     * places.
     */
    private fun logInitiateCheckoutEvent(orderData: OrderData) {
        if (!FacebookSdk.isInitialized()) return

        val symbolCurrency = appPreferences.companyStorage.currencyCode

        val dietsAsFbEventItem = orderData.diets.map {
            FbOrderItem(
                id = it.generateFbEventDietId(),
                name = it.generateFbEventDietName(),
                quantity = it.numberOfDays.toInt(),
                price = it.dietPrice.toDouble()
            )
        }

        // Each addition takes its diet's days, which countUiAdditionPrice uses below.
        val uiAdditions = orderData.diets.map { orderDiet ->
            orderDiet.additions.map { orderDietAddition ->
                UiAddition(
                    orderDietAddition.additionId,
                    orderDietAddition.name,
                    orderDietAddition.type,
                    orderDietAddition.price,
                    orderDiet.numberOfDays,
                    orderDietAddition.multiplier,
                    orderDietAddition.smallImage,
                    orderDietAddition.additionId,
                )
            }
        }.flatten()

        // Merge additions with the same id across diets, summing their multipliers and days
        val additions = uiAdditions.groupBy { it.additionId }
            .map { (additionId, additions) ->
                AdditionDaysAndMultiplier(
                    id = additionId,
                    multiplier = additions.sumOf { it.multiplier },
                    numberOfDays = additions.sumOf { it.days }
                )
            }.mapNotNull { multiplyAdditionData ->
                val uiAddition = uiAdditions.firstOrNull { it.additionId == multiplyAdditionData.id } ?: return@mapNotNull null
                FbOrderItem(
                    id = uiAddition.generateFbEventAdditionId(),
                    name = uiAddition.name,
                    quantity = multiplyAdditionData.multiplier,
                    price = uiAdditions.filter { it.additionId == multiplyAdditionData.id }
                        .sumOf { BigDecimal.valueOf(it.countUiAdditionPrice(it.days)) }.toDouble()
                )
            }

        val contents = dietsAsFbEventItem + additions
        val totalPrice = contents.sumOf { it.price }
        val extraParameters = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, symbolCurrency)
            putString("fb_initiate_checkout_items", gson.toJson(contents))
        }

        facebookEventsHelper.sendEvent(
            eventName = AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
            eventPageType = EventPageType.ORDER_CHECKOUT,
            extraEventParams = extraParameters,
            amountValue = totalPrice.toBigDecimal().setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
        )
    }



    /**
     * Stores the args in OrderStore before the navigation event; nothing happens if the diet is
     * not in the cart.
     */
    fun onSelectDeliveryDaysClicked(orderDietId: Long? = null) {
        viewModelScope.launch {
            val dietConfigurationFragmentArgs = getDietConfigurationFragmentArgs(orderDietId)
                ?: return@launch
            orderStore.updateDietConfigurationFragmentArgs(dietConfigurationFragmentArgs)
            eventChannel.send(OrderSummaryEvent.NavigateToDietConfigurationFragment)
        }
    }

    /**
     * Reuses the current summary args for the additions screen with the EDIT_ADDITIONS path. The
     * cast throws if the store holds another state type; null args stop here.
     */
    fun onEditAdditionsClicked(orderDietId: Long) {
        viewModelScope.launch {
            val currentFragmentArgs =
                (orderStore.uiState.value as OrderStore.OrderDataState).orderSummaryFragmentArgs
                    ?: return@launch

            val updatedFragmentArgs = ChooseAdditionsFragmentArgs(
                currentFragmentArgs.additions,
                currentFragmentArgs.selectedDaysAsString,
                orderDietId,
                currentFragmentArgs.testOrder,
                true,
                OrderPath.EDIT_ADDITIONS,
                currentFragmentArgs.selectedDeliveryAddressData,
                currentFragmentArgs.shoppingCart,
                currentFragmentArgs.deliveryMethod,
                currentFragmentArgs.pickupPoint
            )
            orderStore.updateChooseAdditionsFragmentArgs(updatedFragmentArgs)
            eventChannel.send(OrderSummaryEvent.NavigateToChooseAdditions)
        }
    }

    /**
     * The cast throws if the store holds another state type.
     */
    fun getOrderSummaryFragmentArgs(): OrderSummaryFragmentArgs? {
        return (orderStore.uiState.value as OrderStore.OrderDataState).orderSummaryFragmentArgs
    }

    /**
     * Logs the begin-checkout event with one item per diet and one per addition id. The value is
     * the additions' total plus the discount prices summed over the cart.
     */
    private fun logBeginCheckoutEvent(orderData: OrderData) {
        val items = mutableListOf<Bundle>()

        orderData.diets.forEach { orderDiet ->
            val dietBundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_BRAND, appPreferences.companyStorage.companyName)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "diet")
                putString(
                    FirebaseAnalytics.Param.ITEM_ID,
                    String.format(
                        Locale.US,
                        "DIET_%d_%d_%d",
                        orderDiet.dietId,
                        orderDiet.dietVariantId,
                        orderDiet.dietCaloricVariantId
                    )
                )
                putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    String.format(
                        Locale.US,
                        "%s · %s · %s · %s · %d",
                        orderDiet.dietName,
                        orderDiet.dietVariantName,
                        orderDiet.caloriesDisplayName,
                        orderDiet.orderPeriodName ?: "",
                        orderDiet.numberOfDays
                    )
                )
                if (orderDiet.pricingModel != PricingModel.ORDER_PERIOD_PRICE) {
                    putDouble(FirebaseAnalytics.Param.PRICE, orderDiet.priceInRange.toDouble())
                    putLong(FirebaseAnalytics.Param.QUANTITY, orderDiet.numberOfDays.toLong())
                } else {
                    putDouble(FirebaseAnalytics.Param.PRICE, orderDiet.dietPrice.toDouble())
                    putLong(FirebaseAnalytics.Param.QUANTITY, 1L)
                }

            }
            items.add(dietBundle)
        }

        // Each addition takes its diet's days so the merge below can sum them.
        val additionsWithParentUuid = orderData.diets.map { orderDiet ->
            orderDiet.additions.map {
                UiAddition(
                    it.additionId, it.name, it.type, it.price, orderDiet.numberOfDays,
                    it.multiplier, it.smallImage, it.additionId
                )
            }
        }.flatten()
        // Sums multipliers and days of all entries sharing the same addition id
        val additions = additionsWithParentUuid
            .groupBy { it.additionId }
            .map { entry ->
                AdditionDaysAndMultiplier(entry.key, entry.value
                    .sumOf { it.multiplier }, entry.value
                    .sumOf { it.days })
            }
        var totalAdditionPrice = 0.0
        // find returns the first entry with this id, which gives the name and unit price. Total
        // and quantity sum each entry's own days and multiplier. For example, a DIET addition in
        // diets of 5 and 10 days is counted as 15 days.
        additions.forEach { day ->
            additionsWithParentUuid.find { it.additionId == day.id }?.let { uiAddition ->
                val sameAdditions = additionsWithParentUuid.filter { it.additionId == day.id }
                totalAdditionPrice += sameAdditions.sumOf { BigDecimal.valueOf(it.countUiAdditionPrice(it.days)) }.toDouble()
                items.add(Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, appPreferences.companyStorage.companyName)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "addition")
                    putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        String.format(Locale.US, "ADDITION_%d", uiAddition.additionId)
                    )
                    putString(FirebaseAnalytics.Param.ITEM_NAME, uiAddition.name)
                    putDouble(FirebaseAnalytics.Param.PRICE, uiAddition.price.toDouble())
                    putInt(
                        FirebaseAnalytics.Param.QUANTITY,
                        sameAdditions.sumOf { it.countAdditionQuantity(it.days) }
                    )
                })
            }
        }

        // Read from the cart, not from orderData.
        val discount = shoppingCartData.sumOf {
            it.discountPrice.toDouble()
        }
        googleAnalyticsEventsHelper.logBeginCheckoutEvent(items, totalAdditionPrice + discount)
    }

    /**
     * E.g. 10 days with multiplier 2: DIET gives 10, DIET_MULTIPLE 20, CUSTOM_SCHEDULE and ORDER
     * 2.
     */
    private fun UiAddition.countAdditionQuantity(numberOfDays: Long): Int {
        return when (type) {
            AdditionType.DIET -> numberOfDays.toInt()
            AdditionType.DIET_MULTIPLE -> numberOfDays.toInt() * multiplier
            AdditionType.CUSTOM_SCHEDULE -> multiplier
            AdditionType.ORDER -> multiplier
        }
    }

    /**
     * Same rules as countAdditionPrice, returned as a Double: DIET_MULTIPLE at 1.25 for 10 days
     * and multiplier 2 gives 25.00.
     */
    private fun UiAddition.countUiAdditionPrice(numberOfDays: Long): Double {
        var totalPrice = BigDecimal.ZERO
        val additionPrice = when (type) {
            AdditionType.DIET -> {
                price.multiply(numberOfDays.toBigDecimal())
                    .setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
            }

            AdditionType.CUSTOM_SCHEDULE,
            AdditionType.ORDER -> {
                price.multiply(multiplier.toBigDecimal())
                    .setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
            }

            AdditionType.DIET_MULTIPLE -> {
                price.multiply(numberOfDays.toBigDecimal())
                    .multiply(multiplier.toBigDecimal())
                    .setScale(DEFAULT_PRICE_SCALE, RoundingMode.HALF_UP)
            }
        }
        totalPrice += additionPrice
        return totalPrice.toDouble()
    }



    /**
     * The addition must exist in the args; first throws otherwise.
     */
    fun onEditCustomScheduleAdditionClicked(additionId: Long, orderDietId: Long?) {
        viewModelScope.launch {
            val orderSummaryFragmentArgs = getOrderSummaryFragmentArgs() ?: return@launch
            val addition = orderSummaryFragmentArgs.additions.first { it.id == additionId }
            // Every selected day starts with a zero multiplier
            val daysAndMultipliers = orderSummaryFragmentArgs.selectedDaysAsString.map { day ->
                DayAndMultiplier(day, 0)
            }
            eventChannel.send(
                OrderSummaryEvent.NavigateToChooseAdditionsDetailsFragment(
                    ChooseAdditionsDetailsFragmentArgs(
                        addition.copy(customScheduleSelectedDays = daysAndMultipliers),
                        ChooseAdditionsDetailsScreenType.EDIT,
                        orderDietId
                    )
                )
            )
        }
    }

    /**
     * The cast throws if the store holds another state type.
     */
    fun editDeliveryAddress(userAddressId: Long?, pickupPointId: Long?) {
        viewModelScope.launch {
            val orderSummaryFragmentArgs =
                (orderStore.uiState.value as OrderStore.OrderDataState).orderSummaryFragmentArgs
            orderStore.updateChooseADeliveryAddressArgs(
                chooseADeliveryAddressArgs = ChooseADeliveryAddressArgs(
                    userAddressId,
                    pickupPointId,
                    DeliveryMethodNavigationSource.ORDER_SUMMARY,
                    null,
                    // Passed on only for guests, and only for the matching delivery method
                    orderSummaryFragmentArgs?.selectedDeliveryAddressData.takeIf {
                        !hasSession && deliveryMethod == DeliveryMethod.DELIVERY
                    },
                    orderSummaryFragmentArgs?.pickupPoint?.userData.takeIf {
                        !hasSession && deliveryMethod == DeliveryMethod.PICKUP
                    },
                    orderSummaryFragmentArgs,
                    null
                )
            )
            eventChannel.send(OrderSummaryEvent.NavigateToChooseDeliveryAddress)
        }
    }

    /**
     * Flips the invoice flag in uiState and on the address or pickup row of the current method.
     * Switching on appends an empty invoice row at the end of the list unless one exists;
     * switching off removes it, losing what was typed.
     */
    fun onInvoiceCheckboxClicked() {
        val memories = orderSummaryItems.value ?: return

        val invoiceSelected = _uiState.value.invoiceSelected
        val newInvoiceSelected = !invoiceSelected

        _uiState.updateAndGet {
            it.copy(invoiceSelected = newInvoiceSelected)
        }

        val updatedSummaryItems = memories.map { item ->
            when {
                item is UiSelectedDeliveryAddress && (deliveryMethod == DeliveryMethod.DELIVERY || deliveryMethod == DeliveryMethod.DIGITAL_PRODUCT) ->
                    item.copy(invoiceSelected = newInvoiceSelected)

                item is UiSelectedPickupPoint && deliveryMethod == DeliveryMethod.PICKUP ->
                    item.copy(invoiceSelected = newInvoiceSelected)

                else -> item
            }
        }

        // Branches on the value before the flip.
        orderSummaryItems.value = when (invoiceSelected) {
            false -> {
                val memoriesContainInvoiceData = updatedSummaryItems.any { it is UiInvoiceData }
                if (!memoriesContainInvoiceData) {
                    val memoriesMutableList = updatedSummaryItems.toMutableList()
                    memoriesMutableList.add(UiInvoiceData.empty())

                    memoriesMutableList
                } else {
                    updatedSummaryItems
                }
            }

            true -> {
                val memoriesWithoutInvoiceData = updatedSummaryItems.filter { it !is UiInvoiceData }
                memoriesWithoutInvoiceData
            }
        }
    }

    /**
     * Fills the invoice row from the delivery address: companyName, nipNumber, city, postcode and
     * an address such as "Main 5 / 2", or "Main 5" when the apartment is blank. A pickup point
     * gives only companyName and nipNumber. Nothing happens without args or a place; without an
     * invoice row none is added, but PopulateInvoiceData is still sent.
     */
    fun onCopyInvoiceDataClicked() {
        viewModelScope.launch {
            val selectedInvoice: UiInvoiceData = when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                    getOrderSummaryFragmentArgs()?.selectedDeliveryAddressData?.let { uiDeliveryData ->
                        UiInvoiceData(
                            companyName = uiDeliveryData.userData?.companyName.orEmpty(),
                            nipNumber = uiDeliveryData.userData?.nipNumber.orEmpty(),
                            city = uiDeliveryData.city,
                            postalCode = uiDeliveryData.postcode,
                            address =
                            uiDeliveryData.street + " " + uiDeliveryData.buildingNumber +
                                uiDeliveryData.takeIf { it.apartmentNumber.isNotBlank() }
                                    ?.let {
                                        " / ${it.apartmentNumber}"
                                    }.orEmpty(),
                            0L
                        )
                    } ?: return@launch

                DeliveryMethod.PICKUP -> getOrderSummaryFragmentArgs()?.pickupPoint?.let { uiPickupPoint ->
                    UiInvoiceData(
                        companyName = uiPickupPoint.userData?.companyName.orEmpty(),
                        nipNumber = uiPickupPoint.userData?.nipNumber.orEmpty(),
                        city = "",
                        postalCode = "",
                        address = "",
                        0L
                    )
                } ?: return@launch
            }

            val memories = orderSummaryItems.value
            memories?.map {
                when (it) {
                    is UiInvoiceData -> selectedInvoice
                    else -> it
                }
            }?.let { orderSummaryItems.value = it }

            eventChannel.send(OrderSummaryEvent.PopulateInvoiceData(selectedInvoice))
        }
    }

    /**
     * Returns an error string resource, or null when valid. For country code "pl" the NIP number
     * goes through NipValidator; elsewhere it only has to be non-blank and at most 50 characters.
     * Every other field only has to be non-blank.
     */
    @StringRes
    fun validateInvoiceFormField(type: UiInvoiceDataInputType,
                                 field: TextInputLayout): Int? {
        val invoiceDataInput = field.getInputText()

        return when (type) {
            UiInvoiceDataInputType.NIP_NUMBER -> if (countryCode == "pl") {
                if (NipValidator.isNipValid(invoiceDataInput)) {
                    null
                } else {
                    R.string.globalerrorsincorrectNip
                }
            } else {
                if (invoiceDataInput.isBlank() || invoiceDataInput.length > 50) {
                    R.string.globalerrorsincorrectNip
                } else {
                    null
                }
            }

            else -> if (invoiceDataInput.isBlank()) {
                R.string.globalerrorsinputRequired
            } else {
                null
            }
        }
    }



    /**
     * Changes only the chosen field of the invoice row; nothing without rows.
     */
    fun updateInvoiceFormField(inputType: UiInvoiceDataInputType, inputText: String) {
        orderSummaryItems.value = orderSummaryItems.value?.map { item ->
            if (item is UiInvoiceData) {
                when (inputType) {
                    UiInvoiceDataInputType.COMPANY_NAME -> item.copy(companyName = inputText)
                    UiInvoiceDataInputType.NIP_NUMBER -> item.copy(nipNumber = inputText)
                    UiInvoiceDataInputType.CITY -> item.copy(city = inputText)
                    UiInvoiceDataInputType.POST_CODE -> item.copy(postalCode = inputText)
                    UiInvoiceDataInputType.ADDRESS -> item.copy(address = inputText)
                }
            } else {
                item
            }
        } ?: return
    }

    /**
     * An empty URL is used when the document is missing; when getUrlInfo returns null no event is
     * sent.
     */
    fun onLoyaltyProgramRegulationsClicked() {
        viewModelScope.launch {
            val url = appPreferences.companyStorage.documents
                .firstOrNull { it.code == DocumentType.LOYALTY_PROGRAM }
                ?.document
                .orEmpty()

            UrlHelper.getUrlInfo(url)?.let { isExternalUrl ->
                eventChannel.send(OrderSummaryEvent.NavigateToLoyaltyProgramRegulations(url, isExternalUrl))
            }
        }
    }

    fun onCreateAccountCheckboxClicked() {
        orderSummaryItems.value = orderSummaryItems.value?.let { items ->
            loyaltyDelegatesManager.invalidate(
                items.map { item ->
                    if (item is UiUserAccount) {
                        item.copy(createAccountCheckboxSelected = !item.createAccountCheckboxSelected)
                    } else {
                        item
                    }
                },
            )
        } ?: return
    }

    /**
     * The clicked agreement, matched by id and name, takes its new state and a required error when
     * it is required and not ticked; agreements whose master is the clicked one follow it. A
     * sub-agreement then updates its master: ticking any sub ticks the master and clears its
     * error, while unticking the last ticked sub unticks the master and flags it if required. The
     * list is emitted only when something changed.
     */
    fun onAgreementCheckboxClicked(uiAgreement: UiAgreement) {
        orderSummaryItems.value.let { orderSummaryItems ->
            if (orderSummaryItems == null) {
                return
            }

            val updatedList = orderSummaryItems.map { item ->
                when {
                    item is UiAgreement && item.id == uiAgreement.id && item.name == uiAgreement.name ->
                        item.copy(
                            isSelected = uiAgreement.isSelected,
                            error = RString.res(R.string.globalerrorsinputRequired)
                                .takeIf { uiAgreement.required && uiAgreement.isSelected != true },
                        )
                    item is UiAgreement && item.masterAgreementCode == uiAgreement.code ->
                        item.copy(isSelected = uiAgreement.isSelected)
                    else -> item
                }
            }.let { list ->
                // Keep the master agreement in sync with the state of its sub-agreements
                uiAgreement.masterAgreementCode?.let { masterCode ->
                    if (uiAgreement.isSelected == true) {
                        list.map { item ->
                            if (item is UiAgreement && item.code == masterCode) {
                                item.copy(isSelected = true, error = null)
                            } else {
                                item
                            }
                        }
                    } else {
                        // Checked on the list that already holds the click, so the clicked sub
                        // counts as unticked.
                        val hasOtherSelected = list.filterIsInstance<UiAgreement>()
                            .filter { it.masterAgreementCode == masterCode }
                            .any { it.isSelected == true }
                        if (!hasOtherSelected) {
                            list.map { item ->
                                if (item is UiAgreement && item.code == masterCode) {
                                    item.copy(
                                        isSelected = false,
                                        error = RString.res(R.string.globalerrorsinputRequired).takeIf { item.required },
                                    )
                                } else {
                                    item
                                }
                            }
                        } else {
                            list
                        }
                    }
                } ?: list
            }

            if (orderSummaryItems != updatedList) {
                this.orderSummaryItems.value = loyaltyDelegatesManager.invalidate(updatedList)
            }
        }
    }

    /**
     * Typing clears any error on the email row.
     */
    fun onEmailInputTextChanged(emailAddress: String) {
        orderSummaryItems.value = orderSummaryItems.value?.map { item ->
            if (item is UiEmailAddress) item.copy(emailFromInput = emailAddress, error = null) else item
        } ?: return
    }

    /**
     * Refreshes the bottom sheet data in the store before the screen is asked to show it.
     */
    fun onSendOrderLayoutCLicked() {
        viewModelScope.launch {
            orderSummaryStore.updateBottomSheetData(getSummaryBottomSheetData())
            eventChannel.send(OrderSummaryEvent.ShowSummaryBottomSheet)
        }
    }


    /**
     * Totals come from UiExpense, which replacePrices fills from the server. The price without
     * discount is shown only when it is higher than the amount due, e.g. 120.00 against 100.00,
     * and is null when they are equal.
     */
    private fun getSummaryBottomSheetData(): UiSummaryBottomSheetData {
        val uiOrderSummaryItems = orderSummaryItems.value
        val uiOrderSummaryLoyaltyPoints =
            uiOrderSummaryItems?.filterIsInstance<UiOrderSummaryLoyaltyPoints>()?.firstOrNull()
        val uiDeliveryCost =
            uiOrderSummaryItems?.filterIsInstance<UiOrderDeliveryCost>()?.firstOrNull()
        val uiExpense =
            orderSummaryItems.value?.filterIsInstance<UiExpense>()?.firstOrNull()
        val deliveryPrice = uiDeliveryCost?.totalDeliveryCost ?: BigDecimal.ZERO
        val dietsPrice = uiExpense?.orderDietsCost ?: BigDecimal.ZERO
        val refundablePrice =
            uiExpense?.refundableDepositsPrice ?: BigDecimal.ZERO
        val totalPrice =
            uiExpense?.discountedTotalOrderPrice ?: BigDecimal.ZERO
        val uiRefCodeData: UiRefCodeData? =
            uiOrderSummaryItems?.filterIsInstance<UiDiscountCode>()?.firstOrNull()?.refCodeData
        val originalTotalPrice = uiExpense?.totalOrderPrice ?: BigDecimal.ZERO
        val originalTotalPriceToDisplay =
            originalTotalPrice.defaultPriceScale()
                .takeIf { it > totalPrice }

        val uiDiscountCode =
            uiOrderSummaryItems?.filterIsInstance<UiDiscountCode>()?.firstOrNull()
        val uiUserDiscountAmount =
            uiOrderSummaryItems?.filterIsInstance<UiUserDiscountAmount>()?.firstOrNull()
        val uiUserDiscount =
            uiOrderSummaryItems?.filterIsInstance<UiUserDiscount>()?.firstOrNull()

        // Only the diets price is rescaled here. The other prices are passed on with the scale they
        // arrived with.
        return UiSummaryBottomSheetData(
            orderValue = dietsPrice.defaultPriceScale(),
            deliveryCost = deliveryPrice,
            depositsCost = refundablePrice,
            paymentDue = totalPrice,
            paymentDueWithoutDiscount = originalTotalPriceToDisplay,
            loyaltyPoints = uiOrderSummaryLoyaltyPoints?.points ?: 0,
            uiDiscountCodeData = uiDiscountCode,
            userPercentDiscount = uiUserDiscount,
            userDiscount = uiUserDiscountAmount,
            refCodeData = uiRefCodeData
        )
    }

    fun hasSession(): Boolean {
        return hasSession
    }

    /**
     * The invoice flag is read from the address or pickup row of the current method; off means
     * valid. When on, all five invoice fields must be non-blank, and a missing invoice row fails.
     */
    fun validateInvoiceData(): Boolean {
        val items = orderSummaryItems.value

        val isInvoiceSelected =
            when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                    items
                        ?.filterIsInstance<UiSelectedDeliveryAddress>()
                        ?.firstOrNull()?.invoiceSelected

                DeliveryMethod.PICKUP ->
                    items
                        ?.filterIsInstance<UiSelectedPickupPoint>()
                        ?.firstOrNull()?.invoiceSelected
            } ?: false

        if (!isInvoiceSelected) return true

        val uiInvoiceData =
            orderSummaryItems
                .value
                ?.filterIsInstance<UiInvoiceData>()
                ?.firstOrNull()

        val allInvoiceDataIsPresent =
            !uiInvoiceData?.companyName.isNullOrBlank() &&
                    !uiInvoiceData?.nipNumber.isNullOrBlank() &&
                    !uiInvoiceData?.city.isNullOrBlank() &&
                    !uiInvoiceData?.postalCode.isNullOrBlank() &&
                    !uiInvoiceData?.address.isNullOrBlank()

        return allInvoiceDataIsPresent
    }

    /**
     * repeatPasswordSection picks which field the text goes to.
     */
    fun onPasswordChanged(
        repeatPasswordSection: Boolean,
        password: String
    ) {
        val items = orderSummaryItems.value ?: return

        orderSummaryItems.value = items.map { item ->
            when (item) {
                is UiUserAccount -> {
                    if (repeatPasswordSection) {
                        item.copy(repeatPassword = password)
                    } else {
                        item.copy(password = password)
                    }
                }

                else -> item
            }
        }
    }

    fun isCreateAccountSelected(): Boolean {
        return orderSummaryItems.value
            ?.filterIsInstance<UiUserAccount>()
            ?.firstOrNull()
            ?.createAccountCheckboxSelected
            ?: false
    }

    /**
     * Logged-in users skip agreements. When a required agreement is unticked, every required
     * unticked row gets an error, every other agreement row has its error cleared, and false is
     * returned.
     */
    fun validateAgreements(): Boolean {
        if (hasSession) return true

        val items = orderSummaryItems.value

        val hasErrors = items
            ?.filterIsInstance<ConsentItem.UiAgreement>()
            ?.filter { it.required }
            ?.any { it.isSelected != true }
            ?: false

        if (!hasErrors) return true

        orderSummaryItems.value = items?.map { item ->
            when (item) {
                is ConsentItem.UiAgreement -> {
                    if (item.required && item.isSelected != true) {
                        item.copy(error = RString.res(R.string.globalerrorsinputRequired))
                    } else {
                        item.copy(error = null)
                    }
                }

                else -> item
            }
        }

        return false
    }

    /**
     * Only guests who chose to create an account are checked; the result is the negation of
     * isUserLoginAvailable for the email from the address or pickup point. Without an email it
     * returns true; in every other case false.
     */
    suspend fun validateUserAccountExists(): Boolean {
        return if (!hasSession && isCreateAccountSelected()) {
            val userEmail = when (deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                    getSelectedAddress()?.userData?.email
                }

                DeliveryMethod.PICKUP -> {
                    getSelectedPickupPoint()?.userData?.email
                }
            } ?: return true

            !orderSummaryProvider.isUserLoginAvailable(userEmail)
        } else {
            false
        }
    }

    fun isLoyaltyProgramEnabled() = loyaltyProgramEnabled


    // Moves the selected ala carte tab of the matching order item one tab to the right
    fun onAlaCarteTabLayoutRightButtonClicked(uiOrderInfo: UiOrderInfo) {
        // Tabs holding meals or additions are sorted by date here; with no tab chosen, the first
        // counts as current. If the chosen tab is no longer in the list, indexOf gives -1 and the
        // next tab is the first. At the last tab the launch returns from inside map, so no list is
        // assigned.
        viewModelScope.launch {
            val items = orderSummaryItems.value ?: return@launch
            orderSummaryItems.value = items.map { item ->
                if (item is UiOrderInfo && item.itemId == uiOrderInfo.itemId && item.orderDietId == uiOrderInfo.orderDietId) {
                    val alaCarteTabsWithActiveMeals = item.alaCarteSelectedMeals.map { it.tabData }
                        .plus(item.alaCarteSelectedAdditions.map { it.tabData })
                        .toSet()
                        .sortedBy { it.date }
                    val currentlySelectedTabIndex = alaCarteTabsWithActiveMeals.indexOf(item.alaCarteSelectedTab ?: alaCarteTabsWithActiveMeals.first())
                    val newTab = if (currentlySelectedTabIndex + 1 > alaCarteTabsWithActiveMeals.lastIndex) {
                        return@launch
                    } else {
                        alaCarteTabsWithActiveMeals[currentlySelectedTabIndex + 1]
                    }
                    item.copy(alaCarteSelectedTab = newTab)
                } else {
                    item
                }
            }
        }
    }

    // Moves the selected ala carte tab of the matching order item one tab to the left
    fun onAlaCarteTabLayoutLeftButtonClicked(uiOrderInfo: UiOrderInfo) {
        // At the first tab, or when the chosen tab is gone and indexOf gives -1, the launch
        // returns and nothing is assigned.
        viewModelScope.launch {
            val items = orderSummaryItems.value ?: return@launch
            orderSummaryItems.value = items.map { item ->
                if (item is UiOrderInfo && item.itemId == uiOrderInfo.itemId && item.orderDietId == uiOrderInfo.orderDietId) {
                    val alaCarteTabsWithActiveMeals = item.alaCarteSelectedMeals.map { it.tabData }
                        .plus(item.alaCarteSelectedAdditions.map { it.tabData })
                        .toSet()
                        .sortedBy { it.date }
                    val currentlySelectedTabIndex = alaCarteTabsWithActiveMeals.indexOf(item.alaCarteSelectedTab ?: alaCarteTabsWithActiveMeals.first())
                    val newTab = if (currentlySelectedTabIndex - 1 < 0) {
                        return@launch
                    } else {
                        alaCarteTabsWithActiveMeals[currentlySelectedTabIndex - 1]
                    }
                    item.copy(alaCarteSelectedTab = newTab)
                } else {
                    item
                }
            }
        }
    }

    /**
     * Does nothing when no matching row exists or the tab is already selected.
     */
    fun onAlaCarteTabSelected(item: UiOrderInfo, tab: AlaCarteTabData) {
        viewModelScope.launch {
            val items = orderSummaryItems.value ?: return@launch
            items.find { currentItem ->
                currentItem is UiOrderInfo && currentItem.itemId == item.itemId && currentItem.orderDietId == item.orderDietId && currentItem.alaCarteSelectedTab != tab
            } ?: return@launch
            orderSummaryItems.value = items.map { currentItem ->
                if (currentItem is UiOrderInfo && currentItem.itemId == item.itemId && currentItem.orderDietId == item.orderDietId && currentItem.alaCarteSelectedTab != tab) {
                    currentItem.copy(alaCarteSelectedTab = tab)
                } else {
                    currentItem
                }
            }
        }
    }


    fun setProgressBarVisibility(isVisible: Boolean) {
        _uiState.update { state -> state.copy(isProgressBarVisible = isVisible) }
    }

    /**
     * Without a usable URL, when getUrlInfo returns null, no event is sent.
     */
    fun onPrivacyPolicyClicked() {
        viewModelScope.launch {
            val documentUrl = appPreferences.companyStorage.documents.find {
                it.code == DocumentType.PRIVACY_POLICY
            }?.document ?: ""
            val hasPdf = UrlHelper.getUrlInfo(documentUrl) ?: return@launch
            val event = OrderSummaryEvent.NavigateToInformationClauseFragment(documentUrl, hasPdf)
            eventChannel.send(event)
        }
    }

    fun formatCurrency(number: BigDecimal) = number.formatCurrency(currencyCode, locale)


    // Falls back to the code entered in the store; clears the promo code when there is no code or no order info
    fun handlePromoCode(promoCode: String? = null) {
        // An explicit code wins over the stored one. A blank code or no order rows clears the code
        // and asks for server prices; otherwise the code is resolved through resolvePromoCode.
        val storePromoCode = promoCode ?: orderSummaryStore.storeState.value.enteredCode
        val orderInfo: List<UiOrderInfo> = orderSummaryItems.value?.filterIsInstance<UiOrderInfo>() ?: emptyList()

        if (storePromoCode.isNullOrBlank() || orderInfo.isEmpty()) {
            clearPromoCode(updateStorePromoCodeState = true)
            setShouldFetchPricesFromApi(true)
        } else if (storePromoCode.isNotBlank()) {
            promoCodeFetched = false
            resolvePromoCode(storePromoCode)
        }
    }



    /**
     * Clears the failed discount but puts the typed code back on the row and in the store, so the
     * entered text stays. A blank code just stays cleared.
     */
    fun handlePromoCodeError() {
        val promoCode = orderSummaryItems.value?.firstOrNull { it is UiDiscountCode }
            ?.let { (it as UiDiscountCode).promoCode }
            .orEmpty()
        clearPromoCode(true)
        if (promoCode.isBlank()) return
        orderSummaryItems.value = orderSummaryItems.value?.map {
            if (it is UiDiscountCode) it.copy(promoCode = promoCode) else it
        }
        orderSummaryStore.updatePromoCodeData(promoCode = promoCode)
    }

    fun resolveNavigation(orderResult: UiOrderResult) {
        viewModelScope.launch {
            resolveNavigationInternal(orderResult)
        }
    }

    /**
     * Guests without a password end the activity with a result; otherwise they are logged in with
     * the email and password from the order result.
     */
    private fun setLoginData(orderResult: UiOrderResult) {
        if (orderResult.password.isNullOrBlank()) {
            viewModelScope.launch {
                eventChannel.send(OrderSummaryEvent.EndActivityWithResult)
            }
        } else {
            loginSuspend(
                loginData = LoginData(
                    orderResult.email,
                    orderResult.password!!,
                    appPreferences.deviceId,
                    null
                ),
                orderResult = orderResult
            )
        }
    }

    /**
     * A failed login is reported to Bugfender and sent as MakeError, then the flow continues
     * exactly as after a success, including the login analytics event and payment navigation.
     */
    private fun loginSuspend(loginData: LoginData, orderResult: UiOrderResult) {
        viewModelScope.launch {
            setProgressBarVisibility(isVisible = true)
            when (val loginResult = loginProvider.suspendLogin(loginData)) {
                is LoginResult.Error -> {
                    Bugfender.sendIssue(this@OrderSummaryViewModel::class.java.simpleName, loginResult.exception.toString())
                    eventChannel.send(OrderSummaryEvent.MakeError(loginResult.exception))
                    onLoggedInResult(orderResult)
                }
                LoginResult.Success -> {
                    Bugfender.i(this@OrderSummaryViewModel::class.java.simpleName, "Success login!")
                    onLoggedInResult(orderResult = orderResult)
                }
            }
            setProgressBarVisibility(isVisible = false)
        }
    }

    /**
     * Login is needed only for a guest whose order created an account with a password.
     */
    private fun shouldLogin(orderResult: UiOrderResult): Boolean {
        return !hasSession && orderResult.createUser && !orderResult.password.isNullOrBlank()
    }

    /**
     * Sends the payment navigation for STRIPE or for the operator tested as isTeldaTor, then logs
     * purchase events and refreshes the diet screens.
     */
    private fun onLoggedInResult(orderResult: UiOrderResult) {
        viewModelScope.launch {
            logLoginEvent()
            if (orderResult.paymentOperator == OnlinePaymentOperator.STRIPE) {
                eventChannel.send(OrderSummaryEvent.NavigateToStripePayment(orderResult))
            }
            if (orderResult.paymentOperator == OnlinePaymentOperator.BLUE_MEDIA) {
                eventChannel.send(OrderSummaryEvent.NavigateToAutoPay(orderResult))
            }
            sendEventsAndRefreshMyDiet(orderResult)
        }
    }

    /**
     * Clears OrderStore's state, so the order args read elsewhere in this view model are gone
     * afterwards.
     */
    private fun sendEventsAndRefreshMyDiet(orderResult: UiOrderResult) {
        sendPurchaseFBEvent(uiOrderResult = orderResult)
        logPurchaseGAEvent(uiOrderResult = orderResult)
        refreshFragments.refreshFragments()
        orderStore.clearState()
        myDietRefreshStateStore.refreshMyDiet(refresh = true)
        myDietRefreshStateStore.refreshLastOrder(refresh = true)
    }

    private fun logLoginEvent() {
        firebaseAnalytics.logEvent(FirebaseEvents.LOGIN.value, bundleOf())
    }

    /**
     * Same item shape and per-id addition merge as logInitiateCheckoutEvent, sent as the purchase
     * event with the result's price.
     */
    fun sendPurchaseFBEvent(uiOrderResult: UiOrderResult) {
        if (!FacebookSdk.isInitialized()) return
        val currencyCode = appPreferences.companyStorage.currencyCode
        val dietItems = uiOrderResult.diets.map { diet ->
            FbOrderItem(
                diet.generateFbEventDietId(),
                diet.generateFbEventDietName(),
                diet.numberOfDays.toInt(),
                diet.dietPrice.toDouble()
            )
        }
        val additions = uiOrderResult.diets.map { diet ->
            diet.additions.map { addition ->
                UiAddition(
                    addition.additionId,
                    addition.name,
                    addition.type,
                    addition.price,
                    diet.numberOfDays,
                    addition.multiplier,
                    addition.smallImage,
                    addition.additionId
                )
            }
        }.flatten()
        // The same addition may be ordered with several diets; sum its multipliers and days per id
        val additionsDaysAndMultipliers = additions.groupBy { it.additionId }.map { (id, groupedAdditions) ->
            AdditionDaysAndMultiplier(
                id,
                groupedAdditions.sumOf { it.multiplier },
                groupedAdditions.sumOf { it.days }
            )
        }
        val additionItems = additionsDaysAndMultipliers.mapNotNull { additionDaysAndMultiplier ->
            additions.firstOrNull { it.additionId == additionDaysAndMultiplier.id }?.let { addition ->
                FbOrderItem(
                    addition.generateFbEventAdditionId(),
                    addition.name,
                    additionDaysAndMultiplier.multiplier,
                    additions.filter { it.additionId == addition.additionId }
                        .sumOf { BigDecimal.valueOf(it.countUiAdditionPrice(it.days)) }.toDouble()
                )
            }
        }
        val products = dietItems + additionItems
        val parametersBundle = Bundle()
        parametersBundle.putString("fb_currency", currencyCode)
        parametersBundle.putString(FacebookCustomEventsParamKeys.PRODUCTS.value, gson.toJson(products))
        facebookEventsHelper.sendPurchasedEvent(
            eventPageType = EventPageType.ORDER_THANK_YOU,
            parametersBundle = parametersBundle,
            price = uiOrderResult.price,
            currencyCode = currencyCode
        )
    }



    /**
     * Logs the purchase with one item per diet and one per addition id; the value is the result's
     * price, 0.0 when null, sent with the order id, delivery cost and promo code.
     */
    fun logPurchaseGAEvent(uiOrderResult: UiOrderResult) {
        val items: MutableList<Bundle> = mutableListOf()

        uiOrderResult.diets.forEach { diet ->
            val dietBundle = Bundle()
            dietBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, appPreferences.companyStorage.companyName)
            dietBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "diet")
            dietBundle.putString(
                FirebaseAnalytics.Param.ITEM_ID,
                String.format(
                    Locale.US,
                    "DIET_%d_%d_%d",
                    diet.dietId,
                    diet.dietVariantId,
                    diet.dietCaloricVariantId
                )
            )
            dietBundle.putString(
                FirebaseAnalytics.Param.ITEM_NAME,
                String.format(
                    Locale.US,
                    "%s \u00b7 %s \u00b7 %s \u00b7 %s \u00b7 %d",
                    diet.dietName,
                    diet.dietVariantName,
                    diet.caloriesDisplayName,
                    diet.orderPeriodName ?: "",
                    diet.numberOfDays
                )
            )

            if (diet.pricingModel != PricingModel.ORDER_PERIOD_PRICE) {
                dietBundle.putDouble(FirebaseAnalytics.Param.PRICE, diet.priceInRange.toDouble())
                dietBundle.putLong(FirebaseAnalytics.Param.QUANTITY, diet.numberOfDays)
            } else {
                dietBundle.putDouble(FirebaseAnalytics.Param.PRICE, diet.dietPrice.toDouble())
                dietBundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1)
            }
            items.add(dietBundle)
        }

        val flattenUiDiets = uiOrderResult.diets
            .flatMap { orderDiet ->
                orderDiet.additions.map {
                    UiAddition(
                        additionId = it.additionId,
                        name = it.name,
                        type = it.type,
                        price = it.price,
                        days = orderDiet.numberOfDays,
                        multiplier = it.multiplier,
                        smallImage = it.smallImage,
                        itemId = it.additionId
                    )
                }
            }

        flattenUiDiets
            .groupBy { it.additionId }
            .map { (id, additions) ->
                AdditionDaysAndMultiplier(
                    id = id,
                    multiplier = additions.sumOf { it.multiplier },
                    numberOfDays = additions.sumOf { it.days },
                )
            }
            .forEach { additionInfo ->
                flattenUiDiets
                    .find { it.additionId == additionInfo.id }
                    ?.let { addition ->
                        val additionBundle = Bundle()
                        additionBundle.putString(
                            FirebaseAnalytics.Param.ITEM_BRAND,
                            appPreferences.companyStorage.companyName
                        )
                        additionBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "addition")
                        additionBundle.putString(
                            FirebaseAnalytics.Param.ITEM_ID,
                            String.format(
                                Locale.US,
                                "ADDITION_%d",
                                addition.additionId
                            )
                        )
                        additionBundle.putString(
                            FirebaseAnalytics.Param.ITEM_NAME,
                            addition.name
                        )
                        additionBundle.putDouble(FirebaseAnalytics.Param.PRICE, addition.price.toDouble())
                        additionBundle.putInt(
                            FirebaseAnalytics.Param.QUANTITY,
                            flattenUiDiets.filter { it.additionId == addition.additionId }
                                .sumOf { it.countAdditionQuantity(it.days) }
                        )
                        items.add(additionBundle)
                    }
            }

        googleAnalyticsEventsHelper.logPurchaseEvent(
            items,
            uiOrderResult.price?.toDouble() ?: 0.0,
            uiOrderResult.companyOrderId,
            uiOrderResult.deliveryCost.toDouble(),
            uiOrderResult.promoCode
        )
    }

    /**
     * Builds the same request an order would use, logged-in or guest, and asks the server for
     * prices instead. Success is published through networkPrices; an error sends MakeError. While
     * it runs the flag stays true, so another true emits nothing; it goes back to false only at
     * the end.
     */
    private fun calculatePrices() {
        viewModelScope.launch {
            setProgressBarVisibility(true)
            val request: NetworkOrderSummaryNoAccountRequest?
            val authenticatedCall: OrderData?
            if (hasSession) {
                request = null
                authenticatedCall = createExistingUserSendOrderRequest()
            } else {
                request = createNoAccountSendOrderRequest()?.sendOrderRequestBody
                authenticatedCall = null
            }

            when (val result = orderSummaryProvider.calculatePrices(authenticatedCall, request)) {
                is CalculatePricesResult.Success -> {
                    // Reset first so an equal result is emitted again
                    _networkPrices.value = null
                    _networkPrices.value = result.result
                }
                is CalculatePricesResult.Error -> OrderSummaryEvent.MakeError(result.exception).run {
                    eventChannel.send(this)
                }
            }
            // Reset whatever the outcome, so the next true starts a new request.
            setShouldFetchPricesFromApi(false)
            setProgressBarVisibility(false)
        }
    }

    fun setShouldFetchPricesFromApi(shouldFetch: Boolean) {
        _shouldFetchPricesFromApi.value = shouldFetch
    }

    fun onClearDiscountCodeClicked(updateStorePromoCodeState: Boolean) {
        clearPromoCode(updateStorePromoCodeState)
        setShouldFetchPricesFromApi(true)
    }

    /**
     * Overwrites local prices with the server's: diets matched by orderDietId, the promo code row
     * when the result has one, delivery cost when present, every UiExpense total with null as
     * zero, and the points to use. Diets missing from the result keep their values.
     */
    private fun replacePrices(networkPrices: NetworkCalculatePricesResult) {
        orderSummaryItems.value?.map { item ->
            when (item) {
                is UiOrderInfo -> {
                    // A result diet with a null orderDietId never matches.
                    val orderDiet = networkPrices.orderDiets?.find { orderDiet ->
                        orderDiet.orderDietId?.let { it == item.orderDietId } ?: false
                    }
                    if (orderDiet != null) {
                        item.copy(
                            discountedPricePerDay = orderDiet.discountedPricePerDay,
                            discountedOrderDietPrice = orderDiet.discountedOrderDietPrice,
                            orderDietPrice = orderDiet.orderDietPrice,
                            pricePerDay = orderDiet.pricePerDay,
                            alaCarteOrderDietPrice = orderDiet.alaCarteOrderDietPrice
                        )
                    } else {
                        item
                    }
                }

                is UiDiscountCode -> {
                    val promoCode = networkPrices.promoCode
                    if (promoCode != null) {
                        item.copy(
                            promoCode = promoCode.code.orEmpty(),
                            discountType = promoCode.discountType,
                            discount = promoCode.discount,
                            discountedPrice = promoCode.discountedPrice
                        )
                    } else {
                        item
                    }
                }

                is UiOrderDeliveryCost -> {
                    val deliveryCost = networkPrices.deliveryCost
                    if (deliveryCost != null) {
                        item.copy(totalDeliveryCost = deliveryCost)
                    } else {
                        item
                    }
                }

                is UiExpense -> {
                    item.copy(
                        discountedTotalOrderPriceWithoutDeposits = networkPrices.discountedTotalOrderPriceWithoutDeposits
                            ?: BigDecimal.ZERO,
                        refundableDepositsPrice = networkPrices.refundableDepositsPrice
                            ?: BigDecimal.ZERO,
                        totalOrderPrice = networkPrices.totalOrderPrice ?: BigDecimal.ZERO,
                        discountedTotalOrderPrice = networkPrices.discountedTotalOrderPrice
                            ?: BigDecimal.ZERO,
                        orderDietsCost = networkPrices.orderDietsCost ?: BigDecimal.ZERO
                    )
                }

                is UiPayByLoyaltyPoints -> {
                    item.copy(
                        pointsToUseOnOrder = networkPrices.pointsToUseOnOrder ?: 0
                    )
                }

                else -> item
            }
        }?.let { copyItems ->
            orderSummaryItems.value = loyaltyDelegatesManager.invalidate(copyItems)
        }
    }

    /**
     * Per addition id, the summed multipliers and days across all diets, used by the analytics
     * events.
     */
    data class AdditionDaysAndMultiplier(
        val id: Long,
        val multiplier: Int,
        val numberOfDays: Long,
    )

    /**
     * Maps the row to a pickup point for the details screen.
     */
    fun pickupPointNameClicked(pickupPoint: UiSelectedPickupPoint) {
        viewModelScope.launch {
            val point = PickupPointMapper.mapToUiPickupPoint(pickupPoint)
            eventChannel.send(OrderSummaryEvent.NavigateToPickupPointDetails(point))
        }
    }

    /**
     * Confirmation is shown when everything was paid with points or a promo code, the payment is
     * not online, or online payment runs through neither STRIPE nor the operator tested as
     * isTeldaTor; && binds tighter than ||. STRIPE with a saved card or one-time payment also
     * confirms; otherwise a guest creating an account logs in first, and the rest go straight to
     * the payment screen. The isTeldaTor operator goes to AutoPay after the same login check.
     */
    private fun resolveNavigationInternal(orderResult: UiOrderResult) {
        viewModelScope.launch {
            val allPaidWithPoints = orderResult.allPaidWithPoints
            val allPaidWithPromoCode = orderResult.isAllPaidWithPromoCode
            val isOnline = orderResult.paymentType == PaymentType.ONLINE
            val isStripe = orderResult.paymentOperator == OnlinePaymentOperator.STRIPE
            val isTeldaTor = orderResult.paymentOperator == OnlinePaymentOperator.BLUE_MEDIA
            val isOneTimePayment = orderResult.paymentOption == OnlinePaymentOption.ONE_TIME_PAYMENT

            if (allPaidWithPoints || allPaidWithPromoCode || !isOnline || isOnline && !isStripe &&
                            !isTeldaTor
            ) {
                eventChannel.send(OrderSummaryEvent.NavigateToConfirmationFragment(orderResult))
            } else if (isStripe) {
                if (orderResult.isPaidWithSavedCard || isOneTimePayment) {
                    eventChannel.send(OrderSummaryEvent.NavigateToConfirmationFragment(orderResult))
                } else {
                    if (shouldLogin(orderResult)) {
                        setLoginData(orderResult)
                    } else {
                        eventChannel.send(OrderSummaryEvent.NavigateToStripePayment(orderResult))
                        sendEventsAndRefreshMyDiet(orderResult)
                    }
                }
            } else if (isTeldaTor) {
                if (shouldLogin(orderResult)) {
                    setLoginData(orderResult)
                } else {
                    eventChannel.send(OrderSummaryEvent.NavigateToAutoPay(orderResult))
                    sendEventsAndRefreshMyDiet(orderResult)
                }
            }
        }
    }

    // Events the view model emits to the order summary screen.
    sealed class OrderSummaryEvent {
        data object NavigateToSelectDeliveryMeals : OrderSummaryEvent()
        object NavigateToAlaCarteSelectionFragment : OrderSummaryEvent()
        object NavigateToChooseDeliveryAddress : OrderSummaryEvent()
        object NavigateToChooseAdditions : OrderSummaryEvent()
        object NavigateToDietConfigurationFragment : OrderSummaryEvent()
        object NavigateToOrderFragment : OrderSummaryEvent()
        object NavigateToLoyaltyProgram : OrderSummaryEvent()
        data class NavigateToChooseAdditionsDetailsFragment(val chooseAdditionsDetailsFragmentArgs: ChooseAdditionsDetailsFragmentArgs) :
            OrderSummaryEvent()

        /**
         * MakeError reports loading, price and login failures; HandleSendOrderError is sent only
         * when sending a guest order fails.
         */
        data class MakeError(val error: ApiException) : OrderSummaryEvent()
        data class HandleSendOrderError(val exception: ApiException) : OrderSummaryEvent()
        data class NavigateToInformationClauseFragment(val htmlContent: String, val isPdf: Boolean) :
            OrderSummaryEvent()

        data class NavigateToLoyaltyProgramRegulations(val htmlContent: String, val isPdf: Boolean) :
            OrderSummaryEvent()

        data class NavigateToPickupPointDetails(val args: UiPickupPoint) : OrderSummaryEvent()


        data class NavigateToConfirmationFragment(val orderResult: UiOrderResult) :
            OrderSummaryEvent()

        data class NavigateToAutoPay(val orderResult: UiOrderResult) : OrderSummaryEvent()
        /**
         * Sent by setLoginData when the order result has no password.
         */
        data object EndActivityWithResult : OrderSummaryEvent()
        data class LogOrderPurchaseEvent(
            val eventType: FirebaseEventsResult,
            val paymentType: PaymentType
        ) : OrderSummaryEvent()

        data class ShowAddedLoyaltyPointsToast(val addedLoyaltyPoints: Int) : OrderSummaryEvent()
        data class PopulateInvoiceData(val data: UiInvoiceData) : OrderSummaryEvent()
        data class NavigateToStripePayment(val orderResult: UiOrderResult) : OrderSummaryEvent()
        /**
         * Sent with false before a guest order is sent.
         */
        data class SetRootLayoutVisibility(val isVisible: Boolean) : OrderSummaryEvent()
        data object ShowSummaryBottomSheet : OrderSummaryEvent()
    }

    /**
     * isProgressBarVisible starts true, so progress shows until the first load finishes.
     */
    data class UiOrderSummaryState(
        val checkedMandatoryOrderRefundableDeposits: List<UiRefundableDeposit> = emptyList(),
        val checkedMandatoryDietRefundableDeposits: List<UiRefundableDeposit> = emptyList(),
        val dietRefundableDeposits: List<UiRefundableDeposit> = emptyList(),
        val stripePaymentCards: List<UiOnlinePaymentOption> = emptyList(),
        val selectedDeliveryAddressData: SelectedDeliveryAddressData? = null,
        val pickupPoint: UiPickupPoint? = null,
        val invoiceSelected: Boolean = false,
        val isProgressBarVisible: Boolean = true
    )
}
