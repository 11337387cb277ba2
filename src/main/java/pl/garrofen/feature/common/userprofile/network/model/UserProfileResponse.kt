/*
 * Models the user profile in the network package as flat account, invoice, loyalty and referral
 * fields, plus lists of diet owners and refundable deposits, reusing ReferralOrderPointsConfig
 * from the user panel model.
 */
package pl.garrofen.feature.common.userprofile.network.model

import pl.garrofen.feature.common.userpanel.model.ReferralOrderPointsConfig

/**
 * As a data class, its equals, hashCode, toString and copy use every property; the non-null
 * fields, such as userId, userType, loyaltyPoints and persons, must have a value, while the
 * nullable ones may be null.
 */
data class UserProfileResponse(
    val companyName: String?,
    val email: String?,
    val firstName: String,
    val invoiceAddress: String?,
    val invoiceCity: String?,
    val invoiceCompanyName: String?,
    val invoiceNip: String?,
    val invoicePostcode: String?,
    val lastName: String,
    val login: String,
    val nip: String?,
    val phone: String?,
    val phonePrefix: String?,
    val userId: Long,
    val userType: UserType,
    val needsInvoice: Boolean,
    val loyaltyPoints: Int,
    val active: Boolean?,
    val code: String?,
    val refLink: String?,
    val referenceDiscountPercent: Double,
    val referralOrderPoints: Double?,
    val referralSubsequentOrderPoints: Double?,
    val referralOrderFixedPoints: Double?,
    val referralSubsequentOrderFixedPoints: Double?,
    val partner: Boolean,
    val persons: List<NetworkDietOwner>,
    val changeLoginAvailable: Boolean?,
    val userRefundableDeposits: List<UserRefundableDeposits>?,
    val referralOrderPointsConfig: ReferralOrderPointsConfig?,
)
