package pl.garrofen.feature.ordersummary.network.model

/**
 * One diet of the delivery cost request: the diet and the days it is delivered on.
 */
data class CalculateDeliveryCostRequestDiet(
    val dietId: Long,
    val deliveryDates: List<String>,
)
