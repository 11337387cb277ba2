package pl.garrofen.feature.common.orders.network.model.canceleddates

/**
 * The dates a cancelled delivery can be moved to, as yyyy-MM-dd.
 */
data class NetworkCanceledDates(
    val datesAsString: List<String>
)
