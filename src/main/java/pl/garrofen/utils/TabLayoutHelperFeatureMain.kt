package pl.garrofen.utils

import android.widget.ImageView
import pl.garrofen.base.ui.style.StyleProvider

/**
 * The main flavor draws both arrows in the company colour.
 */
class TabLayoutHelperFeatureMain(private val styleProvider: StyleProvider) : TabLayoutHelperFeature {

    override fun styleTabIcons(leftIcon: ImageView, rightIcon: ImageView) {
        styleProvider.styleDrawableWithMainColor(leftIcon)
        styleProvider.styleDrawableWithMainColor(rightIcon)
    }
}
