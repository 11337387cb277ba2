/*
 * Builds the UI user panel from the network response. Company data is delegated to the company
 * mapper, and a top-level helper turns an underscore-separated locale code into a Locale.
 */
package pl.garrofen.feature.mydiet.ui.home.mapper

import java.util.Locale
import javax.inject.Inject
import pl.garrofen.feature.common.userpanel.model.NetworkUserPanelResponse
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * The first part becomes the language and the last part the country. "en_US_POSIX" gives language
 * en and country POSIX, dropping the middle. A code without an underscore, such as "pl", supplies
 * both parts.
 */
fun getLocaleFromLocaleCode(localeCode: String): Locale {
    localeCode.split("_").let {
        return Locale(it.first(), it.last())
    }
}

/**
 * Maps the user panel; its company data goes through CompanyMapper. Missing names become empty
 * and a missing logo an empty address.
 */
class UserPanelMapper @Inject constructor(
    private val companyMapper: CompanyMapper,
) : NetworkMapper<NetworkUserPanelResponse, UiUserPanel> {

    /**
     * Only the landscape image is taken from the logo. City, code, colours and activeDiets are
     * copied as they are.
     */
    override fun mapFromNetwork(response: NetworkUserPanelResponse) = UiUserPanel(
        userId = response.userId,
        login = response.login,
        firstName = response.firstName.orEmpty(),
        lastName = response.lastName.orEmpty(),
        city = response.city,
        code = response.code,
        logo = response.logo?.landscapeImage.orEmpty(),
        backgroundColor = response.backgroundColor,
        foregroundColor = response.foregroundColor,
        activeDiets = response.activeDiets,
        company = companyMapper.mapFromNetwork(response.company),
    )
}
