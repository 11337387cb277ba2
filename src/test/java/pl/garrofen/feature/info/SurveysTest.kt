/*
 * Runs the surveys feature against the shared backend, building its view models by hand from the
 * repositories, mappers and analytics that the InfoApp harness exposes, and waiting on each fetch
 * state until it leaves Progress. surveys() and send() build a fresh list or summary view model on
 * every call. The questions view model is a single field that the helpers and tests reuse, so
 * loadSurvey() clears it before loading, and send() reads the surveyId that loadSurvey() left in
 * it. The adapter checks render rows in a RecyclerView that the harness shows, then read back what
 * clicks and typing wrote into the adapter's items. Points and saved answers are read straight
 * from the backend's store.
 */
package pl.garrofen.feature.info

import android.app.Application
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.garrofen.backendstub.BackendStandIn
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.surveys.list.SurveysListMapper
import pl.garrofen.feature.surveys.list.repository.SurveysListRepositoryImpl
import pl.garrofen.feature.surveys.list.ui.SurveysListViewModel
import pl.garrofen.feature.surveys.list.ui.adapter.SurveysAdapter
import pl.garrofen.feature.surveys.list.ui.model.UiSurveyItem
import pl.garrofen.feature.surveys.questions.SurveyQuestionsMapper
import pl.garrofen.feature.surveys.questions.repository.SurveyRepositoryImpl
import pl.garrofen.feature.surveys.questions.ui.SurveyQuestionsViewModel
import pl.garrofen.feature.surveys.questions.ui.SurveyQuestionsViewModelModule
import pl.garrofen.feature.surveys.questions.ui.adapter.QuestionsAdapter
import pl.garrofen.feature.surveys.questions.ui.model.QuestionType
import pl.garrofen.feature.surveys.questions.ui.model.UiAnsweredQuestion
import pl.garrofen.feature.surveys.questions.ui.model.UiSurvey
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionInput
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionMultiChoice
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionTitle
import pl.garrofen.feature.surveys.summary.SurveyRequestMapper
import pl.garrofen.feature.surveys.summary.repository.SurveySummaryRepositoryImpl
import pl.garrofen.feature.surveys.summary.ui.SurveySummaryViewModel

