package pl.garrofen.feature.mydiet.ui.dietinfo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.common.orders.network.model.list.PaymentState
import pl.garrofen.feature.common.orders.network.model.orderdetails.SubscriptionPaymentStatus
import pl.garrofen.feature.common.orders.network.model.orderdetails.SubscriptionStatus

/**
 * What one diet card on the home screen shows, handed to DietInfoFragment in its arguments.
 */
@Parcelize
data class DietInfoArgs(
    val orderId: Long,
    val orderDietId: Long,
    val dietName: String,
    val dietVariant: String,
    val caloriesDisplayName: String,
    val dietOwnerName: String,
    val startDateAsString: String,
    val endDateAsString: String,
    val dietImage: String?,
    val menuType: String?,
    val paymentState: PaymentState?,
    val subscriptionStatus: SubscriptionStatus?,
    val subscriptionPaymentStatus: SubscriptionPaymentStatus?,
) : Parcelable
