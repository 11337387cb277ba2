package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAreaPlacesItem
import pl.garrofen.feature.deliveryaddress.ui.adapter.AutoCompleteFieldType
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.sharedpreferences.AppPreferences

class DeliveryAddressDetailsViewModel(
    private val appPreferences: AppPreferences
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    private val eventChannel = Channel<DeliveryAddressDetailsEvent>()

    private var placesJob: Job? = null

    private fun fetchAutocompleteCityText(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        // Cancelling the pending job first means each keystroke restarts the wait. A lookup only
        // runs once the text has been still for 500 ms.
        placesJob?.cancel()
        placesJob = viewModelScope.launch {
            delay(500)
            getAreaPlacesList(item)
        }
    }

    private fun getAreaPlacesList(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        // A null input text ends the lookup silently, and the previous results stay in place.
        val nonNullInputText = item.inputText ?: return
        getDeliveryAreaPlaces(item.dictionaryItemId to nonNullInputText)
    }

    private fun fetchStreetText(item: DeliveryAddressFormItem.TextInputAutocomplete, typesOfPlaces: String) {
        // This shares placesJob with the city lookup, so a street lookup cancels any pending city
        // lookup and the reverse. It also starts at once, with no delay.
        placesJob?.cancel()
        placesJob = viewModelScope.launch {
            fetchStreetTextPlaces(typesOfPlaces, item, this@DeliveryAddressDetailsViewModel)
        }
    }

    private fun clearFetchedItems(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        val newList = uiState.value.items.map {
            // Only the field with the same dictionaryItemId loses its results; other autocomplete
            // fields keep theirs.
            if (it is DeliveryAddressFormItem.TextInputAutocomplete && it.dictionaryItemId == item.dictionaryItemId) {
                it.copy(fetchedAutocompleteResults = emptyList())
            } else {
                it
            }
        }.toMutableList()

        _uiState.update { it.copy(items = newList) }
    }

    fun handleDeliveryAreaCitySelected(item: NetworkDeliveryAreaPlacesItem) {
        updateDeliveryAreaIds(
            deliveryAreaId = item.deliveryAreaId,
            deliveryAreaPlaceId = item.deliveryAreaPlaceId
        )

        updateDeliveryHoursSpinner(item)
    }


    private fun updateDeliveryAreaIds(deliveryAreaId: Long, deliveryAreaPlaceId: Long) {
        val newList = _uiState.value.items.map { item ->
            if (item is DeliveryAddressFormItem.TextInputAutocomplete && item.nameField == AutoCompleteFieldType.CITY.type) {
                item.copy(deliveryAreaId = deliveryAreaId, deliveryAreaPlaceId = deliveryAreaPlaceId)
            } else item
        }.toMutableList()

        _uiState.update {
            it.copy(items = newList)
        }
    }


    private fun updateDeliveryHoursSpinner(item: NetworkDeliveryAreaPlacesItem) {
        val oldItems = uiState.value.items

        oldItems.filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
            .firstOrNull { it.nameField == AutoCompleteFieldType.CITY.type }?.let { cityField ->
                val deliveryArea = cityField.deliveryAreas.firstOrNull {
                    // An area counts only if its name and both ids all match. With no match, the
                    // hour list becomes empty and the selected hour becomes null.
                    it.name == item.name &&
                            it.deliveryAreaId == item.deliveryAreaId &&
                            it.deliveryAreaPlaceId == item.deliveryAreaPlaceId
                }

                // This writes the chosen name into the city field and clears its error message.
                val updatedItems = updateTargetAutocompleteItem(
                    oldItems = uiState.value.items,
                    dictionaryItemId = cityField.dictionaryItemId,
                    newValue = item.name
                )

                _uiState.update { state ->
                    state.copy(
                        items = updatedItems,
                        deliveryHourList = deliveryArea?.deliveryHourList.orEmpty(),
                        selectedDeliveryHoursId = deliveryArea?.deliveryHourList?.firstOrNull {
                            // A previously selected hour is kept if the new area also offers it.
                            // Otherwise the area's first hour is used, and null if the area has
                            // none.
                            _uiState.value.selectedDeliveryHoursId == it.deliveryHourId
                        }?.deliveryHourId ?: deliveryArea?.deliveryHourList?.firstOrNull()?.deliveryHourId
                    )
                }
            }
    }


    private fun updateTargetAutocompleteItem(
        oldItems: List<DeliveryAddressFormItem>,
        dictionaryItemId: Long,
        newValue: String
    ): List<DeliveryAddressFormItem> {
        return oldItems.map { item ->
            if (item is DeliveryAddressFormItem.TextInputAutocomplete && item.dictionaryItemId == dictionaryItemId) {
                item.copy(
                    inputText = newValue,
                    errorMessage = null
                )
            } else {
                item
            }
        }.toMutableList()
    }


    private fun updateDeliveryAreaPlaces(
        items: List<NetworkDeliveryAreaPlacesItem>,
        dictionaryItemId: Long
    ) {
        val newItems = uiState.value.items.map { item ->
            if (item is DeliveryAddressFormItem.TextInputAutocomplete && item.dictionaryItemId == dictionaryItemId) {
                // Fetched areas go only to the autocomplete field with the matching
                // dictionaryItemId.
                item.copy(fetchedDeliveryAreas = items)
            } else {
                item
            }
        }.toMutableList()

        _uiState.update {
            it.copy(
                items = newItems,
            )
        }
    }

    fun updateMarkerCoordinates(latitude: Double?, longitude: Double?) {
        // If either coordinate is null, the call is ignored and the last marker position stays.
        if (latitude != null && longitude != null) {
            _uiState.update {
                it.copy(selectedCoordinates = LatLng(latitude, longitude))
            }
        }
    }

    fun getAddressModel(selectOption: String): DeliveryAddressModel {
        return DeliveryAddressModel().apply {
            uiState.value.items.forEach { item ->
                val value = when (item) {
                    is DeliveryAddressFormItem.ComboBox -> handleSelection(item.selectedOption, selectOption)
                    is DeliveryAddressFormItem.TextInput -> item.inputText
                    is DeliveryAddressFormItem.TextInputAutocomplete -> item.inputText
                }

                // Each field's value is stored under its own nameField key. A combo box still on
                // the placeholder is stored as an empty string.
                update(item.nameField, value)
            }
        }
    }

    // A blank selection or the placeholder option counts as no selection
    private fun handleSelection(selectedOption: String?, selectOption: String): String {
        return if (selectedOption.isNullOrBlank() || selectedOption == selectOption) "" else selectedOption
    }

    fun setDeliveryHours(deliveryHourList: List<UiDeliveryHour>, selectedHours: UiDeliveryHour?) {
        _uiState.update {
            it.copy(deliveryHourList = deliveryHourList, selectedDeliveryHoursId = selectedHours?.deliveryHourId)
        }
    }

    fun activateUiMode(mode: DeliveryAddressContentMode) {
        when (mode) {
            DeliveryAddressContentMode.ADD -> {
                // Add and edit flags are always set as a pair, so they never both hold true.
                _uiState.update { it.copy(isAddMode = true, isEditMode = false) }
            }

            DeliveryAddressContentMode.EDIT -> {
                _uiState.update { it.copy(isEditMode = true, isAddMode = false) }
            }

            DeliveryAddressContentMode.DELETE -> {

            }
        }
    }

    fun verifyAndDisplayBottomInfo() {
        // A Channel created with no capacity suspends send until a collector takes the event.
        // Because of that, sending happens inside a coroutine, and the times event always comes
        // before the place event.
        viewModelScope.launch {
            // A null or blank text sends no event for that part.
            if (!appPreferences.companyStorage.companyInfo.infoDeliveryHours.isNullOrBlank())
                eventChannel.send(DeliveryAddressDetailsEvent.RenderBottomInfoTimes(appPreferences.companyStorage.companyInfo.infoDeliveryHours ?: ""))
            if (!appPreferences.companyStorage.companyInfo.infoDeliveryPlace.isNullOrBlank())
                eventChannel.send(DeliveryAddressDetailsEvent.RenderBottomInfoPlace(appPreferences.companyStorage.companyInfo.infoDeliveryPlace ?: ""))
        }
    }

}
