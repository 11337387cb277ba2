package pl.garrofen.feature.alacarte.selection.network.model

/**
 * A page of the company's product categories of one type (here ALA_CARTE).
 */
data class NetworkProductCategories(
    val content: List<NetworkProductCategory>,
)

data class NetworkProductCategory(
    val categoryId: Long,
    val name: String,
)
