package pl.garrofen.feature.order.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.common.orders.network.model.list.NetworkRetryOrderResult
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiDietData
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

class OrderViewModel(
    private val dietsProvider: DietsProvider,
    private val orderDetailsProvider: OrderDetailsProvider,
    private val orderStore: OrderStore,
    private val userInfoProvider: UserInfoProvider,
    private val continueOrdersProvider: ContinueOrdersProvider,
    private val addressProvider: AddressProvider,
    private val discountsProvider: DiscountsProvider,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val orderRequestRepo: OrderRequestRepo,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val orderProvider: OrderProvider,
) : ViewModel() {

    private val _state: MutableStateFlow<OrderState> = MutableStateFlow(OrderState())

    /**
     * Buffered, so send suspends only once the buffer is full. Events wait here until the UI
     * collects them.
     */
    private val _eventChannel = Channel<OrderEvent>(Channel.BUFFERED)

    /**
     * Read once at construction; later changes in the provider are not seen.
     */
    private val continueOrdersDisabled: Boolean = continueOrdersProvider.continueOrdersDisabled

    fun navigateToDiscountsActivity(discountId: Long) {
        viewModelScope.launch {
            _eventChannel.send(OrderEvent.NavigateToDiscountsActivity(discountId))
        }
    }

    fun initPromotionsView() {
        viewModelScope.launch {
            _eventChannel.send(OrderEvent.InitPromotionsView(_state.value.promotionsList))
        }
    }

    fun navigateToMenuPreview(dietId: Long) {
        viewModelScope.launch {
            _eventChannel.send(OrderEvent.NavigateToMenuPreview(dietId, continueOrdersDisabled))
        }
    }

    /**
     * Each diet flips on its own, so mixed states stay mixed: [expanded, collapsed] becomes
     * [collapsed, expanded].
     */
    fun expandCollapseClicked() {
        _state.update {
            it.copy(dietsList = it.dietsList.map { uiChooseADiet ->
                uiChooseADiet.copy(expanded = !uiChooseADiet.expanded)
            })
        }
    }

    fun onRepeatOrderClicked(orderId: Long) {
        viewModelScope.launch {
            // Both analytics events are logged before the fetch, so they are recorded even if the
            // repeat fails.
            logFirebaseEvent(FirebaseEvents.REPEAT_ORDER_SELECTED.value)
            logRenewEvent()

            getOrderDetails(orderId)
        }
    }

    private suspend fun getRetryOrderData(orderId: Long): NetworkRetryOrderResult? {
        when (val result = orderProvider.retryOrderV2(orderId)) {
            is OrderProvider.RetryOrderResult.Error -> {
                _eventChannel.send(OrderEvent.MakeError(result.exception))
                return null
            }
            is OrderProvider.RetryOrderResult.Success -> {
                return result.data
            }
        }
    }

    private fun logFirebaseEvent(event: String) {
        firebaseAnalytics.logEvent(event, bundleOf())
    }

    private suspend fun getOrderDetails(orderId: Long) {
        setProgressBarVisibility(true)

        // Order details are fetched before the retry data, so a details failure shows its error
        // message and hides the progress bar without requesting retry data.
        val orderDetailsResultData = when (val orderDetailsResult = orderDetailsProvider.getOrderDetailsV2(orderId, emptyList())) {
            is OrderDetailsProvider.OrderDetailsResult.Error -> {
                _eventChannel.send(OrderEvent.MakeError(orderDetailsResult.exception))
                _state.update {
                    it.copy(orderDetailsErrorMessage = R.string.ordererrorsdetailsFetchFailed)
                }

                setProgressBarVisibility(false)

                return
            }
            is OrderDetailsProvider.OrderDetailsResult.Success -> orderDetailsResult.response
        }

        // A null here means a MakeError event was already sent, so the method just stops.
        val retryOrderData = getRetryOrderData(orderId) ?: return
        // Repeating needs the last order already held in state; without it nothing is navigated.
        val lastOrder = _state.value.lastOrder ?: return

        // Several diets go to the multi-diet flow with only the diet items and the retry
        // additions; a single diet opens its configuration directly.
        if (lastOrder.dietList.size > 1) {
            onRepeatMultipleDietsClicked(lastOrder, orderDetailsResultData.uiItems.filterIsInstance<UiDietData>(), retryOrderData.additions)
        } else {
            navigateToDietConfigurationFragment(lastOrder, orderDetailsResultData)
        }

        setProgressBarVisibility(false)
    }

    private fun logRenewEvent() {
        googleAnalyticsEventsHelper.logRenewEvent(EventPageType.ORDER_ORDER_NOW)
    }

    fun navigateToOrderSummary() {
        viewModelScope.launch {
            // Nothing is sent while the store holds no summary arguments.
            orderStore.uiState.value.orderSummaryFragmentArgs?.let { orderSummaryFragmentArgs ->
                _eventChannel.send(
                    OrderEvent.NavigateToOrderSummary(
                        orderSummaryFragmentArgs,
                        continueOrdersDisabled,
                    ),
                )
            }
        }
    }
}
