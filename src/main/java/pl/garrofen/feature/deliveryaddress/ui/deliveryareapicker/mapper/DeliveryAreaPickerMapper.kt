/*
 * Turns a zoned address area into a picker row by copying its fields, and marks the row selected
 * when its id matches the given selection.
 */
package pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.mapper

import javax.inject.Inject

import pl.garrofen.feature.deliveryaddress.ui.deliveryareapicker.model.UiPickerDeliveryArea
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea

class DeliveryAreaPickerMapper @Inject constructor() {

    fun mapToUiPickerDeliveryArea(deliveryArea: UiDeliveryZonedAddressArea, selectedDeliveryAreaId : Long?) : UiPickerDeliveryArea {
        with(deliveryArea) {
            // A null selection marks no row, and a selected id of 5 marks only area 5.
            val isSelected = selectedDeliveryAreaId != null && deliveryArea.deliveryAreaId == selectedDeliveryAreaId
            return UiPickerDeliveryArea(deliveryAreaId, deliveryAreaPlaceId, deliveryAreaName, description, isSelected)
        }
    }
}
