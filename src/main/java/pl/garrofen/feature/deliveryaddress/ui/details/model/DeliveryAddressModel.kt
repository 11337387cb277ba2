package pl.garrofen.feature.deliveryaddress.ui.details.model

/**
 * The address as typed into the company's address form. The form's fields carry the names the
 * company gives them (their nameField), and [update] writes a field's value under that name; a
 * name the model has no property for is left out. The validator reads and writes the optional
 * parts through their properties; the zoned form also keeps the chosen place of delivery by name.
 */
data class DeliveryAddressModel(
    var street: String = "",
    var buildingNumber: String = "",
    var apartmentNumber: String = "",
    var postcode: String = "",
    var city: String = "",
    var country: String = "",
    var floor: String = "",
    var staircase: String = "",
    var staircaseCode: String = "",
    var gateCode: String = "",
    var additionalInformation: String = "",
    var deliveryPlaceType: String = "",
    var administrativeAreaLevel1: String = "",
    var administrativeAreaLevel2: String = "",
    var administrativeAreaLevel3: String = "",
    var subLocality: String = "",
    var addressLine1: String = "",
    var addressLine2: String = "",
    var addressLine3: String = "",
    var addressLine4: String = "",
) {

    fun update(nameField: String?, value: String?) {
        FIELDS[nameField]?.set(this, value.orEmpty())
    }

    companion object {
        private val FIELDS = listOf(
            DeliveryAddressModel::street, DeliveryAddressModel::buildingNumber, DeliveryAddressModel::apartmentNumber,
            DeliveryAddressModel::postcode, DeliveryAddressModel::city, DeliveryAddressModel::country,
            DeliveryAddressModel::floor, DeliveryAddressModel::staircase, DeliveryAddressModel::staircaseCode,
            DeliveryAddressModel::gateCode, DeliveryAddressModel::additionalInformation,
            DeliveryAddressModel::deliveryPlaceType,
            DeliveryAddressModel::administrativeAreaLevel1, DeliveryAddressModel::administrativeAreaLevel2,
            DeliveryAddressModel::administrativeAreaLevel3, DeliveryAddressModel::subLocality,
            DeliveryAddressModel::addressLine1, DeliveryAddressModel::addressLine2,
            DeliveryAddressModel::addressLine3, DeliveryAddressModel::addressLine4,
        ).associateBy { it.name }
    }
}
