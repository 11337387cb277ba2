package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryAreaPlacesMapper
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.sharedpreferences.AppPreferences

// Loads delivery areas and delivery area places, and reports progress and errors
// through the event channel.
class DeliveryAddressDetailsViewModel(
    private val appPreferences: AppPreferences,
    private val deliveryAddressDetailsProvider: DeliveryAddressDetailsProvider,
    private val deliveryAreasProvider: DeliveryAreasProvider,
    private val deliveryAreaPlacesMapper: DeliveryAreaPlacesMapper,
    private val hasSession: Boolean,
    private val selectedAddress: UiDeliveryAddress?,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UiState())

    /**
     * Buffered so that events sent while nothing is collecting are queued rather than suspending
     * the sender.
     */
    private val eventChannel = Channel<DeliveryAddressDetailsEvent>(Channel.BUFFERED)

    fun getDeliveryAreaList() {
        if (hasSession()) {
            viewModelScope.launch {
                eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(true))
                // Both outcomes send RenderProgressBar(false) first, so the bar is hidden before
                // inputs are filled or an error is shown.
                when (val result = deliveryAreasProvider.getDeliveryAreaList()) {
                    is DeliveryAreasProvider.DeliveryAreaListResult.Success -> {
                        eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                        eventChannel.send(DeliveryAddressDetailsEvent.SetInputsFromArgs)
                        addDeliveryAreas(result.data)
                    }

                    is DeliveryAreasProvider.DeliveryAreaListResult.Error -> {
                        eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                        eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
                    }
                }
            }
        } else {
            getCompanyStorageDeliveryAreaList()
        }
    }

    private fun getCompanyStorageDeliveryAreaList() {
        val deliveryAreas: List<UiDeliveryArea> =
            appPreferences.companyStorage.deliveryAreas.map {
                deliveryAreaPlacesMapper.mapToUiDeliveryArea(it)
            }.flatten()

        // Hours are taken from the first entry matching both area and place ids of the selected
        // address. With no selected address or no match, the state keeps its previous hour list.
        deliveryAreas.find { deliveryArea ->
            selectedAddress != null && deliveryArea.deliveryAreaId == selectedAddress.areaId && deliveryArea.deliveryAreaPlaceId == selectedAddress.areaPlaceId
        }?.deliveryHourList?.let { deliveryHeadourList ->
            _uiState.update { it.copy(deliveryHourList = deliveryHeadourList) }
        }

        with (viewModelScope) {
            launch {
                with (eventChannel) {
                    // No progress bar is shown on this path. The false event only clears any bar
                    // that is still visible.
                    send(DeliveryAddressDetailsEvent.SetInputsFromArgs)
                    send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                }
            }
        }

        addDeliveryAreas(deliveryAreas)
    }

    /**
     * Only query.second goes to the provider. query.first is passed unchanged to
     * updateDeliveryAreaPlaces.
     */
    private fun getDeliveryAreaPlaces(query: Pair<Long, String>) {
        viewModelScope.launch {
            eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(true))
            when (val result = deliveryAddressDetailsProvider.getDeliveryAreaPlacesList(query.second)) {
                is DeliveryAddressDetailsProvider.DeliveryAreaPlaceListResult.Success -> {
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    updateDeliveryAreaPlaces(result.data, query.first)
                }

                is DeliveryAddressDetailsProvider.DeliveryAreaPlaceListResult.Error -> {
                    eventChannel.send(DeliveryAddressDetailsEvent.RenderProgressBar(false))
                    eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
                }
            }
        }
    }

}
