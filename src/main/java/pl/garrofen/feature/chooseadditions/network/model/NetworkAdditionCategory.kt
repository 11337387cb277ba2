package pl.garrofen.feature.chooseadditions.network.model

/**
 * A category that groups the company's additions.
 */
data class NetworkAdditionCategory(
    val categoryId: Long,
    val name: String,
)

/**
 * A page of addition categories; content is null when the company has none.
 */
data class NetworkAdditionCategories(
    val content: List<NetworkAdditionCategory>?,
)

/**
 * A page of the additions of one category.
 */
data class NetworkAdditions(
    val content: List<NetworkAddition>?,
)
