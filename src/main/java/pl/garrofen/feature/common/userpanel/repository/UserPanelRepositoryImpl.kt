/*
 * Loads the user panel from the "users/panel" endpoint and passes the Single through the
 * NetworkRepository transformers in a fixed order: network exception handling first, then response
 * unpacking with error handling, then session expiry handling.
 */
package pl.garrofen.feature.common.userpanel.repository

import io.reactivex.Single

import javax.inject.Inject

import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.common.userpanel.UserPanelService
import pl.garrofen.feature.common.userpanel.model.NetworkUserPanelResponse

class UserPanelRepositoryImpl @Inject constructor(
    private val userPanelService: UserPanelService,
    override val sessionManager: SessionManager
) : NetworkRepository(), UserPanelRepository {

    /**
     * Session expiry handling is composed last, so it sees errors raised by the unpacking step as
     * well as network errors.
     */
    override fun getUserPanel(): Single<NetworkUserPanelResponse> =
        userPanelService
            .getUserPanel(getEndpointUrl("users/panel"))
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())

    /**
     * Same request and transformers as getUserPanel but without handleSessionExpired, so an
     * expired session gets no special handling here.
     */
    override fun getUserPanelWithoutSessionChecking(): Single<NetworkUserPanelResponse> =
        userPanelService
            .getUserPanel(getEndpointUrl("users/panel"))
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
}
