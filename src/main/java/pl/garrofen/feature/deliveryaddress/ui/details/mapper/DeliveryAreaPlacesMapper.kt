package pl.garrofen.feature.deliveryaddress.ui.details.mapper

import javax.inject.Inject
import pl.garrofen.base.ui.data.UiUserPanelDeliveryArea
import pl.garrofen.feature.deliveryaddress.ui.details.model.UiDeliveryArea

/**
 * Spreads a delivery area the company data holds into its places, each with the delivery hours
 * offered there, the way the address form offers them to a guest.
 */
class DeliveryAreaPlacesMapper @Inject constructor(
    private val deliveryHourResponseMapper: DeliveryHourResponseMapper
) {

    fun mapToUiDeliveryArea(deliveryArea: UiUserPanelDeliveryArea): List<UiDeliveryArea> =
        deliveryArea.places.orEmpty().map { place ->
            UiDeliveryArea(
                deliveryAreaId = deliveryArea.deliveryAreaId,
                deliveryAreaPlaceId = place.deliveryAreaPlaceId,
                name = place.name.orEmpty(),
                deliveryHourList = place.deliveryHours.orEmpty().map(deliveryHourResponseMapper::mapFromNetwork)
            )
        }
}
