package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.deliveryaddress.ui.adapter.AutoCompleteFieldType
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.sharedpreferences.AppPreferences

class DeliveryAddressDetailsViewModel(
    private val appPreferences: AppPreferences,
    private val deliveryAddressDetailsProvider: DeliveryAddressDetailsProvider
) : ViewModel() {

    /**
     * Read once when the ViewModel is created, so a session started or ended while this screen
     * lives does not change the branch taken in handleBasicAddressValidation.
     */
    private val hasSession: Boolean = appPreferences.getServerSessionStorage().hasSession()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A buffered channel lets send return without waiting for a collector until the buffer fills.
     */
    private val eventChannel = Channel<DeliveryAddressDetailsEvent>(Channel.BUFFERED)

    /**
     * Handles changes in the basic layout setting and updates the UI state accordingly.
     *
     * @param basicLayoutEnabled Indicates whether the basic layout is enabled or disabled.
     */
    fun handleBasicLayout(basicLayoutEnabled: Boolean) {
        // This when is used as a value and must cover every form item type, so a new item subtype
        // needs its own branch here.
        _uiState.update {
            it.copy(
                items = it.items.map { item ->
                    when (item) {
                        is DeliveryAddressFormItem.ComboBox -> item.copy(basicLayoutEnabled = basicLayoutEnabled)
                        is DeliveryAddressFormItem.TextInput -> item.copy(basicLayoutEnabled = basicLayoutEnabled)
                        is DeliveryAddressFormItem.TextInputAutocomplete -> item.copy(basicLayoutEnabled = basicLayoutEnabled)
                    }
                }
            )
        }
    }

    /**
     * Initiates the basic address validation and handles the next steps based on the validation success.
     *
     * @param globalSelect A string representing the current global selection.
     */
    fun handleBasicAddressValidation(globalSelect: String) {
        viewModelScope.launch {
            // An invalid form stops here, leaving the loading and button state untouched.
            if (!validateDynamicForm(globalSelect)) return@launch

            // Manual location takes precedence. Otherwise only users without a session, on path
            // SECOND or FOURTH and coming from ORDER_DIET, geocode and move on. Everyone else just
            // falls through to the loading state.
            if (uiState.value.manualDeliveryAddressLocation) {
                geocodeAddress(globalSelect, true)
            } else if (!hasSession) {
                val placeOrderPath = appPreferences.getCompanyStorage().getPlaceOrderPath()
                if ((placeOrderPath == PlaceOrderPath.SECOND || placeOrderPath == PlaceOrderPath.FOURTH) &&
                    getNavigationSource() == DeliveryMethodNavigationSource.ORDER_DIET
                ) {
                    geocodeAddress(globalSelect, false)
                    // Sent after geocodeAddress returns, whatever its result; on a geocoding
                    // error, ShowError is queued ahead of this event.
                    eventChannel.send(DeliveryAddressDetailsEvent.GoToNextStep)
                }
            }

            // Runs for every form that passed validation, and only after any geocoding above has
            // finished, because geocodeAddress suspends inline.
            _uiState.update { it.copy(hasError = false, isLoading = true, isButtonDisabled = true) }
            eventChannel.send(DeliveryAddressDetailsEvent.DisableButtonIfArgsEqualsInputs)
        }
    }

    /**
     * Geocodes the address and stores the formatted result. If the geocoding is successful
     * and the marker is draggable, it renders a marker at the returned latitude and longitude.
     * If the geocoding fails, it triggers the displaying of the error message.
     */
    private suspend fun geocodeAddress(selectOption: String, setMarkerDraggable: Boolean) {
        val address = getAddressModel(selectOption)
        val result = deliveryAddressDetailsProvider.geocodeAddress(address)

        when (result) {
            is DeliveryAddressDetailsProvider.GeocodeAddressResult.Success -> {
                _uiState.update {
                    it.copy(
                        manualDeliveryAddressLocation = setMarkerDraggable,
                        formattedAddress = result.data.formattedAddress ?: ""
                    )
                }

                // Coordinates are used only when the marker is draggable. The non-draggable path
                // keeps just the formatted address.
                if (setMarkerDraggable) {
                    eventChannel.send(
                        DeliveryAddressDetailsEvent.RenderMarker(
                            latitude = result.data.latitude,
                            longitude = result.data.longitude
                        )
                    )
                }
            }

            is DeliveryAddressDetailsProvider.GeocodeAddressResult.Error -> {
                eventChannel.send(DeliveryAddressDetailsEvent.ShowError(result.exception))
            }
        }
    }

    /**
     * Handles the selection of a delivery hour.
     *
     * @param item The selected delivery hour, or `null` if no hour is selected.
     *             The item is expected to be of type `UiDeliveryHour`.
     */
    fun handleDeliveryHoursSelected(item: UiDeliveryHour?) {
        _uiState.update {
            // A null item clears the selected hour.
            it.copy(selectedDeliveryHourId = item?.deliveryHourId)
        }
    }

    /**
     * Handles the fetched street data and updates the UI state with the retrieved streets.
     *
     * @param item A pair consisting of a list of street names and the corresponding
     *             `TextInputAutocomplete` form item. The pair's first element is a list of
     *             streets fetched from an external source, and the second element is the
     *             autocomplete input that triggered the fetch.
     */
    fun handleFetchedStreets(
        item: Pair<List<String>, DeliveryAddressFormItem.TextInputAutocomplete>
    ) {
        // Only the autocomplete item with the same dictionaryItemId gets the streets. If no item
        // matches, the list keeps its contents.
        val items = uiState.value.items.map { itemUi ->
            if (itemUi is DeliveryAddressFormItem.TextInputAutocomplete &&
                itemUi.dictionaryItemId == item.second.dictionaryItemId
            ) {
                itemUi.copy(streets = item.first)
            } else {
                itemUi
            }
        }.toMutableList()

        _uiState.update { it.copy(items = items) }
    }

    /**
     * Handles changes to a ComboBox item, updating its selected option and error.
     *
     * @param item The ComboBox item whose value has changed.
     * @param globalSelect The global selection option for comparison.
     */
    fun handleComboBoxChange(item: DeliveryAddressFormItem.ComboBox, globalSelect: String) {
        val items = uiState.value.items.map { itemUi ->
            if (itemUi is DeliveryAddressFormItem.ComboBox &&
                itemUi.dictionaryItemId == item.dictionaryItemId
            ) {
                // The previous selection is kept only when the incoming item has an error and its
                // option equals globalSelect. Any other change takes the incoming option.
                itemUi.copy(
                    selectedOption = if (item.error != null && item.selectedOption == globalSelect) {
                        itemUi.selectedOption
                    } else {
                        item.selectedOption
                    },
                    error = if (item.selectedOption == globalSelect) {
                        itemUi.error
                    } else {
                        null
                    }
                )
            } else {
                itemUi
            }
        }.toMutableList()

        _uiState.update { it.copy(items = items) }
    }

    /**
     * Handles changes in the text input field.
     *
     * @param item The updated text input item.
     */
    fun handleTextInputTextChange(item: DeliveryAddressFormItem.TextInput) {
        val items = uiState.value.items.map { itemUi ->
            if (itemUi is DeliveryAddressFormItem.TextInput &&
                itemUi.dictionaryItemId == item.dictionaryItemId
            ) {
                itemUi.copy(inputText = item.inputText)
            } else {
                itemUi
            }
        }.toMutableList()

        _uiState.update { it.copy(items = items) }
    }

    /**
     * Handles the text input change for autocomplete fields.
     *
     * This function updates the stored item if its text has changed, then fetches results based on the field type (city or street).
     * If the input is invalid or does not meet the criteria for fetching results, it clears any existing autocomplete items.
     *
     * @param item The updated autocomplete text input item.
     */
    fun handleTextInputAutocompleteTextChange(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        // The stored text is updated before any fetch starts, so fetched results are attached to
        // the item holding the current text.
        checkAndUpdateAutocompleteItems(item)

        val inputText = item.inputText
        // A nameField that is neither the city nor the street type gets the text update only, with
        // no fetch and no clearing.
        when (item.nameField) {
            AutoCompleteFieldType.CITY.getType() -> {
                if (!inputText.isNullOrBlank()) {
                    fetchAutocompleteCityText(item)
                } else {
                    clearFetchedItems(item)
                }
            }

            AutoCompleteFieldType.STREET.getType() -> {
                val typesOfPlaces = item.typesOfPlaces
                // Street lookups need at least three characters, not all blank, plus
                // typesOfPlaces. For example, "ab" clears the fetched items instead of fetching.
                if (!inputText.isNullOrBlank() && inputText.length > 2 && typesOfPlaces != null) {
                    fetchStreetText(item, typesOfPlaces)
                } else {
                    clearFetchedItems(item)
                }
            }
        }
    }

    /**
     * Checks if an autocomplete item exists and if its input text has changed.
     * If the input text has changed, updates the item in the UI.
     *
     * @param item The updated autocomplete text input item.
     */
    private fun checkAndUpdateAutocompleteItems(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        val items = uiState.value.items
        val oldItem = items
            .filterIsInstance<DeliveryAddressFormItem.TextInputAutocomplete>()
            .firstOrNull { it.dictionaryItemId == item.dictionaryItemId }

        // Items not already in the list are ignored, and unchanged text causes no state update.
        if (oldItem != null && oldItem.inputText != item.inputText) {
            val newItems = updateTargetAutocompleteItem(
                oldItems = items,
                dictionaryItemId = item.dictionaryItemId,
                newValue = item.inputText ?: ""
            )

            if (items != newItems) {
                when (item.nameField) {
                    // Only a city change also empties autocompleteSuggestions. Street and other
                    // fields keep the current suggestions.
                    AutoCompleteFieldType.CITY.getType() -> {
                        _uiState.update {
                            it.copy(
                                items = newItems,
                                autocompleteSuggestions = listOf()
                            )
                        }
                    }

                    else -> _uiState.update { it.copy(items = newItems) }
                }
            }
        }
    }

}
