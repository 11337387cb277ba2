/*
 * Implements the change-login call on top of NetworkRepository. It uses the base class's endpoint
 * URL builder and response transformers, plus the session manager the base class declares.
 */
package pl.garrofen.feature.changelogintoemail.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.changelogintoemail.network.model.NetworkChangeLoginRequest
import pl.garrofen.feature.changelogintoemail.network.service.ChangeLoginService

class ChangeLoginRepositoryImpl @Inject constructor(
    private val changeLoginService: ChangeLoginService,
    override val sessionManager: SessionManager
) : NetworkRepository(), ChangeLoginRepository {

    override fun changeLogin(body: NetworkChangeLoginRequest): Single<Unit> {
        // The transformers run in order: network exceptions first, then unpacking with error
        // handling, then the session-expired step. That last step therefore sees errors raised by
        // the two before it.
        return changeLoginService
            .changeLogin(getEndpointUrl(ENDPOINT_CHANGE_LOGIN), body)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }

    companion object {
        private const val ENDPOINT_CHANGE_LOGIN = "users/change-login"
    }
}
