package pl.garrofen.utils

import android.content.Context
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorInt
import pl.garrofen.databinding.ItemSpinnerDayBinding

/**
 * Styles the app's spinners (the diet and day pickers) the way a flavor wants them.
 */
interface SpinnerHelperFeature {
    fun styleSpinner(context: Context, spinner: Spinner)
    fun styleSpinnerIcon(context: Context, imageView: ImageView)
    /**
     * Without [color] the text gets the default text colour.
     */
    fun styleTextInSpinner(context: Context, textView: TextView, @ColorInt color: Int? = null)
    fun handleLabelVisibility(binding: ItemSpinnerDayBinding, isLabelVisible: Boolean)
}
