package pl.garrofen.feature.surveys.questions.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.surveys.questions.SurveyQuestionsMapper
import pl.garrofen.feature.surveys.questions.repository.SurveyRepository
import pl.garrofen.feature.surveys.questions.ui.model.UiAnsweredQuestion
import pl.garrofen.feature.surveys.questions.ui.model.UiSurvey
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * The survey being answered and the answers given so far, shared by every screen of the surveys
 * flow (SurveyQuestionsViewModelModule provides one instance). clear() starts a new survey.
 */
class SurveyQuestionsViewModel(
    private val repository: SurveyRepository,
    private val mapper: SurveyQuestionsMapper,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper
) : ViewModel() {

    private var questionsProvider = SurveyQuestionsProvider(repository, mapper)
    private var surveyIdQuery = MutableLiveData<Int>()

    /**
     * Setting the id loads that survey as soon as questionsFetchState is observed.
     */
    var surveyId: Int = 0
        set(value) {
            field = value
            surveyIdQuery.value = value
        }

    /**
     * Replaced by clear(), so the next survey never starts from the previous one's result.
     */
    var questionsFetchState: LiveData<FetchState<UiSurvey>> = createQuestionsFetchState()
        private set

    private val answers = mutableListOf<UiAnsweredQuestion>()

    /**
     * In the order the questions were answered.
     */
    val answeredQuestions: List<UiAnsweredQuestion>
        get() = answers

    /**
     * A question answered again, after going back to it, keeps only its latest answer.
     */
    fun addAnsweredQuestion(answeredQuestion: UiAnsweredQuestion) {
        answers.removeAll { it.questionId == answeredQuestion.questionId }
        answers += answeredQuestion
    }

    fun clear() {
        questionsProvider.dispose()
        questionsProvider = SurveyQuestionsProvider(repository, mapper)
        surveyIdQuery = MutableLiveData()
        questionsFetchState = createQuestionsFetchState()
        answers.clear()
    }

    fun logSurveyDetailsEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.SURVEYS)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.SURVEYS)
    }

    private fun createQuestionsFetchState(): LiveData<FetchState<UiSurvey>> =
        surveyIdQuery.switchMap { questionsProvider.getQuestion(it) }

    override fun onCleared() {
        questionsProvider.dispose()
    }
}
