/*
 * Forwards each catalog lookup to CatalogService and passes the resulting Single through three
 * transformers inherited from NetworkRepository, always in the order handleNetworkExceptions,
 * unpackResponseAndHandleErrors, handleSessionExpired. The four methods differ only in the service
 * call that starts the chain and the response type they yield, and none keeps state of its own.
 */
package pl.garrofen.feature.common.catalog.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.common.catalog.network.CatalogService
import pl.garrofen.feature.login.network.model.NetworkUserCateringLoginResponse
import pl.garrofen.feature.resetpassword.network.model.NetworkResetPasswordCallingsCodes

class CatalogRepositoryImpl @Inject constructor(
    private val catalogService: CatalogService,
    override val sessionManager: SessionManager
) : NetworkRepository(), CatalogRepository {
    override fun getCateringsListViaLogin(login: String): Single<NetworkUserCateringLoginResponse> {
        // Each compose wraps the Single built so far, so every transformer sees the output of the
        // one before it, and reordering these calls changes which stage sees which result or
        // error.
        return catalogService.getCateringsListViaLogin(login)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }

    override fun getCateringsListViaEmail(email: String): Single<NetworkUserCateringLoginResponse> {
        return catalogService.getCateringsListViaEmail(email)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }

    override fun getCateringsListViaPhone(
        phonePrefix: String,
        phone: String
    ): Single<NetworkUserCateringLoginResponse> {
        // The prefix and the number reach the service as two separate arguments, not joined.
        return catalogService.getCateringsListViaPhone(phonePrefix, phone)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }

    override fun getCallingCodes(): Single<NetworkResetPasswordCallingsCodes> {
        return catalogService.getCallingCodes()
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }
}
