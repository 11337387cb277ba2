/*
 * Carries one page of referrals with its page counters and first, last and empty flags.
 */
package pl.garrofen.feature.loyaltyreferrals.network.model

data class NetworkLoyaltyReferralsResponse(
    val content: List<NetworkReferral>,
    val last: Boolean,
    val totalPages: Int,
    val totalElements: Int,
    val number: Int,
    val first: Boolean,
    val numberOfElements: Int,
    val size: Int,
    val empty: Boolean
)
