/*
 * Sends survey answers through the Retrofit service, building the address from the survey id and
 * passing the result through the base network repository's transformers.
 */
package pl.garrofen.feature.surveys.summary.repository

import io.reactivex.Single
import javax.inject.Inject
import pl.garrofen.base.network.repository.NetworkRepository
import pl.garrofen.base.network.repository.session.SessionManager
import pl.garrofen.feature.surveys.summary.network.model.NetworkSurveyRequest
import pl.garrofen.feature.surveys.summary.network.service.SurveySummaryService

class SurveySummaryRepositoryImpl @Inject constructor(
    private val service: SurveySummaryService,
    override val sessionManager: SessionManager
) : NetworkRepository(), SurveySummaryRepository {

    /**
     * Survey 7 posts to the endpoint URL built from "forms/7/answers"; the three transformers from
     * the base class are applied to the response in this order.
     */
    override fun sendSurvey(surveyId: Int, request: NetworkSurveyRequest): Single<Unit> =
        service.sendSurvey(getEndpointUrl("forms/$surveyId/answers"), request)
            .compose(handleNetworkExceptions())
            .compose(unpackResponseAndHandleErrors())
            .compose(handleSessionExpired())
}
