package pl.garrofen.feature.deliveryaddress.ui.details

import com.google.android.libraries.places.api.model.TypeFilter
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.DeliveryAddressDetailsViewModel.DeliveryAddressDetailsEvent

/**
 * Asks the screen to look the typed street up among the places of the field's kind
 * ([typesOfPlaces], a TypeFilter name such as "address") in the company's country; the screen
 * hands the names found back through handleFetchedStreets. An unknown kind looks up addresses.
 */
internal suspend fun fetchStreetTextPlaces(
    typesOfPlaces: String,
    item: DeliveryAddressFormItem.TextInputAutocomplete,
    viewModel: DeliveryAddressDetailsViewModel,
) {
    val typeFilter = TypeFilter.values().firstOrNull { it.name.equals(typesOfPlaces, ignoreCase = true) } ?: TypeFilter.ADDRESS
    viewModel.eventChannel.send(
        DeliveryAddressDetailsEvent.SetupPlacesClientListeners(item, typeFilter, viewModel.countryCode)
    )
}
