/*
 * Builds the referral screen data from a user profile: partners get their referral values from
 * their own profile, and everyone else gets them from the company loyalty program stored in app
 * preferences. Nullable point values become 0.0. Each call gives the result a fresh random id.
 */
package pl.garrofen.feature.loyaltyreferrals.ui.mapper

import java.util.UUID

import javax.inject.Inject

import pl.garrofen.feature.loyaltyreferrals.network.model.UiReferralsData
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.userdata.ui.model.UiUserProfile
import pl.garrofen.utils.mapper.NetworkMapper

class ReferralsDataMapper @Inject constructor(
    private val appPreferences: AppPreferences,
) : NetworkMapper<UiUserProfile, UiReferralsData> {

    // Partners use the values from their own profile, everyone else the company's loyalty program settings
    override fun mapFromNetwork(response: UiUserProfile): UiReferralsData {
        // Read once per call, so the result reflects the company settings stored at the moment of
        // mapping.
        val loyaltyProgram = appPreferences.companyStorage.loyaltyProgram

        return UiReferralsData(
            id = UUID.randomUUID().toString(),
            isPartner = response.isPartner,
            isUserActive = response.isActive,
            refLink = response.refLink,
            discountPercent = if (response.isPartner) {
                response.referenceDiscountPercent
            } else {
                loyaltyProgram.referenceDiscountPercent
            },
            isOrderPointsEnabled = loyaltyProgram.isOrderPointsEnabled,
            orderPointsExchangeRate = if (response.isPartner) {
                // The `?: 0.0` applies to whichever branch was chosen: a partner whose
                // referralOrderPoints is null gets 0.0, even if the company rate is set.
                response.referralOrderPoints
            } else {
                loyaltyProgram.referralOrderPointsExchangeRate
            } ?: 0.0,
            true,
            isReferralOrderPointsEnabled = if (response.isPartner) {
                // Partners always have referral order points enabled, whatever the company's
                // isReferralOrderPointsEnabled says.
                true
            } else {
                loyaltyProgram.isReferralOrderPointsEnabled
            },
            referralOrderPointsConfig = if (response.isPartner) {
                response.referralOrderPointsConfig
            } else {
                loyaltyProgram.referralOrderPointsConfig
            },
            referralOrderFixedPoints = if (response.isPartner) {
                response.referralOrderFixedPoints
            } else {
                loyaltyProgram.referralOrderFixedPoints
            } ?: 0.0,
            referralSubsequentOrderFixedPoints = if (response.isPartner) {
                response.referralSubsequentOrderFixedPoints
            } else {
                loyaltyProgram.referralSubsequentOrderFixedPoints
            } ?: 0.0,
            referralSubsequentOrderPointsExchangeRate = if (response.isPartner) {
                response.referralSubsequentOrderPoints
            } else {
                loyaltyProgram.referralSubsequentOrderPointsExchangeRate
            } ?: 0.0,
            code = response.code ?: "",
        )
    }

}
