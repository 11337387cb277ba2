package pl.garrofen.feature.common.deliveryaddress.network.model

import java.math.BigDecimal

/**
 * A town or district the company delivers to, found by part of its name. Delivering there may cost
 * [extraDeliveryCost] on top; [administrativeAreaLevels] names the regions it lies in.
 */
data class NetworkDeliveryAreaPlacesItem(
    val deliveryAreaPlaceId: Long,
    val deliveryAreaId: Long,
    val name: String,
    val extraDeliveryCost: BigDecimal?,
    val administrativeAreaLevels: String?
)
