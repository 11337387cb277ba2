/*
 * Runs a survey send off the main thread, mapping and sending on an IO thread and posting
 * progress, error or success into one LiveData shared by all calls; subscriptions collect until
 * dispose ends them.
 */
package pl.garrofen.feature.surveys.summary.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.model.notifyError
import pl.garrofen.feature.common.model.notifyProgress
import pl.garrofen.feature.common.model.notifySuccess
import pl.garrofen.feature.surveys.questions.ui.model.UiAnsweredQuestion
import pl.garrofen.feature.surveys.summary.SurveyRequestMapper
import pl.garrofen.feature.surveys.summary.repository.SurveySummaryRepository

class SurveySummaryProvider @Inject constructor(
    private val repository: SurveySummaryRepository,
    private val requestMapper: SurveyRequestMapper
) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * One holder for every send, so a later call's states replace an earlier one's.
     */
    private val sendFetchState = MutableLiveData<FetchState<Unit>>()

    /**
     * Every call posts into the same LiveData and returns it.
     */
    fun sendSurvey(surveyId: Int, userId: Long, answers: List<UiAnsweredQuestion>): LiveData<FetchState<Unit>> {
        // Progress is set before subscribing, so observers see it before any result.
        sendFetchState.notifyProgress()
        // Mapping runs inside fromCallable, so it also happens on the IO thread and a failure
        // there reaches onError.
        compositeDisposable += Single.fromCallable { requestMapper.map(userId, answers) }
            .flatMap { repository.sendSurvey(surveyId, it) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = sendFetchState::notifyError,
                onSuccess = sendFetchState::notifySuccess
            )
        return sendFetchState
    }

    fun dispose() {
        // After this, any later send is disposed as soon as it is added.
        compositeDisposable.dispose()
    }
}
