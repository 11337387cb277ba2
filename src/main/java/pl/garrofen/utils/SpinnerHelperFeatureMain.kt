/*
 * Applies the main flavor's spinner styling, passing the spinner and its arrow to StyleProvider
 * and colouring the spinner text directly.
 */
package pl.garrofen.utils

import android.content.Context
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import pl.garrofen.R
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.ItemSpinnerDayBinding

/**
 * Spinners of the main flavor: a background and arrow in the company colour, plain text.
 */
class SpinnerHelperFeatureMain(private val styleProvider: StyleProvider) : SpinnerHelperFeature {

    override fun styleSpinner(context: Context, spinner: Spinner) {
        styleProvider.styleSpinner(spinner)
    }

    override fun styleSpinnerIcon(context: Context, imageView: ImageView) {
        styleProvider.styleDrawableWithMainColor(imageView)
    }

    /**
     * The context is used only here, to resolve the default colour when no color is given; a given
     * 0 is used as is, not replaced.
     */
    override fun styleTextInSpinner(context: Context, textView: TextView, color: Int?) {
        textView.setTextColor(color ?: ContextCompat.getColor(context, R.color.defaultTextColor))
    }

    override fun handleLabelVisibility(binding: ItemSpinnerDayBinding, isLabelVisible: Boolean) {
        // Hidden labels become GONE, so they take no space.
        binding.label.isVisible = isLabelVisible
    }
}
