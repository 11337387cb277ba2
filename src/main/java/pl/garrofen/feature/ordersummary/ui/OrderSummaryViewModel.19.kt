package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import pl.garrofen.base.ui.data.DocumentType
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.formatCurrency

class OrderSummaryViewModel(
    private val appPreferences: AppPreferences,
    private val orderSummaryStore: OrderSummaryStore,
    private val currencyCode: String,
    val countryCode: String,
    private val locale: Locale
) : ViewModel() {

    // Moves the selected ala carte tab of the matching order item one tab to the right
    fun onAlaCarteTabLayoutRightButtonClicked(uiOrderInfo: UiOrderInfo) {
        viewModelScope.launch {
            val items = orderSummaryItems.value ?: return@launch
            orderSummaryItems.value = items.map { item ->
                if (item is UiOrderInfo && item.itemId == uiOrderInfo.itemId && item.orderDietId == uiOrderInfo.orderDietId) {
                    // toSet drops tabs shared by meals and additions, and sorting by position
                    // gives the order the arrows step through.
                    val alaCarteTabsWithActiveMeals = item.alaCarteSelectedMeals.map { it.tabData }
                        .plus(item.alaCarteSelectedAdditions.map { it.tabData })
                        .toSet()
                        .sortedBy { it.position }
                    // A null selected tab counts as the first tab. A selected tab not in the list
                    // gives index -1, so this moves to tab 0. first() throws if the item has no
                    // meals or additions.
                    val currentlySelectedTabIndex = alaCarteTabsWithActiveMeals.indexOf(item.alaCarteSelectedTab ?: alaCarteTabsWithActiveMeals.first())
                    val newTab = if (currentlySelectedTabIndex + 1 > alaCarteTabsWithActiveMeals.lastIndex) {
                        // return@launch leaves the whole coroutine rather than just this lambda,
                        // so on the last tab the list is never reassigned and observers get no
                        // emission.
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
        viewModelScope.launch {
            val items = orderSummaryItems.value ?: return@launch
            orderSummaryItems.value = items.map { item ->
                if (item is UiOrderInfo && item.itemId == uiOrderInfo.itemId && item.orderDietId == uiOrderInfo.orderDietId) {
                    val alaCarteTabsWithActiveMeals = item.alaCarteSelectedMeals.map { it.tabData }
                        .plus(item.alaCarteSelectedAdditions.map { it.tabData })
                        .toSet()
                        .sortedBy { it.position }
                    val currentlySelectedTabIndex = alaCarteTabsWithActiveMeals.indexOf(item.alaCarteSelectedTab ?: alaCarteTabsWithActiveMeals.first())
                    val newTab = if (currentlySelectedTabIndex - 1 < 0) {
                        // As on the right button, the first tab ends the coroutine with no list
                        // update.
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

    fun onAlaCarteTabSelected(item: UiOrderInfo, tab: AlaCarteTabData) {
        viewModelScope.launch {
            val items = orderSummaryItems.value ?: return@launch
            // Returns early when the tab is already selected or the item is absent, so the
            // LiveData is not set again for nothing.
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

    private val _uiState: MutableStateFlow<UiOrderSummaryState> = MutableStateFlow(UiOrderSummaryState())

    /**
     * Default capacity is rendezvous, so send suspends until a collector takes the event.
     */
    private val eventChannel: Channel<OrderSummaryEvent> = Channel()

    /**
     * Starts as null; the tab handlers do nothing until a list has been posted.
     */
    val orderSummaryItems: MutableLiveData<List<UiOrderSummaryItem>> = MutableLiveData()

    fun setProgressBarVisibility(isVisible: Boolean) {
        _uiState.update { state -> state.copy(showProgressBar = isVisible) }
    }

    fun onPrivacyPolicyClicked() {
        viewModelScope.launch {
            val documentUrl = appPreferences.companyStorage.documents.find {
                it.code == DocumentType.PRIVACY_POLICY
            }?.document ?: ""
            // A missing privacy policy document yields an empty URL here. If getUrlInfo returns
            // null, no navigation event is sent.
            val hasPdf = UrlHelper.getUrlInfo(documentUrl) ?: return@launch
            val event = OrderSummaryEvent.NavigateToInformationClauseFragment(documentUrl, hasPdf)
            eventChannel.send(event)
        }
    }

    fun formatCurrency(number: BigDecimal) = number.formatCurrency(currencyCode, locale)

    private var promoCodeFetched: Boolean = false

    // Falls back to the code entered in the store; clears the promo code when there is no code or no order info
    fun handlePromoCode(promoCode: String? = null) {
        // An explicit argument takes precedence over the code kept in the store.
        val storePromoCode = promoCode ?: orderSummaryStore.storeState.value.enteredCode
        val orderInfo: List<UiOrderInfo> = orderSummaryItems.value?.filterIsInstance<UiOrderInfo>() ?: emptyList()

        // With no UiOrderInfo items there is nothing to apply a code to, so prices are fetched
        // again without one.
        if (storePromoCode.isBlank() || orderInfo.isEmpty()) {
            clearPromoCode(updateStorePromoCodeState = true)
            setShouldFetchPricesFromApi(true)
        } else if (storePromoCode.isNotBlank()) {
            promoCodeFetched = false
            resolvePromoCode(storePromoCode)
        }
    }

}
