/*
 * Copies a network loyalty program configuration into the UI model field by field. Boolean flags
 * get is/are names, and a few nullable values receive defaults so the UI model never sees them
 * missing.
 */
package pl.garrofen.feature.mydiet.ui.home.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.userpanel.model.NetworkLoyaltyProgram
import pl.garrofen.feature.mydiet.ui.home.model.UiLoyaltyProgram
import pl.garrofen.utils.mapper.NetworkMapper

class LoyaltyProgramMapper @Inject constructor() : NetworkMapper<NetworkLoyaltyProgram, UiLoyaltyProgram> {

    override fun mapFromNetwork(response: NetworkLoyaltyProgram): UiLoyaltyProgram {
        // Four referral values fall back to 0.0 when null: the order exchange rate, the first and
        // subsequent fixed points, and the subsequent exchange rate. topUpPointsEnabled is true
        // only when the network flag is exactly true, so a null flag counts as disabled. A null
        // list of predefined top-up amounts becomes empty. Every other field is passed through
        // unchanged, including the top-up min and max amounts.
        return UiLoyaltyProgram(
            isLoyaltyProgramEnabled = response.loyaltyProgramEnabled,
            loyaltyProgramTermsOfService = response.loyaltyProgramTermsOfService,
            createAccountPoints = response.createAccountPoints,
            installMobileAppPoints = response.installMobileAppPoints,
            marketingAgreementPoints = response.marketingAgreementPoints,
            birthdayPoints = response.birthdayPoints,
            isOrderPointsEnabled = response.orderPointsEnabled,
            orderPointsExchangeRate = response.orderPointsExchangeRate,
            areRewardsEnabled = response.rewardsEnabled,
            isPayByPointsEnabled = response.payByPointsEnabled,
            payByPointsExchangeRate = response.payByPointsExchangeRate,
            areReferralsEnabled = response.referralsEnabled,
            referenceDiscountPercent = response.referenceDiscountPercent,
            fillQuestionnairePoints = response.fillQuestionnairePoints,
            rateMealPoints = response.rateMealPoints,
            commentMealPoints = response.commentMealPoints,
            isReferralOrderPointsEnabled = response.referralOrderPointsEnabled,
            referralOrderPointsExchangeRate = response.referralOrderPointsExchangeRate ?: 0.0,
            referralOrderPointsConfig = response.referralOrderPointsConfig,
            referralOrderFixedPoints = response.referralOrderFixedPoints ?: 0.0,
            referralSubsequentOrderFixedPoints = response.referralSubsequentOrderFixedPoints ?: 0.0,
            referralSubsequentOrderPointsExchangeRate = response.referralSubsequentOrderPointsExchangeRate ?: 0.0,
            topUpPointsEnabled = response.topupPointsEnabled == true,
            topUpPredefinedAmountsList = response.topupPredefinedAmountsList.orEmpty(),
            topUpMinAmount = response.topupMinAmount,
            topUpMaxAmount = response.topupMaxAmount
        )
    }
}
