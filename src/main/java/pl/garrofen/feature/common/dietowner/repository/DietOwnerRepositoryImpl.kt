/*
 * Sends diet-owner create and edit requests through DietOwnerService to the same
 * "exclusions/persons" path. Each resulting RxJava Single passes through three NetworkRepository
 * transformers.
 */
package pl.garrofen.feature.common.dietowner.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.common.dietowner.network.model.NetworkAddDietOwnerBody
import pl.garrofen.feature.common.dietowner.network.model.NetworkEditDietOwnerBody
import pl.garrofen.feature.common.dietowner.network.service.DietOwnerService
import pl.garrofen.feature.common.userprofile.network.model.NetworkDietOwner

/**
 * sessionManager overrides a property of NetworkRepository, which makes it available to the
 * inherited transformers.
 */
class DietOwnerRepositoryImpl @Inject constructor(
    override val sessionManager: SessionManager,
    private val service: DietOwnerService
) : NetworkRepository(), DietOwnerRepository {

    override fun addDietOwner(body: NetworkAddDietOwnerBody): Single<NetworkDietOwner> {
        // The compose calls wrap in order, so handleSessionExpired sees errors from both earlier
        // steps.
        return service.addDietOwner(
            getEndpointUrl("exclusions/persons"),
            body
        )
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }

    override fun editDietOwner(body: NetworkEditDietOwnerBody): Single<NetworkDietOwner> {
        // This uses the same path as addDietOwner; only the service method and body type differ.
        return service.editDietOwner(
            getEndpointUrl("exclusions/persons"),
            body
        )
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
    }
}
