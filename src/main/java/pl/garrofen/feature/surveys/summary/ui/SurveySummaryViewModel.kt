/*
 * Turns each send request from the screen into a provider call and exposes the provider's states
 * as sendFetchState through switchMap. Setting sendQuery triggers the send, so nothing goes out
 * until sendFetchState has an active observer.
 */
package pl.garrofen.feature.surveys.summary.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.surveys.questions.ui.model.UiAnsweredQuestion
import pl.garrofen.feature.surveys.summary.SurveyRequestMapper
import pl.garrofen.feature.surveys.summary.repository.SurveySummaryRepository

@HiltViewModel
class SurveySummaryViewModel @Inject constructor(
    repository: SurveySummaryRepository,
    requestMapper: SurveyRequestMapper,
    private val appPreferences: AppPreferences
) : ViewModel() {

    /**
     * Built here, not injected, so this view model owns it and disposes it in onCleared.
     */
    private val surveySummaryProvider = SurveySummaryProvider(repository, requestMapper)
    private val sendQuery = MutableLiveData<Pair<Int, List<UiAnsweredQuestion>>>()

    /**
     * The answers go as the signed-in user's.
     */
    val sendFetchState: LiveData<FetchState<Unit>> = sendQuery.switchMap { (surveyId, answers) ->
        surveySummaryProvider.sendSurvey(surveyId, appPreferences.userPanelStorage.userId, answers)
    }

    /**
     * Each call, even with the same survey and answers, sets a new value and starts another send.
     */
    fun sendSurvey(surveyId: Int, answers: List<UiAnsweredQuestion>) {
        sendQuery.value = surveyId to answers
    }

    override fun onCleared() {
        surveySummaryProvider.dispose()
    }
}
