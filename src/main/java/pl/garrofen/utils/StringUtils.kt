/*
 * Builds styled Spanny text for tab labels and labelled values, applying TextAppearanceSpan styles
 * resolved through the class's context. Tab labels come as title only, subtitle only, or title
 * above subtitle. The concatenation helpers join parts with the fixed separators kept in the
 * companion object.
 */
package pl.garrofen.utils

import android.content.Context
import android.graphics.Typeface
import android.text.style.TextAppearanceSpan
import androidx.annotation.StringRes
import com.binaryfork.spanny.Spanny
import pl.garrofen.R

class StringUtils(private val context: Context) {

    fun spanTabLayoutText(title: String): Spanny {
        return Spanny()
            .append(
                title, TextAppearanceSpan(context, R.style.TabLayoutTextTitleStyle)
            )
    }

    /**
     * The newline puts the subtitle on a second line, each part keeping its own text appearance.
     */
    fun spanTabLayoutText(title: String, subtitle: String): Spanny {
        return Spanny()
            .append(
                title, TextAppearanceSpan(context, R.style.TabLayoutTextTitleStyle)
            )
            .append(NEW_LINE_SEPARATOR)
            .append(
                subtitle, TextAppearanceSpan(context, R.style.TabLayoutTextSubtitleStyle)
            )
    }

    fun spanTabLayoutTextSubtitleOnly(subtitle: String): Spanny {
        return Spanny()
            .append(
                subtitle, TextAppearanceSpan(context, R.style.TabLayoutTextSubtitleStyle)
            )
    }

    /**
     * Joins the two strings with one space and adds no styling.
     */
    fun concatenateText(text1: String, text2: String): Spanny {
        return Spanny(text1)
            .append(SPACE_SEPARATOR)
            .append(text2)
    }

    fun concatenateText(
        context: Context,
        @StringRes prefixRes: Int,
        text: String,
        font: Typeface
    ): Spanny {
        // Produces "Prefix: value" with only the value in the given typeface. A blank value shows
        // a dash, so "  " becomes "Prefix: -". The prefix string comes from the context parameter,
        // not the class's own.
        return Spanny(context.getString(prefixRes))
            .append(COLON_SEPARATOR)
            .append(SPACE_SEPARATOR)
            .append(
                text.ifBlank { DASH_SEPARATOR },
                CustomTypefaceSpan(font)
            )
    }

    companion object {
        private const val SPACE_SEPARATOR = " "
        private const val COLON_SEPARATOR = ":"
        private const val DASH_SEPARATOR = "-"
        private const val NEW_LINE_SEPARATOR = "\n"
    }
}
