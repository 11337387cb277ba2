package pl.garrofen.feature.common.loyalty

import android.content.res.ColorStateList
import android.widget.ProgressBar
import javax.inject.Inject
import pl.garrofen.base.ui.style.StyleProvider

/**
 * Shared drawing of the loyalty screens.
 */
class LoyaltyViewsUtils @Inject constructor(private val styleProvider: StyleProvider) {

    /**
     * Fills [progressBar] with the user's points against the reward's cost; enough points fill it.
     */
    fun setPoints(progressBar: ProgressBar, userPoints: Int, pointsForReward: Int) {
        progressBar.progressTintList = ColorStateList.valueOf(styleProvider.mainColor)
        progressBar.max = pointsForReward
        progressBar.progress = userPoints.coerceAtMost(pointsForReward)
    }
}
