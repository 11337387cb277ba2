package pl.garrofen.feature.news.network.model

/**
 * One page of news.
 */
data class NetworkNewsResponse(
    val content: List<NetworkNews>,
    val totalPages: Int
)
