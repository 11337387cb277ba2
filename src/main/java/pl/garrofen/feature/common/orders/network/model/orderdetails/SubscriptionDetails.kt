/*
 * Carries a subscription's status, payment state and schedule, decoded by a Moshi-generated
 * adapter; every field is nullable, so a missing JSON key becomes null rather than failing.
 */
package pl.garrofen.feature.common.orders.network.model.orderdetails

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, so the whole object,
 * including its dates kept as raw strings, can be passed in a Bundle.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SubscriptionDetails(
    val subscriptionId: Long?,
    val displayName: String?,
    val subscriptionStatus: SubscriptionStatus?,
    val paymentStatus: SubscriptionPaymentStatus?,
    val renewDate: String?,
    val beginDate: String?,
    val endDate: String?,
    val paymentCutOffTime: String?,
    val newSubscription: Boolean?,
    val subscriptionPeriod: String?,
    val subscriptionBillingPeriod: Int?,
    val pastCutOffTime: Boolean?,
    val paymentMethodId: String?,
    val nextPaymentDate: String?
) : Parcelable
