/*
 * Holds screen state for choosing between delivery and pickup while placing an order. The initial
 * state comes from company settings in AppPreferences and from arguments taken from OrderStore's
 * current state. On creation the ViewModel resets ChooseDeliveryAddressStore and then mirrors its
 * storeState into tab, root and info-banner visibility for as long as viewModelScope lives. The UI
 * reports page swipes through onPageChanged and pickup choices through onPickupPointSelected,
 * which go to the store. It also sends analytics events and exposes the place-order path and
 * whether an access token exists.
 */
package pl.garrofen.feature.chooseadeliveryaddress.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.facebook.FacebookSdk

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.OrderStore
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class ChooseADeliveryAddressViewModel @Inject constructor(
    private val chooseDeliveryAddressStore: ChooseDeliveryAddressStore,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val appPreferences: AppPreferences,
    orderStore: OrderStore
) : ViewModel() {

    /**
     * OrderStore must already hold an OrderDataState when this is created, or the cast throws; it
     * is declared before _uiState because calculateInitialPagePosition reads it during that
     * initializer.
     */
    private val args = (orderStore.uiState.value as OrderStore.OrderDataState).chooseADeliveryAddressArgs

    /**
     * currentPage holds a DeliveryMethod ordinal; a null infoDeliveryAddress means the top banner
     * is hidden.
     */
    data class UiState(
        val currentPage: Int,
        val deliveryEnabled: Boolean,
        val pickupInPersonEnabled: Boolean,
        val args: ChooseADeliveryAddressArgs?,
        val infoDeliveryAddress: String?,
        val isTabLayoutVisible: Boolean = true,
        val isRootLayoutVisible: Boolean = false
    )

    private val _uiState = MutableStateFlow(
        UiState(
            currentPage = calculateInitialPagePosition(),
            deliveryEnabled = appPreferences.companyStorage.deliveryEnabled,
            pickupInPersonEnabled = appPreferences.companyStorage.pickupInPersonEnabled,
            args = args,
            infoDeliveryAddress = appPreferences.companyStorage.companyInfo.infoDeliveryAddress.orEmpty()
        )
    )
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        /**
         * The store is cleared before collection starts, so the visibility flags mirrored below
         * begin from a reset store.
         */
        chooseDeliveryAddressStore.resetStore()
        chooseDeliveryAddressStore.storeState.onEach { storeState ->
            _uiState.update { currentState ->
                currentState.copy(
                    isTabLayoutVisible = storeState.isTabLayoutVisible,
                    isRootLayoutVisible = storeState.isChooseDeliveryMethodRootVisible
                )
            }
            // Runs as a second update after the visibility copy, so the banner text follows the
            // store's flag on every emission.
            setAddressInfoVisibility(storeState.isTopInfoDeliveryAddressVisible)
        }.launchIn(viewModelScope)
    }

    fun onPageChanged(position: Int) {
        _uiState.update { currentState -> currentState.copy(currentPage = position) }
    }

    /**
     * Company settings win over args: delivery off and pickup on gives PICKUP, delivery on and
     * pickup off gives DELIVERY; with both on, or both off, a pickupPointId in args gives PICKUP
     * and otherwise DELIVERY.
     */
    private fun calculateInitialPagePosition(): Int {
        val deliveryEnabled = appPreferences.companyStorage.deliveryEnabled
        val pickupInPersonEnabled = appPreferences.companyStorage.pickupInPersonEnabled
        return when {
            !deliveryEnabled && pickupInPersonEnabled -> DeliveryMethod.PICKUP.ordinal
            deliveryEnabled && !pickupInPersonEnabled -> DeliveryMethod.DELIVERY.ordinal
            args?.pickupPointId != null -> DeliveryMethod.PICKUP.ordinal
            else -> DeliveryMethod.DELIVERY.ordinal
        }
    }

    fun sendPageViewOrderAddressEvent() {
        // The Facebook event is skipped while the SDK is not initialized.
        if (FacebookSdk.isInitialized()) {
            facebookEventsHelper.sendPageViewEvent(EventPageType.ORDER_ADDRESS)
        }
    }

    fun logOrderAddressEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ORDER_ADDRESS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ORDER_ADDRESS)
    }

    fun getOrderPath(): PlaceOrderPath {
        return appPreferences.companyStorage.placeOrderPath
    }

    /**
     * A session means any stored access token, with no check of its validity.
     */
    fun hasSession() = appPreferences.accessToken != null

    private fun setAddressInfoVisibility(visible: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                infoDeliveryAddress = if (visible) {
                    // Read from preferences on each call; orEmpty turns a missing value into "",
                    // which still counts as visible since only null hides it.
                    appPreferences.companyStorage.companyInfo.infoDeliveryAddress.orEmpty()
                } else {
                    null
                }
            )
        }
    }

    fun onPickupPointSelected(pickupPointId: Long) {
        chooseDeliveryAddressStore.updateSelectedPickupPoint(pickupPointId)
    }
}
