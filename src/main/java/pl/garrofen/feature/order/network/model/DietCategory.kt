package pl.garrofen.feature.order.network.model

/**
 * A category the company's diets are grouped in on the order screen.
 */
data class DietCategory(
    val categoryId: Long,
    val name: String?,
)
