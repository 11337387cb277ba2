package pl.garrofen.utils

import pl.garrofen.feature.deliveryaddress.ui.model.UiDeliveryAddress

/**
 * Fills the company's address form from a saved address. A form field's nameField is the name of
 * the address part it holds, e.g. "street" or "addressLine1".
 */
object PopulateInputsHelper {

    /**
     * The saved value of the address part [nameField] names; a part the address has no field for
     * gives "".
     */
    fun getAddressFieldValue(nameField: String, address: UiDeliveryAddress): String = when (nameField) {
        "street" -> address.street
        "buildingNumber" -> address.buildingNumber
        "apartmentNumber" -> address.apartmentNumber
        "postcode" -> address.postcode
        "city" -> address.city
        "country" -> address.country
        "staircase" -> address.staircase
        "floor" -> address.floor
        "staircaseCode" -> address.staircaseCode
        "gateCode" -> address.gateCode
        "additionalInformation" -> address.additionalInformation
        "administrativeAreaLevel1" -> address.administrativeAreaLevel1
        "administrativeAreaLevel2" -> address.administrativeAreaLevel2
        "administrativeAreaLevel3" -> address.administrativeAreaLevel3
        "subLocality" -> address.subLocality
        "addressLine1" -> address.addressLine1
        "addressLine2" -> address.addressLine2
        "addressLine3" -> address.addressLine3
        "addressLine4" -> address.addressLine4
        else -> ""
    }
}
