/*
 * Builds a styled disclaimer text from two label and description pairs: each label uses the
 * bold_italic font and each description the light_italic font.
 */
package pl.garrofen.feature.bmrcalculator.result.ui

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.binaryfork.spanny.Spanny
import pl.garrofen.R
import pl.garrofen.utils.CustomTypefaceSpan

class BmrDisclaimersDataSource(private val context: Context) {

    /**
     * Both fonts load once per instance at construction, and the !! throws a NullPointerException
     * if a font resource returns null.
     */
    private val fontBold: Typeface = ResourcesCompat.getFont(context, R.font.bold_italic)!!
    private val fontLight: Typeface = ResourcesCompat.getFont(context, R.font.light_italic)!!

    /**
     * A space joins each label to its description, and two newlines separate the pairs, leaving
     * one blank line between them.
     */
    fun populateDisclaimerTextView(): Spanny =
        Spanny()
            .append(
                context.getString(R.string.calculatorbasalMetabolicRate),
                CustomTypefaceSpan(fontBold)
            )
            .append(" ")
            .append(
                context.getString(R.string.calculatorbasalMetabolicRateInfo),
                CustomTypefaceSpan(fontLight)
            )
            .append("\n\n")
            .append(
                context.getString(R.string.calculatortotalMetabolicRate),
                CustomTypefaceSpan(fontBold)
            )
            .append(" ")
            .append(
                context.getString(R.string.calculatortotalMetabolicRateInfo),
                CustomTypefaceSpan(fontLight)
            )
}
