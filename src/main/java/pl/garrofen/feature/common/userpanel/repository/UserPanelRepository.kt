/*
 * Exposes the user panel as an Rx Single, with and without session expiry checking.
 */
package pl.garrofen.feature.common.userpanel.repository

import io.reactivex.Single

import pl.garrofen.feature.common.userpanel.model.NetworkUserPanelResponse

interface UserPanelRepository {

    fun getUserPanel(): Single<NetworkUserPanelResponse>

    fun getUserPanelWithoutSessionChecking(): Single<NetworkUserPanelResponse>
}
