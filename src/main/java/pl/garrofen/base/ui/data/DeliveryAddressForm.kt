package pl.garrofen.base.ui.data

import pl.garrofen.feature.common.company.model.DeliveryAddressConfig

/**
 * The company's delivery address form: its fields, in sortOrder when shown, and its settings.
 */
data class DeliveryAddressForm(
    val fields: List<DeliveryAddressFormFields> = emptyList(),
    val config: DeliveryAddressConfig? = null
)

/**
 * One field of the address form. typeField picks the input kind, e.g. "COMBOBOX", whose
 * selectionOptions are separated by "|".
 */
data class DeliveryAddressFormFields(
    val dictionaryItemId: Long?,
    val dictionaryItemCode: String?,
    val country: String?,
    val companyId: Long?,
    val nameField: String,
    val typeField: String,
    val label: String,
    val required: Boolean,
    val validationPattern: String?,
    val typesOfPlaces: String?,
    val selectionOptions: String?,
    val sortOrder: Int?,
    val published: Boolean?
)
