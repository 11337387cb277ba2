/*
 * Supplies one survey, looked up by its id, as an RxJava Single.
 */
package pl.garrofen.feature.surveys.questions.repository

import io.reactivex.Single
import pl.garrofen.feature.surveys.questions.network.model.NetworkSurvey

interface SurveyRepository {
    fun getSurvey(id: Int): Single<NetworkSurvey>
}
