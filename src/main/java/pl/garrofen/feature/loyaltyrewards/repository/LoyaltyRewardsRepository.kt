package pl.garrofen.feature.loyaltyrewards.repository

import io.reactivex.Single
import pl.garrofen.feature.loyaltyrewards.network.model.NetworkLoyaltyRewardsResponse

interface LoyaltyRewardsRepository {
    /**
     * One zero-based page of the rewards that can be bought with points.
     */
    fun getRewards(page: Int, size: Int): Single<NetworkLoyaltyRewardsResponse>
}
