package pl.garrofen.feature.news.network.model

/**
 * One entry of the news list. The publication date arrives as text ("yyyy-MM-dd HH:mm:ss") with a
 * separate zone.
 */
data class NetworkNews(
    val newsId: Int,
    val title: String?,
    val lead: String?,
    val publicationDateAsString: String?,
    val publicationDateZone: String?,
    val image: Image?
)
