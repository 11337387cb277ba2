/*
 * Contract for saving a new login. The Single emits Unit on success or fails with an error.
 */
package pl.garrofen.feature.changelogintoemail.repository

import io.reactivex.Single
import pl.garrofen.feature.changelogintoemail.network.model.NetworkChangeLoginRequest

interface ChangeLoginRepository {
    fun changeLogin(body: NetworkChangeLoginRequest): Single<Unit>
}
