package pl.garrofen.feature.ordersummary.network.model

import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod

/**
 * Asks the backend what delivering the cart costs. A signed-in customer names a saved address,
 * a guest or a pickup order names the delivery area instead.
 */
data class NetworkCalculateDeliveryCostRequest(
    val userAddressId: Long?,
    val deliveryAreaId: Long?,
    val deliveryAreaPlaceId: Long?,
    val deliveryMethod: DeliveryMethod,
    val diets: List<CalculateDeliveryCostRequestDiet>,
    val latitude: Double?,
    val longitude: Double?,
    val regionId: Long?,
)
