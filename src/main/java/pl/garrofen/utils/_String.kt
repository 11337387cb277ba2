/*
 * String helpers that match prefixes while ignoring Polish diacritics, turn empty or blank strings
 * into null, and parse locale-formatted numbers. Prefix matching maps both sides through the same
 * character table before comparing.
 */
package pl.garrofen.utils

import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

private val diacriticReplacements = mapOf(
    'ą' to 'a', 'ć' to 'c', 'ę' to 'e', 'ł' to 'l', 'ń' to 'n', 'ó' to 'o', 'ś' to 's', 'ź' to 'z', 'ż' to 'z',
    'Ą' to 'A', 'Ć' to 'C', 'Ę' to 'E', 'Ł' to 'L', 'Ń' to 'N', 'Ó' to 'O', 'Ś' to 'S', 'Ź' to 'Z', 'Ż' to 'Z',
)

/**
 * Maps each char on its own, so "Łódź" becomes "Lodz"; chars not in the table pass through
 * unchanged.
 */
private fun String.unaccented(): String {
    return this.map { diacriticReplacements[it] ?: it }.joinToString("")
}

fun String.startsWithUnaccented(prefix: String, ignoreCase: Boolean = false): Boolean {
    return this.unaccented().startsWith(prefix.unaccented(), ignoreCase)
}

fun String?.nullIfEmpty(): String? {
    return (this?.takeIf { it.isNotEmpty() })
}

fun String?.nullIfBlank(): String? {
    return (this?.takeIf { it.isNotBlank() })
}

fun String?.toFloatWithLocale(languageCode: String): Float {
    return this?.let {
        val locale = when (languageCode) {
            "en" -> Locale.UK
            "de" -> Locale.GERMAN
            "pl" -> Locale("pl")
            "nb" -> Locale("pl")
            "es" -> Locale.GERMAN
            "ar" -> Locale("ar")
            "th" -> Locale("th")
            "nl" -> Locale.GERMAN
            "cs" -> Locale("pl")
            "el" -> Locale("el")
            else -> Locale("en")
        }
        // A null receiver, a ParseException or a null parse result all give 0f. With "de", "1,5"
        // parses to 1.5.
        try { NumberFormat.getNumberInstance(locale).parse(it)?.toFloat() } catch (e: ParseException) { null }
    } ?: 0f
}
