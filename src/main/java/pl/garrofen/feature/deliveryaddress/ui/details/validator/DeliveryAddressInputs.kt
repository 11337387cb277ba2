/*
 * Ties each validated address input to the mutable String property of DeliveryAddressModel it
 * reads and writes. The validator uses this through getModelProperty, so adding a constant needs a
 * matching property and a validateField branch.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.validator

import pl.garrofen.feature.deliveryaddress.ui.details.model.DeliveryAddressModel
import kotlin.reflect.KMutableProperty1

enum class DeliveryAddressInputs(val modelProperty: KMutableProperty1<DeliveryAddressModel, String>) {
    STAIRCASE(DeliveryAddressModel::staircase),
    FLOOR(DeliveryAddressModel::floor),
    STAIRCASE_CODE(DeliveryAddressModel::staircaseCode),
    GATE_CODE(DeliveryAddressModel::gateCode),
    ADDITIONAL_INFORMATION(DeliveryAddressModel::additionalInformation)
}
