/*
 * Formats numbers as grouped values or as amounts followed by a space and the currency symbol,
 * always through a locale with Western digits enforced. The AppPreferences overloads read the
 * currency code and locale from the company localization settings and delegate to the explicit
 * versions.
 */
package pl.garrofen.utils

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import pl.garrofen.feature.sharedpreferences.AppPreferences

fun Number.formatCurrency(
    currencyCode: String,
    locale: Locale,
    fractionDigitsVisible: Boolean = true
): String {
    // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO 4217
    // code.
    val currency = Currency.getInstance(currencyCode)
    return NumberFormat.getNumberInstance(locale.toLocaleWithWesternDigitsEnforced()).apply {
        // Minimum and maximum are pinned to the same value, so a currency with two default digits
        // shows 5 as 5.00, and hidden digits round every amount to a whole number.
        val fractionDigits =
            if (fractionDigitsVisible) currency.defaultFractionDigits
            else 0
        minimumFractionDigits = fractionDigits
        maximumFractionDigits = fractionDigits
    }.format(this) + " " + currency.symbol
}

fun Number.formatCurrency(
    appPreferences: AppPreferences,
    fractionDigitsVisible: Boolean = true,
) = formatCurrency(
    currencyCode = appPreferences.companyStorage.localizationSettings.currencyCode,
    locale = appPreferences.companyStorage.localizationSettings.locale,
    fractionDigitsVisible = fractionDigitsVisible
)

fun Number.formatWithGroupSeparators(appPreferences: AppPreferences): String {
    return NumberFormat.getInstance(
        appPreferences.companyStorage.localizationSettings.locale.toLocaleWithWesternDigitsEnforced()
    ).format(this)
}

fun Number.formatWithGroupSeparators(locale: Locale): String {
    return NumberFormat.getInstance(locale.toLocaleWithWesternDigitsEnforced()).format(this)
}
