/*
 * Holds one news item's details as the network returns them; image, category, language code and id
 * are required, while text, audio, date and display flags may be null.
 */
package pl.garrofen.feature.newsdetails.network.model

import pl.garrofen.feature.news.network.model.Image

data class NetworkNewsDetails(
    val audio: String?,
    val category: Category,
    val content: String?,
    val image: Image,
    val languageCode: String,
    val lead: String?,
    val newsId: Int,
    val publicationDateAsString: String?,
    val publicationDateZone: String?,
    val title: String?,
    val url: String?,
    val displayOnTheHomeScreen: Boolean?,
    val displayOnTheProductList: Boolean?,
)
