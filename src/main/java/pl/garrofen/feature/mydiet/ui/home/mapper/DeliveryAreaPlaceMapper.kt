package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject
import pl.garrofen.base.ui.data.UiUserPanelDeliveryAreaPlace
import pl.garrofen.feature.common.company.model.NetworkDeliveryAreaPlace

/**
 * A place of a delivery area; a place without an id can't be chosen and maps to null.
 */
class DeliveryAreaPlaceMapper @Inject constructor() {

    fun mapFromNetwork(response: NetworkDeliveryAreaPlace): UiUserPanelDeliveryAreaPlace? =
        response.deliveryAreaPlaceId?.let { UiUserPanelDeliveryAreaPlace(deliveryAreaPlaceId = it, name = response.name) }
}
