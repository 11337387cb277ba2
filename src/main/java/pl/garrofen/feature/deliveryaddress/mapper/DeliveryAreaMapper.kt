/*
 * Maps one network delivery area into the UI model and hands each of its hours to
 * DeliveryHourResponseMapper.
 */
package pl.garrofen.feature.deliveryaddress.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryArea
import pl.garrofen.feature.deliveryaddress.ui.details.mapper.DeliveryHourResponseMapper
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * One place of a delivery area the company serves, with the area's delivery hours there.
 */
class DeliveryAreaMapper @Inject constructor(
    private val deliveryHourResponseMapper: DeliveryHourResponseMapper
) : NetworkMapper<NetworkDeliveryArea, UiDeliveryArea> {

    /**
     * A null hours list becomes empty. The name is copied as it is, so it is not defaulted to an
     * empty string.
     */
    override fun mapFromNetwork(response: NetworkDeliveryArea) = UiDeliveryArea(
        deliveryAreaId = response.deliveryAreaId,
        deliveryAreaPlaceId = response.deliveryAreaPlaceId,
        name = response.name,
        extraDeliveryCost = response.extraDeliveryCost,
        deliveryHourList = response.deliveryHours.orEmpty().map(deliveryHourResponseMapper::mapFromNetwork)
    )
}
