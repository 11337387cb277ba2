/*
 * Converts a network news-details response into the UI model. Missing optional values get
 * defaults: empty text for content and date, and false for both display flags.
 */
package pl.garrofen.feature.newsdetails

import javax.inject.Inject
import pl.garrofen.feature.newsdetails.network.model.NetworkNewsDetails
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.AppDateUtils
import pl.garrofen.utils.mapper.NetworkMapper

class NewsDetailsMapper @Inject constructor(
    private val appPreferences: AppPreferences
) : NetworkMapper<NetworkNewsDetails, UiNewsDetails> {

    override fun mapFromNetwork(response: NetworkNewsDetails): UiNewsDetails =
        UiNewsDetails(
            id = response.newsId,
            name = response.title,
            date = if (!response.publicationDateAsString.isNullOrBlank() && !response.publicationDateZone.isNullOrBlank()) {
                AppDateUtils.formatStringDateWithTimeZone(
                    response.publicationDateAsString,
                    response.publicationDateZone,
                    appPreferences.companyStorage.localizationSettings.locale
                )
            } else "",
            content = response.content ?: "",
            image = response.image.landscapeImage,
            displayOnTheHomeScreen = response.displayOnTheHomeScreen ?: false,
            displayOnTheProductList = response.displayOnTheProductList ?: false
        )
}
