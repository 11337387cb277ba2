/*
 * Fetches the BMR factor by sending the request to the service, using the endpoint URL that
 * NetworkRepository builds from the users/calculator path. The resulting Single then passes
 * through three NetworkRepository transformers before it reaches callers.
 */
package pl.garrofen.feature.bmrcalculator.result.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.bmrcalculator.result.network.model.NetworkBmrFactorRequest
import pl.garrofen.feature.bmrcalculator.result.network.model.NetworkBmrFactorResponse
import pl.garrofen.feature.bmrcalculator.result.network.service.BmrCalculatorService

class BmrCalculatorRepositoryImpl @Inject constructor(
    private val service: BmrCalculatorService,
    override val sessionManager: SessionManager
) : NetworkRepository(), BmrCalculatorRepository {

    /**
     * Each compose wraps the stream before it, so session-expiry handling sees whatever the
     * exception and response-unpacking steps emit or fail with.
     */
    override fun getBmrFactor(networkBmrFactorRequest: NetworkBmrFactorRequest): Single<NetworkBmrFactorResponse> =
        service.getBmrFactor(
            getEndpointUrl("users/calculator"),
            networkBmrFactorRequest
        ).compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
}
