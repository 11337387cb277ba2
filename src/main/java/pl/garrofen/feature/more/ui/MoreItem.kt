package pl.garrofen.feature.more.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the More menu: its label, its icon and the screen a tap opens.
 */
data class MoreItem(
    @StringRes val textResId: Int,
    val screenDestination: MoreScreenDestinations,
    @DrawableRes val iconResId: Int
)
