package pl.garrofen.feature.deliveryaddress.ui.zoneddetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.data.DeliveryAddressFormFields
import pl.garrofen.base.ui.data.UiCallingCode
import pl.garrofen.feature.deliveryaddress.ui.adapter.DeliveryAddressFormItem
import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress
import pl.garrofen.feature.deliveryaddress.ui.model.UserDataInputFields
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.validator.NipValidator
import pl.garrofen.utils.PopulateInputsHelper
import pl.garrofen.utils.ResourceFromStringHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.getInputText
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

class DeliveryZonedAddressDetailsViewModel(
    private val appPreferences: AppPreferences,
    private val checkUserExists: CheckUserExists,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
) : ViewModel() {

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    private var selectedCallingCode: UiCallingCode? = null
    private val countryCode: String

    /**
     * The buffered channel lets send return without suspending until the buffer fills. Each event
     * is received by one collector only.
     */
    private val eventChannel = Channel<DeliveryZonedAddressDetailsEvent>(Channel.BUFFERED)


    private fun createUiItems(
        editedAddress: UiDeliveryAddress?,
        selectOption: String,
        mode: DeliveryZonedAddressDetailsMode
    ) {

        // Fields are shown in sortOrder. Any typeField other than the three listed is dropped and
        // never reaches the form.
        val items = appPreferences.getCompanyStorage().deliveryAddressForm.fields
            .sortedBy { it.sortOrder }
            .mapNotNull { field ->
                when (field.typeField) {
                    "TEXT_INPUT" -> createTextInputField(field)
                    "COMBOBOX" -> createComboBoxField(field, field.selectionOptions?.split("|")?.toMutableList()?.apply { this.add(0, selectOption) })
                    "TEXT_INPUT_AUTOCOMPLETE" -> createTextInputAutocompleteField(field)
                    else -> null
                }
            }

        // Only when an existing address is passed are the blank defaults replaced with its stored
        // values. Otherwise text fields keep "" and combo boxes keep their first option.
        val prepulatedItems = editedAddress?.let {
            populateDynamicInputs(items, it).toMutableList()
        } ?: items


        _uiState.update {
            it.copy(
                items = prepulatedItems,
            )
        }

        // A guest editing an address gets the dynamic form validated right away, using the
        // address's coordinates and area. Each of these values is null if no address was passed.
        if(!hasSession() && mode is DeliveryZonedAddressDetailsMode.Editing){
            viewModelScope.launch {
                eventChannel.send(
                    DeliveryZonedAddressDetailsEvent.ValidateDynamicForm(
                        editedAddress?.latitude,
                        editedAddress?.longitude,
                        editedAddress?.areaId
                    )
                )
            }
        }
    }

    private fun createTextInputField(field: pl.garrofen.base.ui.data.DeliveryAddressFormFields): DeliveryAddressFormItem.TextInput {
        return DeliveryAddressFormItem.TextInput(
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
            value = ""
        )
    }

    private fun createTextInputAutocompleteField(
        field: pl.garrofen.base.ui.data.DeliveryAddressFormFields,
    ): DeliveryAddressFormItem.TextInputAutocomplete {
        return DeliveryAddressFormItem.TextInputAutocomplete(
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
            value = ""
        )
    }

    private fun createComboBoxField(
        field: pl.garrofen.base.ui.data.DeliveryAddressFormFields,
        selectionOptions: List<String>?
    ): DeliveryAddressFormItem.ComboBox {
        return DeliveryAddressFormItem.ComboBox(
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
            published = field.published,
            sortOrder = field.sortOrder,
            selectionOptions = selectionOptions ?: emptyList(),
            value = selectionOptions?.first()
        )
    }

    private fun populateDynamicInputs(
        uiItems: List<DeliveryAddressFormItem>,
        address: UiDeliveryAddress
    ): List<DeliveryAddressFormItem> {
        return uiItems.map { item ->
            when (item) {
                is DeliveryAddressFormItem.TextInputAutocomplete ->
                    item.copy(value = PopulateInputsHelper.getAddressFieldValue(item.nameField, address))
                is DeliveryAddressFormItem.TextInput ->
                    item.copy(value = PopulateInputsHelper.getAddressFieldValue(item.nameField, address))
                is DeliveryAddressFormItem.ComboBox ->
                    item.copy(value = PopulateInputsHelper.getAddressFieldValue(item.nameField, address))
            }
        }
    }

    fun logAddressFormEvents(){
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.ADDRESS_FORM)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.ADDRESS_FORM)
    }

    /**
     * Reads the current state snapshot, so the result can change after later state updates.
     */
    fun hasSession(): Boolean = this._uiState.value.hasSession

    fun onCallingCodeSelected(code: UiCallingCode) {
        this.selectedCallingCode = code
    }

    fun companyCheckboxClicked() {
        this._uiState.update {
            it.copy(companyCheckboxSelected = !it.companyCheckboxSelected)
        }
    }

    fun isUserDataFormValid(userDataInputs: Map<UserDataInputFields, TextInputLayout>): Boolean {
        // With a session, or with the user-data section hidden, the form counts as valid and no
        // input is read.
        return if (hasSession() || !this._uiState.value.userDataLayoutVisible) true
        else {
            // Every field is checked, without stopping at the first failure, so all errors are
            // rendered together.
            val errors = userDataInputs.mapNotNull { (field, layout) ->
                validateUserFormField(field, layout)?.let { error ->
                    field to error
                }
            }

            when {
                errors.isNotEmpty() -> {
                    renderUserDataFormValidationErrors(errors)
                    false // some fields has errors
                }

                else -> true
            }
        }
    }

    /**
     * Returns a string resource id describing the error, or null when the input is valid. Fields
     * not listed here only have to be non-blank.
     */
    fun validateUserFormField(
        fieldType: UserDataInputFields,
        field: TextInputLayout
    ): Int? {
        val inputText = field.getInputText()
        return when (fieldType) {
            UserDataInputFields.EMAIL -> this.validateEmail(inputText)
            UserDataInputFields.COMPANY_NAME -> this.validateCompanyData(inputText)
            UserDataInputFields.COMPANY_NIP_NUMBER -> this.validateNipNumber(inputText)
            else -> this.validateIsNotBlank(inputText)
        }
    }

    private fun validateIsNotBlank(input: String): Int? {
        return if (input.isNotBlank()) null else R.string.globalerrorsinputRequired
    }

    private fun validateEmail(input: String): Int? {
        return this.validateIsNotBlank(input)
            ?: if (Regex("^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})$").matches(input)) return null else R.string.globalerrorsincorrectEmail
    }

    private fun validateCompanyData(input: String): Int? {
        // Company fields are optional unless the company checkbox is selected.
        return if (!this._uiState.value.companyCheckboxSelected) return null
        else this.validateIsNotBlank(input)
    }

    private fun validateNipNumber(input: String): Int? {
        return when {
            // When the company checkbox is off, NIP is never validated. For the lowercase country
            // code "pl", the checksum validator decides. Any other country accepts any non-blank
            // value of up to 50 characters.
            !this._uiState.value.companyCheckboxSelected -> null
            this.countryCode == "pl" -> if (NipValidator.isNipValid(input)) null else R.string.globalerrorsincorrectNip
            input.isNotBlank() && input.length <= 50 -> null
            else -> R.string.globalerrorsincorrectNip
        }
    }

    private fun renderUserDataFormValidationErrors(validationErrors: List<Pair<UserDataInputFields, Int>>) {
        viewModelScope.launch {
            this@DeliveryZonedAddressDetailsViewModel.eventChannel.send(
                DeliveryZonedAddressDetailsEvent.RenderUserDataFormValidationErrors(
                    validationErrors
                )
            )
        }
    }

    fun checkIfUserExists(login: String) {
        viewModelScope.launch {
            this@DeliveryZonedAddressDetailsViewModel.checkUserExists(login, this@DeliveryZonedAddressDetailsViewModel)
        }
    }

    fun navigateToLogin() {
        viewModelScope.launch {
            this@DeliveryZonedAddressDetailsViewModel.eventChannel.send(
                DeliveryZonedAddressDetailsEvent.NavigateToLogin
            )
        }
    }

}
