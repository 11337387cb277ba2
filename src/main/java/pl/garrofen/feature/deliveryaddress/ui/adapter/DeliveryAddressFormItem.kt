package pl.garrofen.feature.deliveryaddress.ui.adapter

import androidx.annotation.StringRes
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryAreaPlacesItem
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea

/**
 * One field of the company's address form, built from its DeliveryAddressFormFields: typeField
 * "TEXT_INPUT", "TEXT_INPUT_AUTOCOMPLETE" or "COMBOBOX" picks the kind. [nameField] names the
 * address part the field holds ("street", "city" ...), [label] is the string resource of its title.
 */
sealed class DeliveryAddressFormItem {
    abstract val dictionaryItemId: Long?
    abstract val nameField: String
    abstract val required: Boolean

    data class TextInput(
        @StringRes val label: Int,
        override val dictionaryItemId: Long?,
        val dictionaryItemCode: String?,
        val country: String?,
        val companyId: Long?,
        override val nameField: String,
        val typeField: String,
        override val required: Boolean,
        val validationPattern: String?,
        val typesOfPlaces: String?,
        val selectionOptions: String?,
        val sortOrder: Int?,
        val published: Boolean?,
        val inputText: String? = null,
        val error: TextInputError? = null,
        val isEnabled: Boolean = true,
        val isEdited: Boolean = false,
    ) : DeliveryAddressFormItem()

    /**
     * A text field with suggestions: the city field offers the delivery-area places found for the
     * typed part ([suggestionsFromDeliveryArea]), the street field the street names the places
     * lookup found ([cityFromPlaces]). [deliveryAreas] are the areas the city may lie in, and the
     * selected ids name the place picked from the suggestions.
     */
    data class TextInputAutocomplete(
        @StringRes val label: Int,
        override val dictionaryItemId: Long?,
        val dictionaryItemCode: String?,
        val country: String?,
        val companyId: Long?,
        override val nameField: String,
        val typeField: String,
        override val required: Boolean,
        val validationPattern: String?,
        val typesOfPlaces: String?,
        val selectionOptions: String?,
        val sortOrder: Int?,
        val published: Boolean?,
        val inputText: String? = null,
        val error: TextInputAutocompleteError? = null,
        val isEnabled: Boolean = true,
        val isEdited: Boolean = false,
        val autocompleteList: List<String> = emptyList(),
        val containerServicePointCityId: List<String> = emptyList(),
        val containerServicePointAddressId: List<String> = emptyList(),
        val containerServicePointCountryId: List<String> = emptyList(),
        val cityFromPlaces: List<String> = emptyList(),
        val suggestionsFromDeliveryArea: List<NetworkDeliveryAreaPlacesItem> = emptyList(),
        val deliveryAreas: List<UiDeliveryArea> = emptyList(),
        val selectedDeliveryAreaId: Long? = null,
        val selectedDeliveryAreaPlaceId: Long? = null,
    ) : DeliveryAddressFormItem()

    /**
     * A pick-from-a-list field; its first option is the "select" placeholder.
     */
    data class ComboBox(
        @StringRes val label: Int,
        override val dictionaryItemId: Long?,
        val dictionaryItemCode: String?,
        val country: String?,
        val companyId: Long?,
        override val nameField: String,
        val typeField: String,
        override val required: Boolean,
        val validationPattern: String?,
        val typesOfPlaces: String?,
        val selectionOptions: List<String>,
        val sortOrder: Int?,
        val published: Boolean?,
        var selectedOption: String?,
        val error: ComboBoxError? = null,
        val isEnabled: Boolean = true,
        val isEdited: Boolean = false,
    ) : DeliveryAddressFormItem()
}
