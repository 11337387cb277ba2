/*
 * Turns the backend's survey list into UI items holding only each survey's id and name; the
 * description is dropped.
 */
package pl.garrofen.feature.surveys.list

import javax.inject.Inject
import pl.garrofen.feature.surveys.list.network.model.NetworkSurveysList
import pl.garrofen.feature.surveys.list.ui.model.UiSurveyItem

class SurveysListMapper @Inject constructor() {

    /**
     * Keeps the backend's order of the surveys.
     */
    fun map(response: NetworkSurveysList): List<UiSurveyItem> =
        response.surveys.map { UiSurveyItem(surveyId = it.surveyId, name = it.name) }
}
