package pl.garrofen.feature.orderdetails.ui.dietdetails.model

/**
 * Which diet of which order to load.
 */
data class DietDetailsQuery(
    val orderId: Long,
    val orderDietId: Long
)
