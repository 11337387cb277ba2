package pl.garrofen.feature.common.deliveryaddress.network.model

import java.math.BigDecimal

/**
 * The places of the company's delivery areas whose name matches a search term.
 */
data class NetworkDeliveryAreaList(
    val content: List<NetworkDeliveryArea>
)

/**
 * One place of a delivery area, with the delivery hours offered there and the cost of delivering
 * there on top, if any.
 */
data class NetworkDeliveryArea(
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val name: String,
    val extraDeliveryCost: BigDecimal?,
    val deliveryHours: List<NetworkDeliveryHour>?
)
