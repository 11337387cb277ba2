/*
 * Maps each network pickup point one-to-one, keeping its order, to the UiPickupPoint that
 * SelectPickupPointProvider hands to the pickup screens.
 */
package pl.garrofen.feature.selectpickuppoint.network.mapper

import javax.inject.Inject
import pl.garrofen.feature.selectpickuppoint.network.model.NetworkPickupPoint
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

/**
 * Turns the company's pickup points into list items: all shown, none selected yet. Texts that
 * arrive null become empty strings.
 */
class PickupPointsResponseMapper @Inject constructor() {

    /**
     * An empty input list gives an empty result.
     */
    fun mapFromNetwork(pickupPoints: List<NetworkPickupPoint>): List<UiPickupPoint> =
        pickupPoints.map {
            // Ids pass through unchanged, and location stays nullable, so a point sent without a
            // position keeps null here.
            UiPickupPoint(
                pickupPointId = it.pickupPointId,
                deliveryAreaName = it.deliveryAreaName.orEmpty(),
                deliveryAreaId = it.deliveryAreaId,
                openingHours = it.openingHours.orEmpty(),
                note = it.note.orEmpty(),
                name = it.name.orEmpty(),
                city = it.city.orEmpty(),
                address = it.address.orEmpty(),
                isSelected = false,
                isVisible = true,
                phone = it.phone.orEmpty(),
                website = it.website.orEmpty(),
                location = it.location
            )
        }
}
