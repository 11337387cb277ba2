package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pl.garrofen.feature.chooseadeliveryaddress.ChooseDeliveryAddressStore

class DeliveryAddressDetailsViewModel(
    private val _uiState: MutableStateFlow<UiState>,
    private val chooseDeliveryAddressStore: ChooseDeliveryAddressStore,
    private val orderDietId: Long?,
    val countryCode: String,
) : ViewModel() {

    /**
     * The default rendezvous channel hands each event to a single collector and holds a send until
     * one receives it.
     */
    private val eventChannel = Channel<DeliveryAddressDetailsEvent>()

    // Sends the delivery address info text, or an empty one when the info is visible.
    private fun setInfoDeliveryAddress(isVisible: Boolean) {
        // Sending can suspend, so it runs in viewModelScope and is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            val infoDeliveryAddress = if (isVisible) {
                null
            } else {
                _uiState.value.infoDeliveryAddress
            } ?: ""
            eventChannel.send(DeliveryAddressDetailsEvent.SetupInfoDeliveryAddress(infoDeliveryAddress))
        }
    }

    fun setParentComponentsRootVisibility() {
        // This only ever sets the parent root to visible and never hides it.
        chooseDeliveryAddressStore.setIsChooseDeliveryMethodRootVisible(true)
    }

    fun setTabLayoutVisibility(detailsLayoutVisible: Boolean) {
        // The tab layout is the inverse of the details layout: showing details hides the tabs, and
        // hiding details shows them.
        chooseDeliveryAddressStore.setTabLayoutVisibility(!detailsLayoutVisible)
    }

    companion object

    sealed class DeliveryAddressDetailsEvent {
        data object NavigateUp: DeliveryAddressDetailsEvent()
        data object NavigateToLogin: DeliveryAddressDetailsEvent()
        data object NavigateToChooseCaloric: DeliveryAddressDetailsEvent()
        object NavigateToAlaCarteSelection: DeliveryAddressDetailsEvent()
        object NavigateToDietConfiguration: DeliveryAddressDetailsEvent()
        data object NavigateToOrderSummary: DeliveryAddressDetailsEvent()
        data class NavigateToAddToCartConfirmation(val orderDietId: Long): DeliveryAddressDetailsEvent()
        object GoToNextStep: DeliveryAddressDetailsEvent()
        data class MakeError(val cause: Throwable): DeliveryAddressDetailsEvent()
        data class MakeErrorStringRes(val cause: Int): DeliveryAddressDetailsEvent()
        object DisableButtonIfArgsEqualsInputs : DeliveryAddressDetailsEvent()
        /**
         * Event used to change state of data based on [DeliveryAddressContentMode]
         */
        data class CompleteDeliveryAddressStateChange(
            val data: String? = null,
            val mode: DeliveryAddressContentMode
        ) : DeliveryAddressDetailsEvent()

        /**
         * Event to render Bottom info place about which address will get order
         */
        data class RenderBottomInfoPlace(val infoDeliveryPlace: String) : DeliveryAddressDetailsEvent()

        /**
         * Event to render Bottom info times about when order would be delivered
         */
        data class RenderBottomInfoTimes(val infoDeliveryHours: String) : DeliveryAddressDetailsEvent()

        /**
         * Event to render Marker at the given coordinates
         *
         * @param latitude latitude coordinate
         * @param longitude longitude coordinate
         *
         */
        data class RenderMarker(val latitude: Double?, val longitude: Double?) : DeliveryAddressDetailsEvent()
    }
}
