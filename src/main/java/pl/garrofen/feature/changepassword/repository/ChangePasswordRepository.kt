/*
 * Sends a password change; the Single emits Unit on success and signals an error otherwise.
 */
package pl.garrofen.feature.changepassword.repository

import io.reactivex.Single
import pl.garrofen.feature.changepassword.network.model.NetworkChangePasswordRequest

interface ChangePasswordRepository {
    fun changePassword(body: NetworkChangePasswordRequest): Single<Unit>
}
