/*
 * Fetches one page of the user's loyalty-program activity through LoyaltyProgramService. The
 * endpoint URL is built from a relative path by the base NetworkRepository, and the reply passes
 * through that base class's error and session transformers.
 */
package pl.garrofen.feature.loyaltyprogram.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.loyaltyprogram.network.model.NetworkLoyaltyActivityResponse
import pl.garrofen.feature.loyaltyprogram.network.service.LoyaltyProgramService

class LoyaltyProgramRepositoryImpl @Inject constructor(
    private val service: LoyaltyProgramService,
    override val sessionManager: SessionManager,
) : NetworkRepository(), LoyaltyProgramRepository {

    /**
     * The transformers run in this order on the service's Single: network exceptions are handled
     * first, then the response is unpacked, then session expiry is checked.
     */
    override fun getActivity(page: Int, size: Int): Single<NetworkLoyaltyActivityResponse> = service.getActivity(
        url = getEndpointUrl("users/loyalty-program/activity"),
        page = page,
        size = size
    )
        .compose(handleNetworkExceptions())
        .compose(unpackResponseAndHandleErrors())
        .compose(handleSessionExpired())

}
