package pl.garrofen.utils

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

fun Locale.toLocaleWithWesternDigitsEnforced(): Locale {
    val languageTag = toLanguageTag()
    // Adds the Unicode extension asking for Latin digits, e.g. "ar-EG" becomes "ar-EG-u-nu-latn".
    return Locale.forLanguageTag("$languageTag-u-nu-latn") ?: this
}

/**
 * The first locale of the configuration, or null when the configuration lists none.
 */
fun Context.getLocale(): Locale? = ConfigurationCompat.getLocales(resources.configuration)[0]
