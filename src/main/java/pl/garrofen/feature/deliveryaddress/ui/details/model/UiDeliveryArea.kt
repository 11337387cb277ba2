package pl.garrofen.feature.deliveryaddress.ui.details.model

import java.math.BigDecimal

/**
 * One place (town or district) of a delivery area the company serves, with the delivery hours
 * offered there and the cost of delivering there on top, if any.
 */
data class UiDeliveryArea(
    val deliveryAreaId: Long,
    val deliveryAreaPlaceId: Long,
    val name: String,
    val extraDeliveryCost: BigDecimal? = null,
    val deliveryHourList: List<UiDeliveryHour> = emptyList()
)
