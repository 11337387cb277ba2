package pl.garrofen.feature.orderdetails.ui.dietdetails.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.garrofen.R

/**
 * The actions of the diet calendar's button rows, each with its icon and title.
 */
enum class ActionButtonType(@DrawableRes val buttonIcon: Int, @StringRes val buttonName: Int) {
    PAY_ONLINE(R.drawable.ic_payment, R.string.orderpayOnline),
    PAUSE_SUBSCRIPTION(R.drawable.ic_pause, R.string.subscriptionpauseSubscription),
    CANCEL_SUBSCRIPTION(R.drawable.ic_close, R.string.subscriptioncancel),
    RESUME_SUBSCRIPTION(R.drawable.ic_refresh, R.string.subscriptionresumeSubscription),
    RETRY_ORDER(R.drawable.ic_reorder, R.string.orderreorder)
}