/**
 * list-surveys, answer-survey and submit-survey: the surveys screen lists the surveys the user can answer, the
 * chosen one is asked question by question (single choice, multiple choice, text) and its answers are sent; a sent
 * survey leaves the list and earns its loyalty points.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveysTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            BackendStandIn.shared()
        }
    }

    /**
     * JUnit 4 creates a new instance for each test, so every test gets its own InfoApp. The
     * questions field below is built from it, which is why this field must be declared first.
     */
    private val app = InfoApp()

    /**
     * A new list view model is built on every call, so each call fetches the list again, for
     * example after a survey has been sent.
     */
    private fun surveys(): List<UiSurveyItem> {
        val viewModel = SurveysListViewModel(app.injected(SurveysListRepositoryImpl(app.service(), app.sessionManager)), SurveysListMapper(), app.analytics)
        // If the first state other than Progress is an Error, the cast to Success throws and fails
        // the test.
        return (viewModel.surveysListFetchState.awaitValue { it !is FetchState.Progress } as FetchState.Success).result
    }

    /** The one questions view model the surveys screens share, as SurveyQuestionsViewModelModule provides it. */
    private val questions: SurveyQuestionsViewModel = SurveyQuestionsViewModelModule().providesSurveyQuestionsViewModel(
        app.injected(SurveyRepositoryImpl(app.service(), app.sessionManager)), SurveyQuestionsMapper(), app.analytics
    )

    /**
     * clear() runs first so answers left over from an earlier load do not mix with this survey's.
     * The result is then read from the fetch state that exists after clear(), which the last test
     * shows is a new object.
     */
    private fun loadSurvey(id: Int): UiSurvey {
        questions.clear()
        questions.surveyId = id
        return (questions.questionsFetchState.awaitValue { it !is FetchState.Progress } as FetchState.Success).result
    }

    /**
     * Sends for questions.surveyId, so loadSurvey() must have run first.
     */
    private fun send(answers: List<UiAnsweredQuestion>): FetchState<Unit> {
        val viewModel = SurveySummaryViewModel(app.injected(SurveySummaryRepositoryImpl(app.service(), app.sessionManager)), SurveyRequestMapper(), app.preferences)
        viewModel.sendSurvey(questions.surveyId, answers)
        // Returns the settled state without casting it, so callers can check for either Success or
        // Error.
        return viewModel.sendFetchState.awaitValue { it !is FetchState.Progress }
    }

    @Test
    fun theSurveysTheUserCanAnswerAreListed() {
        // show() builds the view from the context it is given and returns it as a View, hence the
        // cast.
        val list = app.show { RecyclerView(it).apply { layoutManager = LinearLayoutManager(it) } } as RecyclerView
        val chosen = mutableListOf<UiSurveyItem>()
        // The click callback records each item it is handed, so the assertion below can check
        // which survey the row carries.
        list.adapter = SurveysAdapter({ chosen += it }, app.styleProvider).apply { submitList(surveys()) }
        // Rows are laid out asynchronously, so the test waits for them; exactly one child also
        // means exactly one survey is listed.
        waitUntil { list.childCount == 1 }
        assertEquals(listOf("Jak smakowało?"), texts(list))
        list.getChildAt(0).performClick()
        // Clicking the only row passes its item, survey 1, to the callback.
        assertEquals(listOf(UiSurveyItem(1, "Jak smakowało?")), chosen)
    }

    @Test
    fun aSurveyIsAskedQuestionByQuestionAndTheAnswersAreKeptPerQuestion() {
        // Loading survey 1 returns its three questions, numbered 1 to 3, in the order single
        // choice, multiple choice, text.
        val survey = loadSurvey(1)
        assertEquals(listOf(1, 2, 3), survey.questions.map { it.questionNumber })
        assertEquals(listOf(QuestionType.SINGLE_CHOICE, QuestionType.MULTI_CHOICE, QuestionType.TEXT_ANSWER), survey.questions.map { it.type })

        // The second question's rows: its title, then one check box an answer, each writing into its row.
        val second = survey.questions[1]
        val list = app.show { RecyclerView(it).apply { layoutManager = LinearLayoutManager(it) } } as RecyclerView
        val adapter = QuestionsAdapter(app.styleProvider) {}
        // The list is a title row followed by one unchecked multi-choice row for each answer. With
        // three answers this gives the four rows awaited below.
        adapter.items = listOf(UiQuestionTitle(second.title)) + second.answers.map { UiQuestionMultiChoice(it.answerId, it.text, false) }
        list.adapter = adapter
        // Rows appear in the same order as the items: index 0 is the title, indices 1 to 3 are the
        // answers.
        waitUntil { list.childCount == 4 }
        assertEquals(listOf("Które posiłki lubisz najbardziej?", "Śniadania", "Obiady", "Kolacje"), texts(list))
        (list.getChildAt(1) as CheckBox).performClick()
        (list.getChildAt(3) as CheckBox).performClick()
        // Clicking the rows at indices 1 and 3 flips isChecked on those items in place. The
        // checked ids therefore come back as 4 and 6, and the middle answer stays unchecked.
        assertEquals(listOf(4, 6), adapter.items.filterIsInstance<UiQuestionMultiChoice>().filter { it.isChecked }.map { it.id })

        // A text question is one input row; what is typed is its answer.
        adapter.items = listOf(UiQuestionTitle(survey.questions[2].title), UiQuestionInput())
        // Replacing the items rebinds the list, so the test settles before reading getChildAt(1),
        // the input row.
        settle()
        (list.getChildAt(1) as TextInputLayout).editText!!.setText("Więcej zup")
        // Text set on the input's EditText is written into the single UiQuestionInput's answer.
        assertEquals("Więcej zup", adapter.items.filterIsInstance<UiQuestionInput>().single().answer)

        // A question answered again, after going back to it, keeps only the latest answer.
        questions.addAnsweredQuestion(UiAnsweredQuestion(1, QuestionType.SINGLE_CHOICE, "", listOf(1)))
        // Question 2 is answered between the two answers to question 1, so the test can see where
        // the repeated answer ends up.
        questions.addAnsweredQuestion(UiAnsweredQuestion(2, QuestionType.MULTI_CHOICE, "", listOf(4, 6)))
        questions.addAnsweredQuestion(UiAnsweredQuestion(1, QuestionType.SINGLE_CHOICE, "", listOf(2)))
        // The earlier entry for question 1 is dropped and the new one is appended. The list ends
        // up ordered by latest answer, question 2 and then question 1, and only choice 2 survives.
        assertEquals(listOf(2 to listOf(4, 6), 1 to listOf(2)), questions.answeredQuestions.map { it.questionId to it.answersId })
    }

    @Test
    fun sentAnswersLeaveTheSurveyOutOfTheListAndEarnItsPoints() {
        // Sets the surveyId that send() submits for.
        loadSurvey(1)
        questions.addAnsweredQuestion(UiAnsweredQuestion(1, QuestionType.SINGLE_CHOICE, "", listOf(2)))
        questions.addAnsweredQuestion(UiAnsweredQuestion(2, QuestionType.MULTI_CHOICE, "", listOf(4, 5)))
        questions.addAnsweredQuestion(UiAnsweredQuestion(3, QuestionType.TEXT_ANSWER, "Więcej zup", emptyList()))

        // All three questions are answered: one choice, two choices and a text.
        assertTrue(send(questions.answeredQuestions) is FetchState.Success)
        // Survey 1 was the only one listed, so once sent the list is empty.
        assertEquals(emptyList<UiSurveyItem>(), surveys())
        // The refused case below keeps the balance at 250, so the sent survey adds 15 points to
        // reach 265.
        assertEquals(265, app.getJson("users/profile").get("loyaltyPoints").asInt)
        // Exactly one submission is stored. Its answers are read by position, in the order they
        // were sent, so index 1 is question 2 and index 2 is question 3.
        val saved = app.backend.store.all("surveyAnswers").single().getAsJsonArray("answers").map { it.asJsonObject }
        assertEquals("Więcej zup", saved[2].get("text").asString)
        assertEquals(listOf(4, 5), saved[1].getAsJsonArray("answerIds").map { it.asInt })
    }

    @Test
    fun answersMissingAQuestionOrAChoiceAreRefusedAndTheSurveyStaysOpen() {
        // A single-choice answer carrying two choices, reused unchanged in the second refused set.
        val single = UiAnsweredQuestion(1, QuestionType.SINGLE_CHOICE, "", listOf(1, 2))
        val multi = UiAnsweredQuestion(2, QuestionType.MULTI_CHOICE, "", listOf(4))
        val text = UiAnsweredQuestion(3, QuestionType.TEXT_ANSWER, "Nic", emptyList())
        loadSurvey(1)
        // The first set has one valid choice but leaves out the text question. The second has all
        // three questions but two choices for the single-choice one. Both must be refused.
        for (answers in listOf(listOf(single.copy(answersId = listOf(1)), multi), listOf(single, multi, text))) {
            val refused = send(answers) as FetchState.Error
            // The code is compared as the string "400", not as a number.
            assertEquals("400", (refused.cause as ApiException).code)
        }
        // Neither refusal removes survey 1 from the list.
        assertEquals(listOf(1), surveys().map { it.surveyId })
        // No points are added for a refused send.
        assertEquals(250, app.getJson("users/profile").get("loyaltyPoints").asInt)
    }

    @Test
    fun startingAnotherSurveyForgetsTheLastOnesAnswersAndResult() {
        loadSurvey(1)
        questions.addAnsweredQuestion(UiAnsweredQuestion(1, QuestionType.SINGLE_CHOICE, "", listOf(1)))
        // Holds the current state object so that, after clear(), the test can check it was
        // replaced rather than emptied.
        val before = questions.questionsFetchState
        questions.clear()
        assertTrue(questions.answeredQuestions.isEmpty())
        assertEquals(null, questions.questionsFetchState.value)
        // An identity check: clear() installs a new fetch state instance, and the old value is not
        // merely reset to null.
        assertTrue(before !== questions.questionsFetchState)
    }
}
