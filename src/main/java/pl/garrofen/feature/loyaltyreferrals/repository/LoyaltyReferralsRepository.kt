package pl.garrofen.feature.loyaltyreferrals.repository

import io.reactivex.Single
import pl.garrofen.feature.loyaltyreferrals.network.model.NetworkLoyaltyReferralsResponse

interface LoyaltyReferralsRepository {
    /**
     * One zero-based page of the friends the user referred.
     */
    fun getReferrals(page: Int, size: Int): Single<NetworkLoyaltyReferralsResponse>

    /**
     * Makes the user a referrer, so the next profile read carries their referral link.
     */
    fun generateReferralsLink(): Single<Unit>
}
