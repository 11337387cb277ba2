/*
 * Converts a NetworkDeliveryAddressForm into the app's DeliveryAddressForm by copying each field
 * entry one to one, keeping list order and passing config through unchanged; only the required
 * flag changes type, from text to Boolean through mapStringToBoolean.
 */
package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject

import pl.garrofen.base.ui.data.DeliveryAddressForm
import pl.garrofen.base.ui.data.DeliveryAddressFormFields
import pl.garrofen.feature.common.company.model.NetworkDeliveryAddressForm
import pl.garrofen.utils.mapper.NetworkMapper

class DeliveryAddressFormMapper @Inject constructor() :
    NetworkMapper<NetworkDeliveryAddressForm, DeliveryAddressForm> {
    /**
     * Every entry of response.fields yields one DeliveryAddressFormFields, so an empty list gives
     * a form with no fields.
     */
    override fun mapFromNetwork(response: NetworkDeliveryAddressForm) = DeliveryAddressForm(
        fields = response.fields.map {
            // For required, "TAK" is lowercased to "tak" and maps to true, while "no" maps to
            // false.
            DeliveryAddressFormFields(
                dictionaryItemId = it.dictionaryItemId,
                dictionaryItemCode = it.dictionaryItemCode,
                country = it.country,
                companyId = it.companyId,
                nameField = it.nameField,
                typeField = it.typeField,
                label = it.label,
                required = mapStringToBoolean(it.required),
                validationPattern = it.validationPattern,
                typesOfPlaces = it.typesOfPlaces,
                selectionOptions = it.selectionOptions,
                sortOrder = it.sortOrder,
                published = it.published
            )
        },
        config = response.config
    )

    // Accepts Polish and English spellings of "true"; anything else, including null, is false.
    private fun mapStringToBoolean(item: String?) = when (item?.lowercase()) {
        "true", "prawda", "1", "p", "t", "tak", "yes" -> true
        else -> false
    }
}
