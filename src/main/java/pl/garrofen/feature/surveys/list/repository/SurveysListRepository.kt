/*
 * Supplies the survey list as an RxJava Single of the backend model.
 */
package pl.garrofen.feature.surveys.list.repository

import io.reactivex.Single
import pl.garrofen.feature.surveys.list.network.model.NetworkSurveysList

interface SurveysListRepository {
    fun getSurveysList(): Single<NetworkSurveysList>
}
