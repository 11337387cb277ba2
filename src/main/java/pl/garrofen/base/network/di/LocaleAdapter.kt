package pl.garrofen.base.network.di

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale

/**
 * Locale as its language tag, e.g. "pl-PL". The form "pl_PL" is read as well.
 */
class LocaleAdapter {

    @FromJson
    fun fromJson(value: String): Locale = Locale.forLanguageTag(value.replace('_', '-'))

    @ToJson
    fun toJson(value: Locale): String = value.toLanguageTag()
}
