/*
 * Flattens a network user profile into the UI profile. Many nullable fields are replaced with
 * empty strings, 0.0, false or empty lists. Diet owners are converted one at a time with
 * DietOwnerMapper, in their original order.
 */
package pl.garrofen.feature.userdata.ui.mapper

import javax.inject.Inject
import pl.garrofen.feature.common.userprofile.network.model.UserProfileResponse
import pl.garrofen.feature.userdata.ui.model.UiUserProfile
import pl.garrofen.utils.mapper.NetworkMapper

class UserProfileResponseMapper @Inject constructor(
    private val dietOwnerMapper: DietOwnerMapper
) : NetworkMapper<UserProfileResponse, UiUserProfile> {

    /**
     * After mapping, a missing referral points value cannot be told apart from a real 0.0, and a
     * missing changeLoginAvailable reads as false.
     */
    override fun mapFromNetwork(response: UserProfileResponse): UiUserProfile {
        // Fields copied without a fallback, such as login, firstName, userType and refLink, keep
        // whatever nullability the response declares. Only the fields with an elvis fallback are
        // defaulted here.
        return UiUserProfile(
            login = response.login,
            firstName = response.firstName,
            lastName = response.lastName,
            companyName = response.companyName ?: "",
            nip = response.nip ?: "",
            email = response.email ?: "",
            phone = response.phone ?: "",
            phonePrefix = response.phonePrefix ?: "",
            invoiceCompanyName = response.invoiceCompanyName ?: "",
            invoiceNip = response.invoiceNip ?: "",
            invoiceAddress = response.invoiceAddress ?: "",
            invoiceCity = response.invoiceCity ?: "",
            invoicePostcode = response.invoicePostcode ?: "",
            userType = response.userType,
            needsInvoice = response.needsInvoice,
            loyaltyPoints = response.loyaltyPoints,
            isActive = response.active,
            code = response.code ?: "",
            refLink = response.refLink,
            referenceDiscountPercent = response.referenceDiscountPercent,
            referralOrderPoints = response.referralOrderPoints ?: 0.0,
            referralSubsequentOrderPoints = response.referralSubsequentOrderPoints ?: 0.0,
            referralOrderFixedPoints = response.referralOrderFixedPoints ?: 0.0,
            referralSubsequentOrderFixedPoints = response.referralSubsequentOrderFixedPoints
                ?: 0.0,
            isPartner = response.partner,
            dietOwners = response.persons.map { dietOwnerMapper.mapFromNetwork(it) },
            changeLoginAvailable = response.changeLoginAvailable ?: false,
            userRefundableDeposits = response.userRefundableDeposits ?: listOf(),
            referralOrderPointsConfig = response.referralOrderPointsConfig
        )
    }
}
