/*
 * Fetches the survey list from the "forms" endpoint, whose full URL comes from the base network
 * repository, as a single network call.
 */
package pl.garrofen.feature.surveys.list.repository

import io.reactivex.Single

import javax.inject.Inject

import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.surveys.list.network.model.NetworkSurveysList
import pl.garrofen.feature.surveys.list.network.service.SurveysListService

internal class SurveysListRepositoryImpl @Inject constructor(private val service: SurveysListService,
                                                             override val sessionManager: SessionManager) : SurveysListRepository, NetworkRepository() {

    /**
     * The response goes through the three base-class transformers in this order: exception
     * handling, then unpacking, then session-expiry handling, so each one receives the output of
     * the one before.
     */
    override fun getSurveysList(): Single<NetworkSurveysList> =
            service.getSurveysList(getEndpointUrl("forms"))
                    .compose(handleNetworkExceptions())
                    .compose(unpackResponseAndHandleErrors())
                    .compose(handleSessionExpired())
}
