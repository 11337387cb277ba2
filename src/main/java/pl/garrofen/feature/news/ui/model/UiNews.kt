package pl.garrofen.feature.news.ui.model

/**
 * One row of the news list; id opens the article's details.
 */
data class UiNews(
    val id: Int,
    val title: String,
    val publicationDate: String,
    val image: String?
)
