package pl.garrofen.utils

import android.widget.ImageView

/**
 * Styles the arrows that page a tab row left and right.
 */
interface TabLayoutHelperFeature {
    fun styleTabIcons(leftIcon: ImageView, rightIcon: ImageView)
}
