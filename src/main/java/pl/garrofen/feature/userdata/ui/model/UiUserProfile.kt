/*
 * Holds one user's profile as an immutable value that Moshi can read from and write to JSON, plus
 * a factory for a blank profile.
 */
package pl.garrofen.feature.userdata.ui.model

import com.squareup.moshi.JsonClass
import pl.garrofen.feature.common.userpanel.model.ReferralOrderPointsConfig
import pl.garrofen.feature.common.userprofile.network.model.UserRefundableDeposits
import pl.garrofen.feature.common.userprofile.network.model.UserType

/**
 * Moshi's code generation builds the JSON adapter at compile time, so a non-nullable property
 * without a default must appear in the JSON or parsing fails, while logo may be left out and then
 * takes its null default.
 */
@JsonClass(generateAdapter = true)
data class UiUserProfile(
    val login: String,
    val firstName: String,
    val lastName: String,
    val companyName: String,
    val nip: String,
    val email: String,
    val phone: String,
    val phonePrefix: String,
    val invoiceCompanyName: String,
    val invoiceNip: String,
    val invoiceAddress: String,
    val invoiceCity: String,
    val invoicePostcode: String,
    val userType: UserType,
    val needsInvoice: Boolean,
    val loyaltyPoints: Int,
    val isActive: Boolean?,
    val code: String?,
    val refLink: String?,
    val referenceDiscountPercent: Double,
    val referralOrderPoints: Double?,
    val referralSubsequentOrderPoints: Double?,
    val referralOrderFixedPoints: Double?,
    val referralSubsequentOrderFixedPoints: Double?,
    val isPartner: Boolean,
    val dietOwners: List<UiDietOwner>,
    val logo: String? = null,
    val changeLoginAvailable: Boolean?,
    val userRefundableDeposits: List<UserRefundableDeposits>?,
    val referralOrderPointsConfig: ReferralOrderPointsConfig?
) {
    companion object {
        /**
         * Every string field except refLink and logo becomes an empty string, every number becomes
         * zero, and every list becomes an empty list. Flags become false, except isActive, which
         * stays null. userType becomes PRIVATE, and referralOrderPointsConfig stays null. code is
         * an empty string here while refLink is null, so a check for a missing value has to test
         * for blank or null to match each field.
         */
        fun empty(): UiUserProfile = UiUserProfile(
            login = "",
            firstName = "",
            lastName = "",
            companyName = "",
            nip = "",
            email = "",
            phone = "",
            phonePrefix = "",
            invoiceCompanyName = "",
            invoiceNip = "",
            invoiceAddress = "",
            invoiceCity = "",
            invoicePostcode = "",
            userType = UserType.PRIVATE,
            needsInvoice = false,
            loyaltyPoints = 0,
            isActive = null,
            code = "",
            refLink = null,
            referenceDiscountPercent = 0.0,
            referralOrderPoints = 0.0,
            referralSubsequentOrderPoints = 0.0,
            referralOrderFixedPoints = 0.0,
            referralSubsequentOrderFixedPoints = 0.0,
            isPartner = false,
            dietOwners = emptyList(),
            changeLoginAvailable = false,
            userRefundableDeposits = emptyList(),
            referralOrderPointsConfig = null
        )
    }
}
