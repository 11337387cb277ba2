package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.deliveryaddress.ui.adapter.AutoCompleteFieldType
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryAddressRequest
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputValidator
import pl.garrofen.feature.deliveryaddress.ui.details.validator.DeliveryAddressInputs
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult

class DeliveryAddressDetailsViewModel(
    private val deliveryAddressDetailsProvider: DeliveryAddressDetailsProvider,
    private val validator: DeliveryAddressInputValidator,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Default capacity is rendezvous, so each send suspends the launching coroutine until a
     * collector takes the event, and an event is delivered to one receiver only.
     */
    private val eventChannel = Channel<DeliveryAddressDetailsEvent>()

    /**
     * Shows the progress bar, then always hides it before the error or completion event, so the
     * screen never stays in the loading state whichever result the provider returns.
     */
    fun addDeliveryAddress(request: UiDeliveryAddressRequest) {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.addDeliveryAddress(request)) {
                is DeliveryAddressDetailsProvider.AddDeliveryAddressResult.Error -> {
                    logAddressEvent(FirebaseEventsResult.ERROR, FirebaseEvents.ADDRESS_ADD.value)
                    // Hidden before the error is shown so the error is not rendered under a
                    // still-spinning bar.
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
                }
                is DeliveryAddressDetailsProvider.AddDeliveryAddressResult.Success -> {
                    logAddressEvent(FirebaseEventsResult.OK, FirebaseEvents.ADDRESS_ADD.value)
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(
                        DeliveryAddressDetailsEvent.CompleteDeliveryAddressStateChange(mode = DeliveryAddressContentMode.ADD)
                    )
                }
            }
        }
    }

    /**
     * Same sequence as adding, but the completion event carries the edited data returned by the
     * provider so the caller can show the updated address.
     */
    fun editDeliveryAddress(request: UiDeliveryAddressRequest) {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.editDeliveryAddress(request)) {
                is DeliveryAddressDetailsProvider.EditDeliveryAddressResult.Error -> {
                    logAddressEvent(FirebaseEventsResult.ERROR, FirebaseEvents.ADDRESS_UPDATE.value)
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
                }
                is DeliveryAddressDetailsProvider.EditDeliveryAddressResult.Success -> {
                    logAddressEvent(FirebaseEventsResult.OK, FirebaseEvents.ADDRESS_UPDATE.value)
                    // The order matters: the progress bar must be gone before the completion
                    // event, which may end this screen.
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(
                        DeliveryAddressDetailsEvent.CompleteDeliveryAddressStateChange(result.data, DeliveryAddressContentMode.EDIT)
                    )
                }
            }
        }
    }

    /**
     * Completion for a delete carries only the mode, with no address data.
     */
    fun deleteDeliveryAddress(id: Long) {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.deleteDeliveryAddress(id)) {
                is DeliveryAddressDetailsProvider.DeleteDeliveryAddressResult.Error -> {
                    logAddressEvent(FirebaseEventsResult.ERROR, FirebaseEvents.ADDRESS_REMOVE.value)
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
                }
                is DeliveryAddressDetailsProvider.DeleteDeliveryAddressResult.Success -> {
                    logAddressEvent(FirebaseEventsResult.OK, FirebaseEvents.ADDRESS_REMOVE.value)
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(
                        DeliveryAddressDetailsEvent.CompleteDeliveryAddressStateChange(mode = DeliveryAddressContentMode.DELETE)
                    )
                }
            }
        }
    }

    private fun addDeliveryAreas(deliveryAreas: List<UiDeliveryArea>) {
        if (deliveryAreas.isEmpty()) return
        val newItems = uiState.value.items.map {
            if (it is DeliveryAddressFormItem.TextInputAutocomplete) {
                // Only the city field gets the areas as its suggestions
                val deliveryCities = if (it.nameField == AutoCompleteFieldType.CITY.type) deliveryAreas else emptyList()
                it.copy(areas = deliveryAreas, cities = deliveryCities)
            } else {
                it
            }
        }.toMutableList()
        _uiState.update { state -> state.copy(items = newItems) }
    }

    /**
     * Each field is validated when its input ends, keyed by the input it belongs to, rather than
     * on every keystroke.
     */
    fun onInputFinished(key: DeliveryAddressInputs, text: String) {
        validator.validateInput(key, text)
    }

    /**
     * Entering change mode hides the address info and the delete button together, so deletion
     * cannot be started while the address is being changed.
     */
    fun handleChangeDeliveryAddress() {
        _uiState.update {
            it.copy(
                isChangeAddressActive = true,
                isAddressInfoVisible = false,
                isDeleteButtonVisible = false,
            )
        }
    }
}
