package pl.garrofen.feature.dietconfiguration.network.model

/**
 * A category of order periods (for example "weeks" or "months") with the periods in it.
 */
data class NetworkOrderPeriodDetails(
    val orderPeriodCategoryId: Long,
    val name: String?,
    val defaultCategory: Boolean?,
    val orderPeriods: List<NetworkOrderPeriods>?,
)
