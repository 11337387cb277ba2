/*
 * Holds one network's loyalty-program settings as an immutable value: feature switches, points
 * awarded per customer action, exchange rates, referral options and top-up limits. Nullable fields
 * are settings that may be absent, so readers must handle null.
 */
package pl.garrofen.feature.common.userpanel.model

import java.math.BigDecimal

/**
 * Top-up amounts use BigDecimal for exact decimal money. Referral rates and fixed points are
 * Double, while the other rates and awards are Int.
 */
data class NetworkLoyaltyProgram(
    val loyaltyProgramEnabled: Boolean,
    val loyaltyProgramTermsOfService: String,
    val createAccountPoints: Int?,
    val installMobileAppPoints: Int?,
    val marketingAgreementPoints: Int,
    val birthdayPoints: Int,
    val orderPointsEnabled: Boolean,
    val orderPointsExchangeRate: Int,
    val rewardsEnabled: Boolean,
    val payByPointsEnabled: Boolean,
    val payByPointsExchangeRate: Int,
    val referralsEnabled: Boolean,
    val referenceDiscountPercent: Double,
    val fillQuestionnairePoints: Int,
    val rateMealPoints: Int,
    val commentMealPoints: Int,
    val referralOrderPointsEnabled: Boolean,
    val referralOrderPointsExchangeRate: Double?,
    val referralOrderPointsConfig: ReferralOrderPointsConfig?,
    val referralOrderFixedPoints: Double?,
    val referralSubsequentOrderFixedPoints: Double?,
    val referralSubsequentOrderPointsExchangeRate: Double?,
    val topupPointsEnabled: Boolean?,
    val topupPredefinedAmountsList: List<BigDecimal>?,
    val topupMinAmount: BigDecimal?,
    val topupMaxAmount: BigDecimal?,
)
