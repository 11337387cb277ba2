package pl.garrofen.base.ui.data

import java.util.Locale

/**
 * The company's locale and currency, used to format dates and prices.
 */
data class CompanyLocalizationsStorage(
    val locale: Locale = Locale("pl", "PL"),
    val currencyCode: String = "",
    val currencySymbol: String = ""
)
