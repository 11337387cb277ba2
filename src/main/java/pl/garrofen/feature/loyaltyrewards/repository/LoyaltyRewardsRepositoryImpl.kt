/*
 * Fetches one page of loyalty rewards from the remote service for the paging data source, building
 * the endpoint URL from a relative path.
 */
package pl.garrofen.feature.loyaltyrewards.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.loyaltyrewards.network.model.NetworkLoyaltyRewardsResponse
import pl.garrofen.feature.loyaltyrewards.network.service.LoyaltyRewardsService

class LoyaltyRewardsRepositoryImpl @Inject constructor(
    private val service: LoyaltyRewardsService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), LoyaltyRewardsRepository {

    /**
     * page and size are passed through unchanged, and the data source starts at page 0; the result
     * then goes through the three transformers in the order written.
     */
    override fun getRewards(page: Int, size: Int): Single<NetworkLoyaltyRewardsResponse> =
        service.getRewards(
            getEndpointUrl("loyalty-program/rewards"),
            page,
            size
        )
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
}
