/*
 * Loads a survey by id from the repository and maps it to a UiSurvey. It publishes Progress, then
 * Success or Error, through one LiveData that every call returns. The work runs on the IO
 * scheduler, so values are sent with postValue.
 */
package pl.garrofen.feature.surveys.questions.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.surveys.questions.SurveyQuestionsMapper
import pl.garrofen.feature.surveys.questions.repository.SurveyRepository
import pl.garrofen.feature.surveys.questions.ui.model.UiSurvey

class SurveyQuestionsProvider @Inject constructor(
    private val repository: SurveyRepository,
    private val mapper: SurveyQuestionsMapper
) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * A single instance shared by all calls, so a later getQuestion overwrites the state of an
     * earlier one.
     */
    private val surveyFetchState = MutableLiveData<FetchState<UiSurvey>>()

    fun getQuestion(surveyId: Int): LiveData<FetchState<UiSurvey>> {
        // postValue only delivers the latest pending value. A result that arrives before the main
        // thread runs can therefore replace Progress unseen.
        surveyFetchState.postValue(FetchState.Progress())
        compositeDisposable += repository.getSurvey(surveyId)
            .map { survey ->
                mapper.map(survey)
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { surveyFetchState.postValue(FetchState.Error(it)) },
                onSuccess = { surveyFetchState.postValue(FetchState.Success(it)) }
            )
        return surveyFetchState
    }

    fun dispose() {
        // Cancels all pending fetches. Any subscription added after this is disposed immediately.
        compositeDisposable.dispose()
    }
}
