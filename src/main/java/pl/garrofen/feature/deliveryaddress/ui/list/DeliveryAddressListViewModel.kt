/*
 * Keeps the address list state and sends one-shot events for the list fragment.
 * getDeliveryAddressList raises the progress flag, asks the provider for the list and stores it on
 * success or sends ShowError on failure. It then lowers the flag. Opening an address, or starting
 * a new one, sends a single navigation event. The kind of event depends on the company's place
 * order path, which is read at the moment of the click.
 */
package pl.garrofen.feature.deliveryaddress.ui.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.common.deliveryaddress.DeliveryAddressProvider
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * The user's saved delivery addresses. An address opens, and a new one is added, in the plain form
 * or, for companies that place orders by delivery zones (order paths SECOND and THIRD), in the
 * zoned form.
 */
@HiltViewModel
class DeliveryAddressListViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * With a buffered channel, send suspends only when the buffer is full. receiveAsFlow hands
     * each event to a single collector, and a late collector does not get a replayed last value.
     */
    private val eventChannel = Channel<DeliveryAddressListEvent>(Channel.BUFFERED)
    val eventFlow: Flow<DeliveryAddressListEvent> = eventChannel.receiveAsFlow()

    /**
     * The getter reads the preferences on every access, so a change of place order path applies
     * from the next click on.
     */
    private val isZonedForm: Boolean
        get() = appPreferences.companyStorage.placeOrderPath.let { it == PlaceOrderPath.SECOND || it == PlaceOrderPath.THIRD }

    fun getDeliveryAddressList() {
        viewModelScope.launch {
            _uiState.update { it.copy(isProgressBarVisible = true) }
            // On error the previously shown addresses stay in the state; only the error event is
            // sent.
            when (val result = deliveryAddressProvider.getDeliveryAddressList()) {
                is DeliveryAddressProvider.DeliveryAddressListResult.Success ->
                    _uiState.update { it.copy(addresses = result.data) }

                is DeliveryAddressProvider.DeliveryAddressListResult.Error ->
                    eventChannel.send(DeliveryAddressListEvent.ShowError(result.exception))
            }
            _uiState.update { it.copy(isProgressBarVisible = false) }
        }
    }

    fun onAddressClicked(address: UiDeliveryAddress) = openForm(address)

    fun onAddNewAddressClicked() = openForm(null)

    private fun openForm(address: UiDeliveryAddress?) {
        viewModelScope.launch {
            eventChannel.send(
                if (isZonedForm) {
                    // A tapped address becomes Editing, whose addressId is that address's id. The
                    // add button gives Adding, whose addressId is null.
                    DeliveryAddressListEvent.OpenZonedAddressForm(
                        address?.let { DeliveryZonedAddressDetailsMode.Editing(it) } ?: DeliveryZonedAddressDetailsMode.Adding
                    )
                } else {
                    // The plain form takes the address itself, with null meaning a new address.
                    DeliveryAddressListEvent.OpenAddressForm(address)
                }
            )
        }
    }

    fun sendAddressFormEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ADDRESS_FORM)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ADDRESS_FORM)
    }

    data class UiState(
        val addresses: List<UiDeliveryAddress> = emptyList(),
        val isProgressBarVisible: Boolean = false,
    )

    /**
     * The fragment maps ShowError to the error handler and maps each of the two Open events to its
     * own navigation action.
     */
    sealed class DeliveryAddressListEvent {
        data class ShowError(val exception: ApiException) : DeliveryAddressListEvent()
        data class OpenAddressForm(val address: UiDeliveryAddress?) : DeliveryAddressListEvent()
        data class OpenZonedAddressForm(val mode: DeliveryZonedAddressDetailsMode) : DeliveryAddressListEvent()
    }
}
