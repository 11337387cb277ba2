/*
 * Holds the loyalty program settings as one immutable value that Moshi can turn to and from JSON,
 * plus a factory for a fully disabled default. Callers read the flags to decide which point,
 * reward, referral and top-up options apply.
 */
package pl.garrofen.feature.mydiet.ui.home.model

import com.squareup.moshi.JsonClass
import pl.garrofen.feature.common.userpanel.model.ReferralOrderPointsConfig
import java.math.BigDecimal

/**
 * The generated adapter uses the primary constructor, which has no default values. A JSON object
 * that lacks any non-nullable property fails to parse, while an absent nullable property becomes
 * null.
 */
@JsonClass(generateAdapter = true)
data class UiLoyaltyProgram(
    val isLoyaltyProgramEnabled: Boolean,
    val loyaltyProgramTermsOfService: String,
    val createAccountPoints: Int?,
    val installMobileAppPoints: Int?,
    val marketingAgreementPoints: Int,
    val birthdayPoints: Int,
    val isOrderPointsEnabled: Boolean,
    val orderPointsExchangeRate: Int,
    val areRewardsEnabled: Boolean,
    val isPayByPointsEnabled: Boolean,
    val payByPointsExchangeRate: Int,
    val areReferralsEnabled: Boolean,
    val referenceDiscountPercent: Double,
    val fillQuestionnairePoints: Int,
    val rateMealPoints: Int,
    val commentMealPoints: Int,
    val isReferralOrderPointsEnabled: Boolean,
    val referralOrderPointsExchangeRate: Double?,
    val referralOrderPointsConfig: ReferralOrderPointsConfig?,
    val referralOrderFixedPoints: Double?,
    val referralSubsequentOrderFixedPoints: Double?,
    val referralSubsequentOrderPointsExchangeRate: Double?,
    val topUpPointsEnabled: Boolean?,
    val topUpPredefinedAmountsList: List<BigDecimal>?,
    val topUpMinAmount: BigDecimal?,
    val topUpMaxAmount: BigDecimal?,
) {
    companion object {
        /**
         * Every flag is false, every count and rate is zero and the terms text is empty. Some
         * nullable fields get 0.0, false or an empty list instead of null, so a null check on them
         * fails. The account, app-install, referral-config and top-up bound fields stay null.
         */
        fun empty() = UiLoyaltyProgram(
            isLoyaltyProgramEnabled = false,
            loyaltyProgramTermsOfService = "",
            createAccountPoints = null,
            installMobileAppPoints = null,
            marketingAgreementPoints = 0,
            birthdayPoints = 0,
            isOrderPointsEnabled = false,
            orderPointsExchangeRate = 0,
            areRewardsEnabled = false,
            isPayByPointsEnabled = false,
            payByPointsExchangeRate = 0,
            areReferralsEnabled = false,
            referenceDiscountPercent = 0.0,
            fillQuestionnairePoints = 0,
            rateMealPoints = 0,
            commentMealPoints = 0,
            isReferralOrderPointsEnabled = false,
            referralOrderPointsExchangeRate = 0.0,
            referralOrderPointsConfig = null,
            referralOrderFixedPoints = 0.0,
            referralSubsequentOrderFixedPoints = 0.0,
            referralSubsequentOrderPointsExchangeRate = 0.0,
            topUpPointsEnabled = false,
            topUpPredefinedAmountsList = listOf(),
            topUpMinAmount = null,
            topUpMaxAmount = null,
        )
    }
}
