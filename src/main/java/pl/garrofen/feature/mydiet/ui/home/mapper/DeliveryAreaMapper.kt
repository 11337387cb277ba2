/*
 * Turns a network delivery area into its UI form. Each place goes through the injected place
 * mapper, and the id, name and the three payment flags are copied unchanged.
 */
package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject
import pl.garrofen.base.ui.data.UiUserPanelDeliveryArea
import pl.garrofen.feature.common.company.model.NetworkUserPanelDeliveryArea
import pl.garrofen.utils.mapper.NetworkMapper

class DeliveryAreaMapper @Inject constructor(
    private val deliveryAreaPlaceMapper: DeliveryAreaPlaceMapper
) : NetworkMapper<NetworkUserPanelDeliveryArea, UiUserPanelDeliveryArea> {

    override fun mapFromNetwork(response: NetworkUserPanelDeliveryArea): UiUserPanelDeliveryArea {
        return UiUserPanelDeliveryArea(
            response.deliveryAreaId,
            response.name,
            response.places?.mapNotNull { deliveryAreaPlaceMapper.mapFromNetwork(it) } ?: emptyList(),
            response.wireTransferAvailable,
            response.cashAvailable,
            response.onlinePaymentsAvailable
        )
    }
}
