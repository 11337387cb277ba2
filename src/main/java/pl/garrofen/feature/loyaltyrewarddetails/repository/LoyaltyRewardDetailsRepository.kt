package pl.garrofen.feature.loyaltyrewarddetails.repository

import io.reactivex.Single
import pl.garrofen.feature.loyaltyrewarddetails.network.model.NetworkLoyaltyRewardOrdered

interface LoyaltyRewardDetailsRepository {
    /**
     * Orders the reward for the user's loyalty points.
     */
    fun orderReward(rewardId: String): Single<NetworkLoyaltyRewardOrdered>
}
