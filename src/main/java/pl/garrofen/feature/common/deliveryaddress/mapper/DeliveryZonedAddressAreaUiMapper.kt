/*
 * Converts one delivery zone from the zone lookup response into the model the zoned address
 * screens use. Most fields are copied unchanged. The mapper only fills in defaults for the
 * optional ones and rebuilds the delivery hours as UI objects, so the screens never get a null
 * cost, name or description.
 */
package pl.garrofen.feature.common.deliveryaddress.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.deliveryaddress.network.model.NetworkDeliveryZonedAddressArea
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryHour
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.UiDeliveryZonedAddressArea
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * A delivery zone as the address screens show it; a zone without a delivery cost delivers free.
 */
class DeliveryZonedAddressAreaUiMapper @Inject constructor() :
    NetworkMapper<NetworkDeliveryZonedAddressArea, UiDeliveryZonedAddressArea> {

    /**
     * A missing delivery cost becomes 0.0, and a missing area name or description becomes an empty
     * string. For example, a zone with no cost and no name arrives with deliveryCost 0.0 and an
     * empty deliveryAreaName.
     */
    override fun mapFromNetwork(response: NetworkDeliveryZonedAddressArea) = UiDeliveryZonedAddressArea(
        deliveryAreaId = response.deliveryAreaId,
        deliveryAreaPlaceId = response.deliveryAreaPlaceId,
        companyId = response.companyId,
        regionId = response.regionId,
        latitude = response.latitude,
        longitude = response.longitude,
        city = response.city,
        street = response.street,
        streetNumber = response.streetNumber,
        postcode = response.postcode,
        formattedAddress = response.formattedAddress,
        deliveryHours = response.deliveryHours.map {
            // Each hour keeps its id, hours text and day, and map keeps the response's order.
            UiDeliveryHour(deliveryHourId = it.deliveryHourId, deliveryHours = it.deliveryHours, deliveryDay = it.deliveryDay)
        },
        fridayOrdersAvailable = response.fridayOrdersAvailable,
        saturdayOrdersAvailable = response.saturdayOrdersAvailable,
        sundayOrdersAvailable = response.sundayOrdersAvailable,
        deliveryCost = response.deliveryCost ?: 0.0,
        administrativeAreaLevel1 = response.administrativeAreaLevel1,
        administrativeAreaLevel2 = response.administrativeAreaLevel2,
        administrativeAreaLevel3 = response.administrativeAreaLevel3,
        deliveryAreaName = response.deliveryAreaName.orEmpty(),
        description = response.description.orEmpty()
    )
}
