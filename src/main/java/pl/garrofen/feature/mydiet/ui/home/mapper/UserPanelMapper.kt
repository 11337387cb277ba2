package pl.garrofen.feature.mydiet.ui.home.mapper

import java.util.Locale

fun getLocaleFromLocaleCode(localeCode: String): Locale {
    // "pl_PL" gives ("pl", "PL"). Without "_", the whole code serves as both parts.
    localeCode.split("_").let {
        return Locale(it.first(), it.last())
    }
}
