package pl.garrofen.utils

import android.content.Context
import java.util.Locale

/**
 * Same as [getLocale], read as a property.
 */
val Context.locale: Locale?
    get() = getLocale()
