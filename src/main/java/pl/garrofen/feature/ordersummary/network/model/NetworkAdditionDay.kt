package pl.garrofen.feature.ordersummary.network.model

/**
 * One day of a custom-schedule addition and how many of it come that day.
 */
data class NetworkAdditionDay(
    val date: String,
    val multiplier: Int,
)
