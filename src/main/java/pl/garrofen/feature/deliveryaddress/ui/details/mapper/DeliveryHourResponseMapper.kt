/*
 * Copies a delivery hour's id, time text and day unchanged into the UI model, used per hour by
 * both delivery-area mappers.
 */
package pl.garrofen.feature.deliveryaddress.ui.details.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.utils.mapper.NetworkMapper

class DeliveryHourResponseMapper @Inject constructor() : NetworkMapper<NetworkDeliveryHour, UiDeliveryHour> {

    override fun mapFromNetwork(response: NetworkDeliveryHour) = UiDeliveryHour(
        deliveryHourId = response.deliveryHourId,
        deliveryHours = response.deliveryHours,
        deliveryDay = response.deliveryDay
    )
}
