/*
 * Bundles referral settings for display: the user's link and code, discount, and several
 * point-earning switches and rates. Only isUserActive, refLink and referralOrderPointsConfig may
 * be null, and every other field must be supplied.
 */
package pl.garrofen.feature.loyaltyreferrals.network.model

import pl.garrofen.feature.common.userpanel.model.ReferralOrderPointsConfig

data class UiReferralsData(
    val id: String,
    val isPartner: Boolean,
    val isUserActive: Boolean?,
    val refLink: String?,
    val discountPercent: Double,
    val isOrderPointsEnabled: Boolean,
    val orderPointsExchangeRate: Double,
    val isReferrersPlaceholderVisible: Boolean,
    val isReferralOrderPointsEnabled: Boolean,
    val referralOrderPointsConfig: ReferralOrderPointsConfig?,
    val referralOrderFixedPoints: Double,
    val referralSubsequentOrderFixedPoints: Double,
    val referralSubsequentOrderPointsExchangeRate: Double,
    val code: String
)
