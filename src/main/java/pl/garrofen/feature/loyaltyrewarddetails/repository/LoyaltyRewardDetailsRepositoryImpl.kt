/*
 * Orders a loyalty reward by calling the service with the reward's endpoint URL. It then passes
 * the result through the base repository's transformers in order: network exception handling, then
 * response unpacking with error handling, then session-expiry handling.
 */
package pl.garrofen.feature.loyaltyrewarddetails.repository

import io.reactivex.Single

import javax.inject.Inject

import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.loyaltyrewarddetails.network.LoyaltyRewardDetailsService
import pl.garrofen.feature.loyaltyrewarddetails.network.model.NetworkLoyaltyRewardOrdered

class LoyaltyRewardDetailsRepositoryImpl @Inject constructor(
    private val service: LoyaltyRewardDetailsService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), LoyaltyRewardDetailsRepository {

    /**
     * The reward id is put into the path as given, so id 42 gives "loyalty-program/rewards/42"
     * before getEndpointUrl builds the full URL.
     */
    override fun orderReward(rewardId: String): Single<NetworkLoyaltyRewardOrdered> =
        service.orderReward(getEndpointUrl("loyalty-program/rewards/$rewardId"))
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
}
