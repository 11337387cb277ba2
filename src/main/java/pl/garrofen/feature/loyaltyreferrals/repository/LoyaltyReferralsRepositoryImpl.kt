/*
 * Builds endpoint URLs for the loyalty referral calls and passes each service Single through the
 * same three NetworkRepository transformers. These handle network exceptions, then unpack the
 * response and its errors, then handle an expired session.
 */
package pl.garrofen.feature.loyaltyreferrals.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.loyaltyreferrals.network.model.NetworkLoyaltyReferralsResponse
import pl.garrofen.feature.loyaltyreferrals.network.service.LoyaltyReferralsService

internal class LoyaltyReferralsRepositoryImpl @Inject constructor(
    private val service: LoyaltyReferralsService,
    override val sessionManager: SessionManager
) : NetworkRepository(), LoyaltyReferralsRepository {

    override fun getReferrals(
        page: Int,
        size: Int
    ): Single<NetworkLoyaltyReferralsResponse> {
        val url = getEndpointUrl("users/loyalty-program/referrals")
        // Page and size go to the service unchanged, so page numbers begin at 0 as the data source
        // sends them.
        return service.getReferrals(url, page, size)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }

    /**
     * Emits Unit on success, so callers learn only whether the request worked.
     */
    override fun generateReferralsLink(): Single<Unit> {
        val url = getEndpointUrl("users/make-referrer")
        return service.makeReferrer(url)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }
}
