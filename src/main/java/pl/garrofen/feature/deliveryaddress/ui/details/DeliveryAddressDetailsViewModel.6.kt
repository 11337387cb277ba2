package pl.garrofen.feature.deliveryaddress.ui.details

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.base.ui.data.DeliveryAddressFormFields
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethodNavigationSource
import pl.garrofen.feature.deliveryaddress.ui.adapter.AutoCompleteFieldType
import pl.garrofen.feature.deliveryaddress.ui.adapter.ComboBoxError
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputAutocompleteError
import pl.garrofen.feature.deliveryaddress.ui.adapter.TextInputError
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.PopulateInputsHelper
import pl.garrofen.utils.ResourceFromStringHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

class DeliveryAddressDetailsViewModel(
    private val appPreferences: AppPreferences,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val hasSession: Boolean,
    val navigationSource: DeliveryMethodNavigationSource,
    private val contentMode: DeliveryAddressContentMode,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UiState())

    /**
     * A rendezvous channel, so send suspends until the event is received.
     */
    private val eventChannel = Channel<DeliveryAddressDetailsEvent>()


    private fun validateDynamicForm(globalSelect: String): Boolean {
        // Validation works on copies, so errors are written to this list and not to the state's
        // items, which only change on failure.
        val items = _uiState.value.items.map {
            when (it) {
                is DeliveryAddressFormItem.ComboBox -> it.copy()
                is DeliveryAddressFormItem.TextInput -> it.copy()
                is DeliveryAddressFormItem.TextInputAutocomplete -> it.copy()
            }
        }.toMutableList()

        var isValid = true

        // Every item is validated so that each invalid field gets its own error
        items.forEachIndexed { index, item ->
            val result = when (item) {
                is DeliveryAddressFormItem.ComboBox -> validateComboBox(item, globalSelect, items, index)
                is DeliveryAddressFormItem.TextInput -> validateTextInput(item, items, index)
                is DeliveryAddressFormItem.TextInputAutocomplete -> validateTextInputAutocomplete(item, items, index)
            }
            // result is computed before the &&, so an earlier failure never skips the validators
            // of later items.
            isValid = isValid && result
        }

        // Only a failing form replaces the items; a passing form leaves the state as it was.
        if (!isValid) {
            _uiState.update { it.copy(items = items) }
        }

        return isValid
    }

    private fun validateComboBox(
        item: DeliveryAddressFormItem.ComboBox,
        globalSelect: String,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        // The option at index 0 is the globalSelect placeholder, so a required combo box still on
        // it counts as not chosen.
        if (item.required && item.selectedOption == globalSelect) {
            items[index] = item.copy(error = ComboBoxError.Required)
            return false
        }
        return true
    }

    private fun validateTextInput(
        item: DeliveryAddressFormItem.TextInput,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        val pattern = item.validationPattern
        val input: String = item.inputText.orEmpty()

        // For blank input the pattern check never mismatches, so blank input only fails when the
        // field is required.
        if (isFieldEmpty(item) || isValidationPatternMismatch(pattern, input)) {
            val error =
                when {
                    // Emptiness is tested first so an empty required field reports Required rather
                    // than InvalidInput.
                    isFieldEmpty(item) -> TextInputError.Required
                    else -> TextInputError.InvalidInput
                }
            items[index] = item.copy(error = error)
            return false
        }
        return true
    }

    private fun validateTextInputAutocomplete(
        item: DeliveryAddressFormItem.TextInputAutocomplete,
        items: MutableList<DeliveryAddressFormItem>,
        index: Int
    ): Boolean {
        val pattern = item.validationPattern
        val input: String = item.inputText.orEmpty()

        // A city only counts as chosen from the list once delivery hours are known for it
        if (isFieldEmpty(item) || isValidationPatternMismatch(pattern, input) ||
            (item.nameField == AutoCompleteFieldType.CITY.type && uiState.value.deliveryHoursList.isEmpty())
        ) {
            // Errors are picked in order: Required, then InvalidInput, then SelectFromList for a
            // city without delivery hours.
            val error =
                when {
                    isFieldEmpty(item) -> TextInputAutocompleteError.Required
                    isValidationPatternMismatch(pattern, input) -> TextInputAutocompleteError.InvalidInput
                    else -> TextInputAutocompleteError.SelectFromList
                }
            items[index] = item.copy(error = error)
            return false
        }
        return true
    }

    private fun isFieldEmpty(item: DeliveryAddressFormItem): Boolean {
        // Optional fields are never empty here, and combo boxes never are either; they are checked
        // against the placeholder instead.
        return when (item) {
            is DeliveryAddressFormItem.TextInput -> item.required && item.inputText.isNullOrBlank()
            is DeliveryAddressFormItem.TextInputAutocomplete -> item.required && item.inputText.isNullOrBlank()
            else -> false
        }
    }

    private fun isValidationPatternMismatch(pattern: String?, input: String?): Boolean {
        // A null or blank pattern, or blank input, never mismatches. matches() needs the whole
        // input to fit, so pattern "\\d{2}-\\d{3}" accepts "00-950" but not "00-9501". The pattern
        // is compiled on every call.
        return !pattern.isNullOrBlank() && !input.isNullOrBlank() && !input.matches(Regex(pattern))
    }

    fun createUiItems(
        editedAddress: UiDeliveryAddress?,
        globalSelect: String
    ) {
        viewModelScope.launch {
            val sortedFormFields =
                appPreferences.companyStorage.deliveryAddressForm.fields.sortedBy { it.sortOrder }
            val tempItems = mutableListOf<DeliveryAddressFormItem>()

            for (deliveryAddressFormFields in sortedFormFields) {
                when (deliveryAddressFormFields.typeField) {
                    "TEXT_INPUT" -> tempItems.add(
                        createTextInputField(
                            deliveryAddressFormFields
                        )
                    )

                    "TEXT_INPUT_AUTOCOMPLETE" -> tempItems.add(
                        createTextInputAutocompleteField(
                            deliveryAddressFormFields
                        )
                    )

                    "COMBOBOX" -> {
                        // Options are split on "|" and the placeholder is put first, so "A|B"
                        // becomes [globalSelect, "A", "B"]. Null selectionOptions leaves options
                        // null.
                        val options = deliveryAddressFormFields.selectionOptions?.split("|")
                            ?.toMutableList()?.apply {
                                add(0, globalSelect)
                            }
                        tempItems.add(
                            createComboBoxField(
                                deliveryAddressFormFields,
                                options
                            )
                        )
                    }
                }
            }

            // When an address is edited, its values fill the inputs and every item starts with
            // isEdited false.
            val populatedItems = editedAddress?.let {
                populateDynamicInputs(tempItems, it).toMutableList()
            } ?: tempItems

            // This send suspends until the event is received, so the items below are published
            // only after the marker event is taken.
            if (editedAddress != null && uiState.value.manualDeliveryAddressLocation) {
                eventChannel.send(
                    DeliveryAddressDetailsEvent.RenderMarker(
                        editedAddress.latitude,
                        editedAddress.longitude
                    )
                )
            }

            _uiState.update {
                it.copy(
                    items = populatedItems
                )
            }

            // Area ids are set only after the populated items are in the state.
            editedAddress?.let {
                updateDeliveryAreaIds(it.areaId, it.areaPlaceId)
            }

            // Without a session an edited address is shown right away with its map and buttons
            if (!hasSession() && contentMode == DeliveryAddressContentMode.EDIT) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        showContent = true,
                        showButtons = true,
                        showMap = true,
                        formattedAddress = editedAddress?.formattedAddress.orEmpty()
                    )
                }
            }
        }
    }

    private fun createTextInputField(field: DeliveryAddressFormFields) =
        DeliveryAddressFormItem.TextInput(
            label = ResourceFromStringHelper.getResourceFromStringKey(field.label),
            dictionaryItemId = field.dictionaryItemId,
            dictionaryItemCode = field.dictionaryItemCode,
            country = field.country,
            companyId = field.companyId,
            nameField = field.nameField,
            typeField = field.typeField,
            required = field.required,
            validationPattern = field.validationPattern,
            typesOfPlaces = field.typesOfPlaces,
            selectionOptions = field.selectionOptions,
            sortOrder = field.sortOrder,
            published = field.published,
            inputText = "",
        )

    private fun createTextInputAutocompleteField(field: DeliveryAddressFormFields) =
        DeliveryAddressFormItem.TextInputAutocomplete(
            label = ResourceFromStringHelper.getResourceFromStringKey(field.label),
            dictionaryItemId = field.dictionaryItemId,
            dictionaryItemCode = field.dictionaryItemCode,
            country = field.country,
            companyId = field.companyId,
            nameField = field.nameField,
            typeField = field.typeField,
            required = field.required,
            validationPattern = field.validationPattern,
            typesOfPlaces = field.typesOfPlaces,
            selectionOptions = field.selectionOptions,
            sortOrder = field.sortOrder,
            published = field.published,
            autocompleteList = emptyList(),
            containerServicePointCityId = emptyList(),
            containerServicePointAddressId = emptyList(),
            containerServicePointCountryId = emptyList(),
            inputText = ""
        )

    /**
     * A new combo box starts on its first option, the placeholder. With null options it gets an
     * empty list and a null selection.
     */
    private fun createComboBoxField(
        field: DeliveryAddressFormFields,
        options: List<String>?
    ) =
        DeliveryAddressFormItem.ComboBox(
            label = ResourceFromStringHelper.getResourceFromStringKey(field.label),
            dictionaryItemId = field.dictionaryItemId,
            dictionaryItemCode = field.dictionaryItemCode,
            country = field.country,
            companyId = field.companyId,
            nameField = field.nameField,
            typeField = field.typeField,
            required = field.required,
            validationPattern = field.validationPattern,
            typesOfPlaces = field.typesOfPlaces,
            selectionOptions = options ?: emptyList(),
            sortOrder = field.sortOrder,
            published = field.published,
            selectedOption = options?.first()
        )


    /**
     * Items keep their order and type. A combo box takes the address value as its selection even
     * if that value is not among its options.
     */
    private fun populateDynamicInputs(
        uiItems: List<DeliveryAddressFormItem>,
        address: UiDeliveryAddress
    ): List<DeliveryAddressFormItem> {
        return uiItems.map { item ->
            when (item) {
                is DeliveryAddressFormItem.TextInputAutocomplete -> item.copy(
                    inputText = PopulateInputsHelper.getAddressFieldValue(
                        item.nameField,
                        address
                    ),
                    isEdited = false
                )

                is DeliveryAddressFormItem.TextInput -> item.copy(
                    inputText = PopulateInputsHelper.getAddressFieldValue(
                        item.nameField,
                        address
                    ),
                    isEdited = false
                )

                is DeliveryAddressFormItem.ComboBox -> item.copy(
                    selectedOption = PopulateInputsHelper.getAddressFieldValue(
                        item.nameField,
                        address
                    ),
                    isEdited = false
                )
            }
        }
    }

    private fun logAddressEvent(result: FirebaseEventsResult, event: String) {
        // The result enum's name is sent under the "result" key of the event.
        val bundle = bundleOf("result" to result.name)
        firebaseAnalytics.logEvent(event, bundle)
    }

    fun logAddressFormEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ADDRESS_FORM)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ADDRESS_FORM)
    }

    fun hasSession() = hasSession
}
