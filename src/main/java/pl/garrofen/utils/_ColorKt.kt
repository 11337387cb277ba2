package pl.garrofen.utils

import android.graphics.Color
import androidx.annotation.ColorInt

@ColorInt
fun String.toColorOrNull(): Int? {
    // Any parse failure yields null instead of an exception.
    return runCatching { Color.parseColor(this) }.getOrNull()
}

@ColorInt
fun parseColorOrNull(colorString: String?): Int? {
    return if (colorString != null && HexColorValidator().isColorValid(colorString)) {
        Color.parseColor(colorString)
    } else {
        null
    }
}

@ColorInt
fun parseColorOrDefault(colorString: String?, @ColorInt defaultColor: Int = Color.WHITE): Int {
    // Absent colors and strings the validator rejects fall back to the default color, white unless given.
    return parseColorOrNull(colorString) ?: defaultColor
}
