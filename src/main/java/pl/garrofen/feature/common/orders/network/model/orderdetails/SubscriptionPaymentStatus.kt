package pl.garrofen.feature.common.orders.network.model.orderdetails

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import pl.garrofen.R

/**
 * Whether the current period of a subscription is paid; anything but PAID offers payment. The
 * label and badge colour are what the diet calendar shows.
 */
enum class SubscriptionPaymentStatus(@StringRes val text: Int, @ColorRes val color: Int) {
    PAID(R.string.subscriptionpaymentStatusPAID, R.color.paid),
    NOT_PAID(R.string.subscriptionpaymentStatusWAITING, R.color.not_paid)
}
