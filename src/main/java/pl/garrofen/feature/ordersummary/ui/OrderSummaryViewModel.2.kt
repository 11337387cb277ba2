package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.RefreshFragments
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.login.ui.LoginProvider
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.network.mapper.OrderSummaryNoAccountRequestMapper
import pl.garrofen.feature.ordersummary.network.model.NetworkCalculatePricesResult
import pl.garrofen.feature.ordersummary.ui.model.OrderData
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.ordersummary.ui.model.PromoCodeData
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiPromoCodeResult
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

class OrderSummaryViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val loyaltyDelegatesManager: LoyaltyDelegatesManager,
    private val orderStore: OrderStore,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val gson: Gson,
    private val orderSummaryFeature: OrderSummaryFeature,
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
     * Reading this before setSelectedDaysAsString runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedDaysAsString: List<String>

    var testOrder = false

    companion object {
        private const val DEFAULT_PRICE_SCALE = 2

        const val CASH_PAYMENT_ID = 1L
        const val ONLINE_PAYMENT_ID = 0L
        const val WIRE_TRANSFER_ID = 2L

        const val PAID_DEPOSITS_COUNT = 0

        private const val FB_INITIATE_CHECKOUT_ITEMS = "fb_initiate_checkout_items"

        const val DEFAULT_DELEGATE_ITEM_ID = 0L
        const val PAYMENT_INFO_DELEGATE_ID = 645645L
    }

    /**
     * Read once when the view model is built, so a login or logout afterwards does not change it.
     */
    private val hasSession = appPreferences.getAccessToken() != null
    private val loyaltyProgramEnabled = appPreferences.getCompanyStorage().loyaltyProgram.isLoyaltyProgramEnabled
    val invoiceFormAvailable = appPreferences.getCompanyStorage().showInvoiceDataForm

    private val currencyCode = appPreferences.getCompanyStorage().localizationSettings.currencyCode
    private val locale = appPreferences.getCompanyStorage().localizationSettings.locale
    /**
     * lowercase() uses the root locale, so the result does not depend on the device language.
     */
    private val countryCode = appPreferences.getCompanyStorage().countryCode.lowercase()
    private val _uiState = MutableStateFlow(UiOrderSummaryState())
    val uiState: StateFlow<UiOrderSummaryState> = _uiState.asStateFlow()

    /**
     * CONFLATED keeps only the newest unread event, so an event sent before the previous one is
     * collected replaces it. receiveAsFlow hands each event to just one collector.
     */
    private val eventChannel = Channel<OrderSummaryEvent>(Channel.CONFLATED)
    val eventsFlow = eventChannel.receiveAsFlow()

    lateinit var shoppingCartData: List<ShoppingCartData>

    val orderSummaryItems = MutableLiveData<List<UiOrderSummaryItem>>()

    private val orderDataLiveData = MutableLiveData<OrderData>()
    /**
     * Each new OrderData switches to a fresh sendOrder source. Results from the previous source
     * are no longer forwarded.
     */
    val orderDataFetchState: LiveData<FetchState<UiOrderResult>> = orderDataLiveData.switchMap {
        orderSummaryProvider.sendOrder(it)
    }

    private lateinit var deliveryMethod: DeliveryMethod

    private var promoCode: String = ""

    private val promoCodeDataLiveData = MutableLiveData<PromoCodeData>()
    val promoCodeFetchState: LiveData<FetchState<UiPromoCodeResult>> = promoCodeDataLiveData.switchMap {
        orderSummaryProvider.validatePromoCode(it)
    }

    var promoCodeFetchStateIsCall: Boolean = false
    var promoCodeFetched: Boolean = false

    private val _shouldFetchPricesFromApi = MutableStateFlow(false)
    private val shouldFetchPricesFromApi: StateFlow<Boolean> = _shouldFetchPricesFromApi.asStateFlow()

    private val _networkPrices: MutableStateFlow<NetworkCalculatePricesResult?> = MutableStateFlow(null)
    private val networkPrices: StateFlow<NetworkCalculatePricesResult?> = _networkPrices.asStateFlow()

    /**
     * StateFlow skips values equal to the current one, so setting the flag to true while it is
     * already true does not run calculatePrices again. The initial false and null values reach
     * these collectors and are ignored.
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
     * The order matters. shoppingCartData and the other lateinit fields must be assigned before
     * the steps that read them. setTestOrder and setSelectedDaysAsString would throw
     * UninitializedPropertyAccessException if they ran before assignArgsToShoppingCartData. When
     * the stored args are null, nothing runs and the lateinit fields stay unset.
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
        // This merges the days of all cart items and keeps the first occurrence of each. For
        // example, ["a","b"] and ["b","c"] give ["a","b","c"].
        selectedDaysAsString = shoppingCartData.map {
            it.stringCalendarDays
        }.flatten().distinct()
    }

}
