package pl.garrofen.utils

import java.util.Locale

fun Locale.toLocaleWithWesternDigitsEnforced(): Locale {
    val languageTag = toLanguageTag()
    // Adds the Unicode extension asking for Latin digits, e.g. "ar-EG" becomes "ar-EG-u-nu-latn".
    return Locale.forLanguageTag("$languageTag-u-nu-latn") ?: this
}
