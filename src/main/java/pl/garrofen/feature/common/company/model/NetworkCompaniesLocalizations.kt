package pl.garrofen.feature.common.company.model

/**
 * The company's regional settings; [locale] is a tag like "pl_PL".
 */
data class NetworkCompaniesLocalizations(
    val locale: String,
    val currencyCode: String,
    val currencySymbol: String,
    val countryCode: String,
    val languageCode: String,
    val timezone: String,
    val countryCallingCode: String
)
