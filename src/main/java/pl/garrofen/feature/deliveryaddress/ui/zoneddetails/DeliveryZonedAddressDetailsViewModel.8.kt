package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress

/**
 * View model for the delivery address details screen in zoned mode.
 */
class DeliveryZonedAddressDetailsViewModel(
    private val chooseDeliveryAddressStore: ChooseDeliveryAddressStore,
    private val orderDietId: Long?,
    val countryCode: String,
) : ViewModel() {

    companion object

    sealed class DeliveryZonedAddressDetailsEvent {
        data object NavigateUp : DeliveryZonedAddressDetailsEvent()
        object NavigateBack : DeliveryZonedAddressDetailsEvent()
        object GoToNextStep : DeliveryZonedAddressDetailsEvent()
        data class CompleteAddAddress(@StringRes val messageId: Int) : DeliveryZonedAddressDetailsEvent()
        data class CompleteEditAddress(val message: String) : DeliveryZonedAddressDetailsEvent()
        data class CompleteDeleteAddress(@StringRes val messageId: Int) : DeliveryZonedAddressDetailsEvent()
        data class RenderAddressStateChangeError(val error: Throwable) : DeliveryZonedAddressDetailsEvent()
        data class MakeError(val cause: Throwable) : DeliveryZonedAddressDetailsEvent()
        data class MakeErrorStringRes(@StringRes val cause: Int) : DeliveryZonedAddressDetailsEvent()
        object NavigateToAlaCarteSelection : DeliveryZonedAddressDetailsEvent()
        object NavigateToDietConfiguration : DeliveryZonedAddressDetailsEvent()
        data class PopulateUserDataFields(val address: UiDeliveryAddress) : DeliveryZonedAddressDetailsEvent()

        data class NavigateToAddToCartConfirmation(val orderDietId: Long) : DeliveryZonedAddressDetailsEvent()
        data object NavigateToChooseCaloric : DeliveryZonedAddressDetailsEvent()
        data object NavigateToLogin : DeliveryZonedAddressDetailsEvent()
        data object NavigateToOrderSummary : DeliveryZonedAddressDetailsEvent()

        data class SetupInfoDeliveryAddress(val infoDeliveryAddress: String) : DeliveryZonedAddressDetailsEvent()
    }

    data class UiState(
        val infoDeliveryAddress: String? = null
    )

    /**
     * Sends the current info text as a one-off event. When isVisible is true it sends an empty
     * string instead, so a shown layout clears the text. A null state value also becomes "".
     */
    private fun setInfoDeliveryAddress(isVisible: Boolean) {
        viewModelScope.launch {
            _uiState.value.infoDeliveryAddress
                .let { infoDeliveryAddress -> if (isVisible) null else infoDeliveryAddress }
                .orEmpty()
                .let { DeliveryZonedAddressDetailsEvent.SetupInfoDeliveryAddress(it) }
                .let { eventChannel.send(it) }
        }
    }

    fun setupInfoDeliveryAddress(detailsLayoutVisible: Boolean) {
        // While hasSession() is true, the store's top info flag is left unchanged.
        if (hasSession()) return

        // Inverted: the top info address is visible only while the details layout is hidden.
        chooseDeliveryAddressStore.setIsTopInfoDeliveryAddressVisible(!detailsLayoutVisible)
    }

    /**
     * Inverted like the info flag: the tab layout shows only while the details layout is hidden.
     */
    fun setTabLayoutVisibility(detailsLayoutVisible: Boolean) {
        chooseDeliveryAddressStore.setTabLayoutVisibility(!detailsLayoutVisible)
    }

    private val _uiState = MutableStateFlow(UiState())
    /**
     * A buffered channel holds events until they are collected. Once the buffer is full, send
     * suspends the launching coroutine rather than dropping the event.
     */
    private val eventChannel = Channel<DeliveryZonedAddressDetailsEvent>(Channel.BUFFERED)
}
