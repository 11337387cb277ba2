/*
 * Holds the delivery-method screen's selected address or pickup point and three visibility flags
 * in one StateFlow, which callers read through storeState and change only through the store's
 * methods. Each mutator calls update, which applies its copy to the current value atomically, so
 * concurrent calls do not lose each other's changes. Address and pickup-point selection are
 * mutually exclusive: setting one clears the other.
 */
package pl.garrofen.feature.chooseadeliveryaddress

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChooseDeliveryAddressStore {

    /**
     * These starting values match the data class defaults and the values resetStore writes, so a
     * reset returns the store to the state a new instance starts in.
     */
    private val _storeState = MutableStateFlow(
        ChooseDeliveryMethodState(
            selectedAddressId = null,
            selectedPickupPointId = null,
            isTabLayoutVisible = true,
            isTopInfoDeliveryAddressVisible = true,
            isChooseDeliveryMethodRootVisible = false,
        )
    )
    val storeState: StateFlow<ChooseDeliveryMethodState> = _storeState.asStateFlow()

    fun resetStore() {
        _storeState.update {
            it.copy(
                selectedAddressId = null,
                selectedPickupPointId = null,
                isTabLayoutVisible = true,
                isTopInfoDeliveryAddressVisible = true,
                isChooseDeliveryMethodRootVisible = false,
            )
        }
    }

    /**
     * Always clears the pickup point, so after either selection call at most one id is non-null;
     * passing null here clears both ids.
     */
    fun updateSelectedAddress(addressId: Long?) {
        _storeState.update {
            it.copy(selectedAddressId = addressId, selectedPickupPointId = null)
        }
    }

    /**
     * Mirror of updateSelectedAddress: clears the address id, so a pickup point and an address are
     * never selected together.
     */
    fun updateSelectedPickupPoint(pickupPointId: Long?) {
        _storeState.update {
            it.copy(selectedAddressId = null, selectedPickupPointId = pickupPointId)
        }
    }

    fun setTabLayoutVisibility(isVisible: Boolean) {
        _storeState.update { it.copy(isTabLayoutVisible = isVisible) }
    }

    fun setIsTopInfoDeliveryAddressVisible(isVisible: Boolean) {
        _storeState.update { it.copy(isTopInfoDeliveryAddressVisible = isVisible) }
    }

    fun setIsChooseDeliveryMethodRootVisible(isVisible: Boolean) {
        _storeState.update {
            it.copy(isChooseDeliveryMethodRootVisible = isVisible)
        }
    }

    data class ChooseDeliveryMethodState(
        val selectedAddressId: Long? = null,
        val selectedPickupPointId: Long? = null,
        val isTabLayoutVisible: Boolean = true,
        val isTopInfoDeliveryAddressVisible: Boolean = true,
        val isChooseDeliveryMethodRootVisible: Boolean = false,
    )
}
