package pl.garrofen.feature.ordersummary.network.model

/**
 * One day of a guest order's addition and how many of it come that day.
 */
data class NetworkNoSessionAdditionDay(
    val date: String,
    val multiplier: Int,
)
