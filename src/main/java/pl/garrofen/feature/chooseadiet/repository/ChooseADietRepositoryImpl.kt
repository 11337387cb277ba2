/*
 * Fetches diet content for the choose-a-diet feature by passing the URL built from "diets" to the
 * service, then running the Single through the shared NetworkRepository transformers.
 */
package pl.garrofen.feature.chooseadiet.repository

import io.reactivex.Single
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.chooseadiet.network.model.NetworkDiet
import pl.garrofen.feature.chooseadiet.network.service.ChooseADietService
import javax.inject.Inject

class ChooseADietRepositoryImpl @Inject constructor(
    private val chooseADietService: ChooseADietService,
    override val sessionManager: SessionManager
) : NetworkRepository(), ChooseADietRepository {

    override fun getDiets(): Single<NetworkDiet> {
        // The three transformers are composed in this order, so each one receives the output of
        // the one before it.
        return chooseADietService.getDietContent(
            getEndpointUrl("diets")
        )
            .compose(this.handleNetworkExceptions<NetworkDiet>())
            .compose(unpackResponseAndHandleErrors<NetworkDiet>())
            .compose(handleSessionExpired<NetworkDiet>())
    }

}
