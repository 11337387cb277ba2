package pl.garrofen.feature.common.deliveryaddress.network.model

/**
 * The first order day an edited address applies from, as yyyy-MM-dd.
 */
data class NetworkOrderDay(
    val orderDayId: Long?,
    val orderDayDateAsString: String?
)
