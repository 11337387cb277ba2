package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsProvider
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea
import pl.garrofen.feature.sharedpreferences.AppPreferences

// View model that drives the delivery zoned address details screen. Address validation
// results and the adding and editing of delivery addresses are handled in the view model
// scope, and their progress and results are reported through the event channel.
class DeliveryZonedAddressDetailsViewModel : ViewModel() {

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if they are read before
     * they are assigned.
     */
    private lateinit var deliveryAddressDetailsProvider: DeliveryAddressDetailsProvider

    private lateinit var _uiState: MutableStateFlow<UiState>

    private lateinit var eventChannel: Channel<DeliveryZonedAddressDetailsEvent>
    private lateinit var appPreferences: AppPreferences

    private lateinit var navigationSource: DeliveryMethodNavigationSource

    fun handleValidationResult(data: UiDeliveryZonedAddressArea, latitude: Double?, longitude: Double?) {
        viewModelScope.launch {
            addressValidation.update { data }
            // A valid result clears the error flag on every form field. The when must cover every
            // item kind, so a new item type needs its own branch here.
            _uiState.update { uiState ->
                uiState.copy(
                    items = uiState.items.map { field ->
                        when (field) {
                            is DeliveryAddressFormItem.TextInput -> field.copy(error = false)
                            is DeliveryAddressFormItem.TextInputAutocomplete -> field.copy(error = false)
                            is DeliveryAddressFormItem.ComboBox -> field.copy(error = false)
                        }
                    },
                    addressValid = true,
                    addressError = false,
                    mapValid = true,
                    showMap = true,
                    addressFormattedAddress = data.formattedAddress,
                )
            }
            updateDeliveryHours(data.deliveryHours)

            // With manual location on, the marker uses the passed coordinates and falls back to
            // the validated area's coordinates when either is null.
            if (uiState.value.manualDeliveryAddressLocation) {
                eventChannel.send(
                    DeliveryZonedAddressDetailsEvent.RenderMarker(
                        latitude ?: data.latitude,
                        longitude ?: data.longitude
                    )
                )
            } else if (!hasSession()){
                val placeOrderPath = appPreferences.companyStorage.placeOrderPath
                if (placeOrderPath == PlaceOrderPath.SECOND ||
                    placeOrderPath == PlaceOrderPath.FOURTH) {
                    if (navigationSource == DeliveryMethodNavigationSource.ORDER_DIET){
                        eventChannel.send(DeliveryZonedAddressDetailsEvent.GoToNextStep)
                    }
                }
            }
            // Sent after every branch, so the progress bar is hidden whichever event was sent
            // before it.
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
        }
    }

    private fun addDeliveryAddress(request: UiDeliveryAddressRequest) {
        viewModelScope.launch {
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.addDeliveryAddress(request)) {
                is DeliveryAddressDetailsProvider.AddDeliveryAddressResult.Success -> {
                    // The progress bar is hidden before the completion event, so it is already off
                    // when that event is handled.
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.CompleteAddAddress(R.string.addressdeliveryAddressAdded))
                }
                is DeliveryAddressDetailsProvider.AddDeliveryAddressResult.Error -> {
                    // The same order applies on failure: hide the progress bar, then report the
                    // exception.
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderAddressStateChangeError(result.exception))
                }
            }
        }
    }

    private fun editDeliveryAddress(request: UiDeliveryAddressRequest) {
        viewModelScope.launch {
            eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.editDeliveryAddress(request)) {
                is DeliveryAddressDetailsProvider.EditDeliveryAddressResult.Success -> {
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                    // An empty result gives the edit screen nothing to hand back, so the screen
                    // just navigates back.
                    val event = if (result.data.isNotEmpty()) {
                        DeliveryZonedAddressDetailsEvent.CompleteEditAddress(result.data)
                    } else {
                        DeliveryZonedAddressDetailsEvent.NavigateBack
                    }
                    eventChannel.send(event)
                }
                is DeliveryAddressDetailsProvider.EditDeliveryAddressResult.Error -> {
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryZonedAddressDetailsEvent.RenderAddressStateChangeError(result.exception))
                }
            }
        }
    }

}
