package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.feature.deliveryaddress.ui.adapter.ComboBoxError
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputAutocompleteError
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputError
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea

class DeliveryZonedAddressDetailsViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    private val uiState: StateFlow<UiState> = _uiState
    private val addressValidation = MutableStateFlow<UiDeliveryZonedAddressArea?>(null)

    private fun getLatLng(): Pair<Double?, Double?> {
        val itemLatLng = uiState.value.markerPositionData
        val selectedAddressLatLng = addressValidation.value

        val latLng = when (val mode = _uiState.value.mode) {
            DeliveryZonedAddressDetailsMode.Adding -> {
                // Picks the marker first, then the validated address. When adding with neither,
                // both coordinates are null.
                itemLatLng?.let { it.latitude to it.longitude }
                    ?: (selectedAddressLatLng?.let { it.latitude to it.longitude })
                    ?: null to null
            }

            is DeliveryZonedAddressDetailsMode.Editing -> {
                // When editing, the stored address coordinates are the final fallback, so this
                // branch never yields a null pair on its own.
                itemLatLng?.let { it.latitude to it.longitude }
                    ?: (selectedAddressLatLng?.let { it.latitude to it.longitude })
                    ?: (mode.address.latitude to mode.address.longitude)
            }
        }

        return latLng
    }

    private fun getRegionId(): Long? {
        val itemRegionId = uiState.value.markerPositionData
        val selectedAddressRegionId = addressValidation.value

        // The marker position wins over the validated address, even when its region id is null
        val regionId = when {
            itemRegionId != null -> itemRegionId.regionId
            selectedAddressRegionId != null -> selectedAddressRegionId.regionId
            else -> when (val mode = _uiState.value.mode) {
                DeliveryZonedAddressDetailsMode.Adding -> null

                is DeliveryZonedAddressDetailsMode.Editing -> mode.address.regionId
            }
        }
        return regionId
    }

    // ----- Handlers for Each Form Item Type -----
    fun handleComboBoxChange(item: DeliveryAddressFormItem.ComboBox, selectOption: String) {
        // Within the matching box, the error is kept only when the option is unchanged. The option
        // is taken from the incoming item unless it has an error and still equals selectOption, in
        // which case the stored option stays.
        val updatedItems = uiState.value.items.map { formItem ->
            if (formItem is DeliveryAddressFormItem.ComboBox && formItem.dictionaryItemId == item.dictionaryItemId) {
                formItem.copy(
                    selectedOption = if (item.error != null && item.selectedOption == selectOption) {
                        formItem.selectedOption
                    } else {
                        item.selectedOption
                    },
                    error = if (item.selectedOption == selectOption) {
                        formItem.error
                    } else {
                        null
                    }
                )
            } else {
                formItem
            }
        }.toMutableList()
        _uiState.update { state ->
            state.copy(items = updatedItems)
        }
    }

    /**
     * Any edit clears the field's error, so it shows again only on the next validation.
     */
    fun handleTextInputTextChange(item: DeliveryAddressFormItem.TextInput) {
        val updatedItems = uiState.value.items.map { formItem ->
            if (formItem is DeliveryAddressFormItem.TextInput && formItem.dictionaryItemId == item.dictionaryItemId) {
                formItem.copy(inputText = item.inputText, error = null)
            } else {
                formItem
            }
        }.toMutableList()
        _uiState.update { state ->
            state.copy(items = updatedItems)
        }
    }

    /**
     * Holds the running lookup, so each new one can cancel it.
     */
    private var placesJob: Job? = null

    fun handleTextInputAutocompleteTextChange(item: DeliveryAddressFormItem.TextInputAutocomplete) {
        // Must run before the lookup so the state holds the typed text that the results will be
        // attached to.
        checkAndUpdateAutocompleteItems(item)

        val currentText = item.inputText
        // Without place types the method returns early, but the text has already been stored by
        // the call above.
        val typeOfPlace = item.typesOfPlaces ?: return
        // Lookups start at three characters. Shorter or blank text clears the suggestion list
        // instead.
        if (!currentText.isNullOrBlank() && currentText.orEmpty().length > 2) {
            fetchCityText(item, typeOfPlace)
        } else {
            handleCitiesFetched(
                (emptyList<String>() to item)
            )
        }
    }

    private fun checkAndUpdateAutocompleteItems(
        item: DeliveryAddressFormItem.TextInputAutocomplete,
    ) {
        val items = uiState.value.items
        val originalItem = items
            .filter { it is DeliveryAddressFormItem.TextInputAutocomplete }
            .map { it as DeliveryAddressFormItem.TextInputAutocomplete }
            .find { it.dictionaryItemId == item.dictionaryItemId }

        // The state is written only when the text actually changed, and any earlier error is
        // cleared along with it.
        if (originalItem != null && originalItem.inputText != item.inputText) {
            val updatedItems = items.map { formItem ->
                if (formItem is DeliveryAddressFormItem.TextInputAutocomplete &&
                    formItem.dictionaryItemId == item.dictionaryItemId
                ) {
                    formItem.copy(
                        inputText = item.inputText,
                        error = null
                    )
                } else {
                    formItem
                }
            }.toMutableList()
            _uiState.update { state ->
                state.copy(items = updatedItems)
            }
        }
    }

    private fun fetchCityText(
        item: DeliveryAddressFormItem.TextInputAutocomplete,
        typeOfPlace: String
    ) {
        // Cancels the previous lookup before starting a new one, so an older query does not keep
        // running alongside the latest one.
        placesJob?.cancel()
        placesJob = viewModelScope.launch {
            loadCityText(typeOfPlace, item, viewModel = this@DeliveryZonedAddressDetailsViewModel)
        }
    }

    /**
     * Replaces the suggestion list only on the item whose dictionary id matches, and leaves its
     * text and error as they are.
     */
    fun handleCitiesFetched(item: Pair<List<String>, DeliveryAddressFormItem.TextInputAutocomplete>) {
        val updatedItems = uiState.value.items.map { formItem ->
            if (formItem is DeliveryAddressFormItem.TextInputAutocomplete &&
                formItem.dictionaryItemId == item.second.dictionaryItemId
            ) {
                formItem.copy(cities = item.first)
            } else {
                formItem
            }
        }.toMutableList()
        _uiState.update { state ->
            state.copy(items = updatedItems)
        }
    }

    fun onChangeAddressClicked() {
        _uiState.update {
            it.copy(
                isAddressChanged = true,
                isAddressConfirmed = false
            )
        }

        // Reads the items after the first update. All fields become read-only and the form is
        // marked not editable.
        val updatedItems = uiState.value.items.map { item ->
            when (item) {
                is DeliveryAddressFormItem.ComboBox -> item.copy(readOnly = true)
                is DeliveryAddressFormItem.TextInput -> item.copy(readonly = true)
                is DeliveryAddressFormItem.TextInputAutocomplete -> item.copy(
                    readOnly = true,
                )
            }
        }

        _uiState.update { state ->
            state.copy(items = updatedItems, isFormEditable = false)
        }
    }

    fun validateDynamicForm(globalSelect: String): Boolean {
        // Works on a copied list so the validators can replace entries by index without touching
        // the current state.
        val updatedItems = _uiState.value.items.map { item ->
            when (item) {
                is DeliveryAddressFormItem.ComboBox -> item.copy()
                is DeliveryAddressFormItem.TextInput -> item.copy()
                is DeliveryAddressFormItem.TextInputAutocomplete -> item.copy()
            }
        }.toMutableList()

        // Every item is validated so that each invalid one gets its error set
        val allItemsAreValid = updatedItems.indices.map { index ->
            val item = updatedItems[index]
            when (item) {
                is DeliveryAddressFormItem.ComboBox -> {
                    validateComboBox(item, globalSelect, updatedItems, index)
                }

                is DeliveryAddressFormItem.TextInput -> validateTextInput(
                    item,
                    updatedItems,
                    index
                )

                is DeliveryAddressFormItem.TextInputAutocomplete -> validateTextInputAutocomplete(
                    item,
                    updatedItems,
                    index
                )
            }
        }.all { it }

        // The state is written only on failure, so errors appear just when the form is rejected.
        // On success the items are left as they are.
        if (!allItemsAreValid) {
            _uiState.update { state ->
                state.copy(items = updatedItems)
            }
        }

        return allItemsAreValid
    }

    private fun validateComboBox(
        item: DeliveryAddressFormItem.ComboBox,
        globalSelect: String,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        // A selection equal to globalSelect counts as no choice, so only required boxes fail on
        // it.
        return if (item.required && item.selectedOption == globalSelect) {
            items[index] = item.copy(
                error = ComboBoxError.Required
            )
            false
        } else {
            true
        }
    }

    private fun validateTextInput(
        item: DeliveryAddressFormItem.TextInput,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        val validationPattern = item.validationPattern
        val inputText = item.inputText.orEmpty()

        // Emptiness is checked before the pattern, so a blank required field reports Required, not
        // InvalidInput.
        return if (isFieldEmpty(item) || isValidationPatternMismatch(
                validationPattern,
                inputText
            )
        ) {
            items[index] = item.copy(
                error = if (isFieldEmpty(item)) {
                    TextInputError.Required
                } else {
                    TextInputError.InvalidInput
                }
            )
            false
        } else {
            true
        }
    }

    private fun validateTextInputAutocomplete(
        item: DeliveryAddressFormItem.TextInputAutocomplete,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        val validationPattern = item.validationPattern
        val inputText = item.inputText.orEmpty()

        return if (isFieldEmpty(item) || isValidationPatternMismatch(
                validationPattern,
                inputText
            )
        ) {
            items[index] = item.copy(
                error = when {
                    // Same order as the plain text input: Required wins over InvalidInput.
                    isFieldEmpty(item) -> {
                        TextInputAutocompleteError.Required
                    }

                    isValidationPatternMismatch(
                        validationPattern,
                        inputText
                    ) -> TextInputAutocompleteError.InvalidInput

                    else -> TextInputAutocompleteError.SelectFromList
                }
            )
            false
        } else {
            true
        }
    }

    /**
     * Optional fields are never empty. Combo boxes always return false here because they are
     * checked against globalSelect instead.
     */
    private fun isFieldEmpty(item: DeliveryAddressFormItem): Boolean {
        return when (item) {
            is DeliveryAddressFormItem.TextInput -> item.required && item.inputText.isNullOrBlank()
            is DeliveryAddressFormItem.TextInputAutocomplete -> item.required && item.inputText.isNullOrBlank()
            else -> false
        }
    }

    private fun isValidationPatternMismatch(
        validationPattern: String?,
        inputText: String
    ): Boolean {
        // A blank pattern or blank input never counts as a mismatch. Regex.matches needs the whole
        // text to match, so "[0-9]+" rejects "12a". The pattern is compiled on every call, and an
        // invalid pattern throws.
        return !validationPattern.isNullOrBlank() && inputText.isNotBlank() && !Regex(
            validationPattern
        ).matches(inputText)
    }

}
