/*
 * Turns one news entry from the network into the row the news list shows. The publication date is
 * formatted using the locale that AppPreferences holds for the company.
 */
package pl.garrofen.feature.news

import javax.inject.Inject
import pl.garrofen.feature.news.network.model.NetworkNews
import pl.garrofen.feature.news.ui.model.UiNews
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * The locale is read from AppPreferences on every mapping, so the current setting is used. A null
 * title becomes an empty string, and a missing image gives a null image.
 */
class NewsMapper @Inject constructor(
    private val appPreferences: AppPreferences
) : NetworkMapper<NetworkNews, UiNews> {

    /**
     * The publication date is shown in the company's locale; without a date or its zone the row
     * shows none.
     */
    override fun mapFromNetwork(response: NetworkNews): UiNews =
        UiNews(
            id = response.newsId,
            title = response.title.orEmpty(),
            publicationDate = if (!response.publicationDateAsString.isNullOrBlank() && !response.publicationDateZone.isNullOrBlank()) {
                // This branch runs only when both the date text and the zone are non-blank, so the
                // formatter never gets null or blank input.
                AppDateUtils.formatStringDateWithTimeZone(
                    response.publicationDateAsString,
                    response.publicationDateZone,
                    appPreferences.companyStorage.localizationSettings.locale
                )
            } else "",
            image = response.image?.landscapeImage
        )
}
