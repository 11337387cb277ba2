/*
 * Sends a change-password request through the injected service and returns the outcome as a
 * Single<Unit>. The endpoint path is turned into a full URL by the inherited getEndpointUrl, and
 * the service's response then passes through two inherited transformers.
 */
package pl.garrofen.feature.changepassword.repository

import io.reactivex.Single
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.changepassword.network.ChangePasswordService
import pl.garrofen.feature.changepassword.network.model.NetworkChangePasswordRequest
import javax.inject.Inject

class ChangePasswordRepositoryImpl @Inject constructor(
    private val changePasswordService: ChangePasswordService,
    override val sessionManager: SessionManager
) : NetworkRepository(), ChangePasswordRepository {
    override fun changePassword(body: NetworkChangePasswordRequest): Single<Unit> {
        return changePasswordService
            .changePassword(getEndpointUrl(ENDPOINT_CHANGE_PASSWORD), body)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
    }

    companion object {
        private const val ENDPOINT_CHANGE_PASSWORD = "users/change-password"
    }
}
