package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject
import pl.garrofen.base.ui.data.UiUserPanelDeliveryAreaPlace
import pl.garrofen.feature.common.company.model.NetworkDeliveryAreaPlace
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * Maps one place of a delivery area; a place without an id can't be chosen, so it maps to null and the area drops it.
 */
class DeliveryAreaPlaceMapper @Inject constructor() :
    NetworkMapper<NetworkDeliveryAreaPlace, UiUserPanelDeliveryAreaPlace?> {

    override fun mapFromNetwork(response: NetworkDeliveryAreaPlace): UiUserPanelDeliveryAreaPlace? =
        response.deliveryAreaPlaceId?.let { UiUserPanelDeliveryAreaPlace(it, response.name, response.deliveryHours) }
}
