package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.flow.update
import pl.garrofen.feature.deliveryaddress.ui.adapter.AutoCompleteFieldType
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.MarkerLocationRequestData

/**
 * Does nothing when there is no marker or it has no position; no request is made and no events are
 * sent.
 */
private suspend fun DeliveryZonedAddressDetailsViewModel.checkNewLocation(markerPosition: Marker?) {
    if (markerPosition?.position == null) return
    // Takes the first autocomplete field of each type. A missing field or text sends an empty
    // string, never null.
    val cityInput = _uiState.value.items
        .filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
        .firstOrNull { it.nameField == AutoCompleteFieldType.CITY.type }
        ?.inputText.orEmpty()
    val streetInput = _uiState.value.items
        .filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
        .firstOrNull { it.nameField == AutoCompleteFieldType.STREET.type }
        ?.inputText.orEmpty()
    val requestData = MarkerLocationRequestData(
        markerPosition.position.latitude,
        markerPosition.position.longitude,
        cityInput,
        streetInput
    )
    when (val result = deliveryZonedAddressDetailsProvider.checkNewMarkerLocation(requestData)) {
        is DeliveryZonedAddressDetailsProvider.MarkerLocationResult.Error -> {
            // Both branches hide the progress bar before showing their own outcome.
            eventChannel.send(DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
            eventChannel.send(DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent.RenderNewMarkerLocationError)
        }

        is DeliveryZonedAddressDetailsProvider.MarkerLocationResult.Success -> {
            eventChannel.send(DeliveryZonedAddressDetailsViewModel.DeliveryZonedAddressDetailsEvent.RenderProgressBar(false))
            // The returned data replaces the state's data before its delivery hours are applied.
            _uiState.update { it.copy(data = result.data) }
            updateDeliveryHours(result.data.deliveryHours)
        }
    }
}
