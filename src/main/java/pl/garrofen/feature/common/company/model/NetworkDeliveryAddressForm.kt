package pl.garrofen.feature.common.company.model

/**
 * The company's address form as the backend sends it: the fields in any order, and its settings.
 */
data class NetworkDeliveryAddressForm(
    val fields: List<NetworkDeliveryAddressFormField>,
    val config: DeliveryAddressConfig?
)

/**
 * [required] comes as text ("true", "1", "tak" ...); [selectionOptions] of a combo box are
 * separated by "|".
 */
data class NetworkDeliveryAddressFormField(
    val dictionaryItemId: Long?,
    val dictionaryItemCode: String?,
    val country: String?,
    val companyId: Long?,
    val nameField: String,
    val typeField: String,
    val label: String,
    val required: String?,
    val validationPattern: String?,
    val typesOfPlaces: String?,
    val selectionOptions: String?,
    val sortOrder: Int?,
    val published: Boolean?
)
