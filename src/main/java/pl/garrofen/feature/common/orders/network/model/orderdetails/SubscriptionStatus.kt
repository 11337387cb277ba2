package pl.garrofen.feature.common.orders.network.model.orderdetails

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.garrofen.R

/**
 * The state of a subscription, with the label, badge colour and icon the diet calendar shows.
 */
enum class SubscriptionStatus(@StringRes val text: Int, @ColorRes val color: Int, @DrawableRes val icon: Int) {
    ACTIVE(R.string.subscriptionstatusACTIVE, R.color.paid, R.drawable.ic_active_subscription),
    PAUSED(R.string.subscriptionstatusPAUSED, R.color.partially_paid, R.drawable.ic_pause),
    CANCELLED(R.string.subscriptionstatusCANCELED, R.color.not_paid, R.drawable.ic_close)
}
