package pl.garrofen.feature.mydiet.ui.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One tile of the home menu; position is its place in the full menu, not in the shown list.
 */
data class HomeMenuItem(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val destination: HomeScreenDestinations,
    val position: Int,
)
