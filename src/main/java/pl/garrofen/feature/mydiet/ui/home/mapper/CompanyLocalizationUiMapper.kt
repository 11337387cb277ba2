/*
 * Builds the stored company localization from the network one. Only the locale code goes through
 * getLocaleFromLocaleCode; the currency code and symbol pass through unchanged.
 */
package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject
import pl.garrofen.base.ui.data.CompanyLocalizationsStorage
import pl.garrofen.feature.common.company.model.NetworkCompaniesLocalizations
import pl.garrofen.utils.mapper.NetworkMapper

/**
 * The company's locale ("pl_PL" becomes the Locale pl-PL) and currency.
 */
class CompanyLocalizationUiMapper @Inject constructor() :
    NetworkMapper<NetworkCompaniesLocalizations, CompanyLocalizationsStorage> {

    /**
     * Nothing else from the response is carried over.
     */
    override fun mapFromNetwork(response: NetworkCompaniesLocalizations) = CompanyLocalizationsStorage(
        locale = getLocaleFromLocaleCode(response.locale),
        currencyCode = response.currencyCode,
        currencySymbol = response.currencySymbol,
    )
}
