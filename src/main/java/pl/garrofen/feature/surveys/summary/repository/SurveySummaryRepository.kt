/*
 * Sends one survey's answers and completes with Unit once the send succeeds.
 */
package pl.garrofen.feature.surveys.summary.repository

import io.reactivex.Single
import pl.garrofen.feature.surveys.summary.network.model.NetworkSurveyRequest

interface SurveySummaryRepository {
    fun sendSurvey(surveyId: Int, request: NetworkSurveyRequest): Single<Unit>
}
