package pl.garrofen.feature.alacarte.selection.network.model

/**
 * The prices of scheduled dishes in a delivery area.
 */
data class NetworkAlaCarteDeliveryAreaPrices(
    val dishPrices: List<NetworkAlaCarteDeliveryDishPrice>,
)

/**
 * A scheduled dish's price delivered and picked up.
 */
data class NetworkAlaCarteDeliveryDishPrice(
    val dishScheduleId: Long,
    val price: Double,
    val pickupPrice: Double,
)
