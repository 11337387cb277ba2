/*
 * Carries one required, non-null string for each language key: de, en, pl and es.
 */
package pl.garrofen.base.ui.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UiLanguages(
    val de: String,
    val en: String,
    val pl: String,
    val es: String
)
