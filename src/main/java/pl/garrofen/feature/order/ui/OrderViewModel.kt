package pl.garrofen.feature.order.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressProvider
import pl.garrofen.feature.chooseadiet.ChooseADietFeature
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.order.OrderFeature
import pl.garrofen.feature.order.ui.model.UiChooseADiet
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.selectpickuppoint.ui.SelectPickupPointProvider
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

class OrderViewModel @Inject constructor(
    private val orderDetailsProvider: OrderDetailsProvider,
    private val orderStore: OrderStore,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val appPreferences: AppPreferences,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val orderProvider: OrderProvider,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
    private val chooseADeliveryAddressProvider: ChooseADeliveryAddressProvider,
    private val selectPickupPointProvider: SelectPickupPointProvider,
    private val orderFeature: OrderFeature,
    chooseADietFeature: ChooseADietFeature,
) : ViewModel() {

    /**
     * A conflated channel keeps only the newest undelivered event, so `send` never suspends and an
     * older unread error is replaced by a newer one.
     */
    private val _eventChannel = Channel<OrderEvent>(Channel.CONFLATED)

    val eventFlow = _eventChannel.receiveAsFlow()

    /**
     * A `null` `displayOnTheProductList` counts as not shown, so only discounts explicitly flagged
     * `true` are kept.
     */
    private val _state =
        MutableStateFlow(
            OrderState(
                isProgressBarVisible = false,
                discounts = appPreferences.getCompanyStorage().discountList.filter { discount ->
                    discount.displayOnTheProductList == true
                },
                itemsViewMode = chooseADietFeature.getItemsViewMode()
            )
        )

    /**
     * The lambda runs only when the flow is collected, which is after construction, so it can read
     * the company flags declared below it.
     */
    val uiState: Flow<UiOrderState> = _state.map { orderState ->
        UiOrderState(
            isProgressBarVisible = orderState.isProgressBarVisible,
            errorMessageResId = orderState.errorMessageResId,
            activeCategoryId = orderState.activeCategoryId,
            categories = orderState.categories,
            dietList = orderState.dietList,
            lastOrder = orderState.order,
            isContinueOrdersDisabled = continueOrdersDisabled,
            inCartCount = orderState.inCartCount,
            isDeliveryEnabled = deliveryEnabled,
            isPickupInPersonEnabled = pickupInPersonEnabled,
            discounts = orderState.discounts,
            itemsViewMode = orderState.itemsViewMode
        )
    }

    private val continueOrdersDisabled = appPreferences.getCompanyStorage().continueOrdersDisabled
    private val deliveryEnabled = appPreferences.getCompanyStorage().deliveryEnabled
    private val pickupInPersonEnabled =
        appPreferences.getCompanyStorage().pickupInPersonEnabled

    init {

        // Keep the cart badge count in sync with the shopping cart of the order store
        orderStore.uiState.onEach { store ->
            _state.update { state ->
                state.copy(
                    inCartCount = store.orderSummaryFragmentArgs?.shoppingCart?.size ?: 0
                )
            }
        }.launchIn(viewModelScope)

        // `getLastOrder` clears the flag on both success and error, so each refresh request
        // triggers one reload.
        myDietRefreshStateStore.uiState.onEach {
            if (it.shouldRefreshLastOrder) {
                getLastOrder()
            }
        }.launchIn(viewModelScope)

        // The initial load runs whether or not a refresh was requested.
        viewModelScope.launch {
            getLastOrder()
        }
    }


    private suspend fun getLastOrder() {
        setProgressBarVisibility(true)

        when (val getLastOrderResult = orderProvider.getLastOrderV2()) {

            is OrderProvider.LastOrderResult.Error -> {
                _state.update { state ->
                    state.copy(
                        isProgressBarVisible = false,
                        errorMessageResId = R.string.globalerrorsunexpected
                    )
                }
                _eventChannel.send(
                    OrderEvent.MakeError(
                        throwable = getLastOrderResult.exception
                    )
                )
                // The flag is cleared on failure too, so the store does not keep asking for a
                // reload.
                myDietRefreshStateStore.refreshLastOrder(false)
                setProgressBarVisibility(false)
                return
            }
            is OrderProvider.LastOrderResult.Success -> {
                // The first category becomes active. If there are no categories, the id is `null`
                // and the diet list is requested with a `null` category.
                val activeCategory = getLastOrderResult.data.dietCategories.firstOrNull()
                val activeCategoryId = activeCategory?.categoryId
                // Diets are fetched before the update, so the order, categories and diets are
                // published together in a single state change.
                val dietList = getDietList(activeCategoryId)
                _state.update { state ->
                    state.copy(
                        order = getLastOrderResult.data.lastOrder,
                        categories = getLastOrderResult.data.dietCategories,
                        activeCategoryId = activeCategoryId,
                        dietList = dietList
                    )
                }
                myDietRefreshStateStore.refreshLastOrder(false)
                setProgressBarVisibility(false)
                return
            }
        }
    }

    /**
     * A failed fetch yields an empty list and sends an error event instead of throwing, so callers
     * always get a list.
     */
    private suspend fun getDietList(categoryId: Long?): List<UiChooseADiet> {
        setProgressBarVisibility(true)

        val getDietListResult = orderProvider.getDietsList(dietCategoryId = categoryId)
        val list = when (getDietListResult) {
            is OrderProvider.DietListResult.Error -> {
                _state.update { state ->
                    state.copy(
                        isProgressBarVisible = false,
                        errorMessageResId = R.string.globalerrorsunexpected,
                    )
                }
                _eventChannel.send(OrderEvent.MakeError(getDietListResult.exception))
                emptyList()
            }
            is OrderProvider.DietListResult.Success -> getDietListResult.data
        }
        setProgressBarVisibility(false)
        return list
    }

    private fun setProgressBarVisibility(isProgressBarVisible: Boolean) {
        _state.update { state ->
            state.copy(isProgressBarVisible = isProgressBarVisible)
        }
    }
}
