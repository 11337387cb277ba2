/*
 * Builds the survey summary screen from the survey and answers held in the shared questions view
 * model, and hands the send to its own view model. Sending is enabled only when the number of
 * recorded answers equals the number of questions. The send's progress, success and failure come
 * back through sendFetchState and drive the button, progress bar, error text, analytics event and
 * navigation. On success the back stack is popped to the surveys list, not just one step back.
 */
package pl.garrofen.feature.surveys.summary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentSurveySummaryBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.surveys.questions.ui.SurveyQuestionsViewModel
import pl.garrofen.feature.surveys.questions.ui.model.QuestionType
import pl.garrofen.feature.surveys.questions.ui.model.UiSurvey
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult

/**
 * Shows every question with the answer given and sends them; once sent, the surveys list comes
 * back without that survey.
 */
@AndroidEntryPoint(Fragment::class)
class SurveySummaryFragment : Hilt_SurveySummaryFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * The questions screen's view model supplies both the loaded survey and the answers recorded
     * so far.
     */
    @Inject
    lateinit var questionsViewModel: SurveyQuestionsViewModel

    private val binding by viewBinding(FragmentSurveySummaryBinding::inflate)
    private val viewModel: SurveySummaryViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        styleViews()
        binding.toolbar.setOnLeftActionClick { findNavController().navigateUp() }
        // Only a successful fetch yields a survey; any other state, or no value, gives null, so
        // the summary stays empty and sending stays off.
        val survey = (questionsViewModel.questionsFetchState.value as? FetchState.Success)?.result
        // Completeness is judged by count: a survey of 5 questions needs 5 recorded answers,
        // whatever their ids.
        val isComplete = survey != null && questionsViewModel.answeredQuestions.size == survey.questionsQuantity
        binding.summaryTextView.text = survey?.let(::summaryText).orEmpty()
        binding.errorTextView.text = getString(R.string.surveyerrorscompletedQuestionsEmpty)
        binding.errorTextView.isVisible = !isComplete
        binding.sendButton.isEnabled = isComplete
        binding.sendButton.setOnClickListener {
            // The answers are read at the tap, not captured earlier, so the current list is sent.
            survey?.let { viewModel.sendSurvey(it.surveyId, questionsViewModel.answeredQuestions) }
        }
        observeBy(viewModel.sendFetchState, ::renderSendState)
    }

    /**
     * Each question with its number, then the chosen answers or the text written.
     */
    private fun summaryText(survey: UiSurvey): String =
        survey.questions.joinToString("\n\n") { question ->
            val answered = questionsViewModel.answeredQuestions.firstOrNull { it.questionId == question.questionId }
            // A question with no recorded answer shows an empty answer; choice answers keep the
            // order they are offered in, e.g. ids [5, 2] with Red (2) listed before Blue (5) print
            // "Red, Blue".
            val answer = when {
                answered == null -> ""
                question.type == QuestionType.TEXT_ANSWER -> answered.answerAsText
                else -> question.answers.filter { it.answerId in answered.answersId }.joinToString(", ") { it.text }
            }
            "${getString(R.string.surveyquestion)} ${question.questionNumber}: ${question.title}\n" +
                "${getString(R.string.surveyanswer)}: $answer"
        }

    private fun renderSendState(state: FetchState<Unit>) = with(binding) {
        when (state) {
            is FetchState.Progress -> {
                progressBar.isVisible = true
                // Disabled while sending so a second tap cannot start another request.
                sendButton.isEnabled = false
            }
            is FetchState.Success -> {
                progressBar.isVisible = false
                logPollSendEvent(FirebaseEventsResult.OK)
                Toast.makeText(requireContext(), R.string.surveyacknowledge, Toast.LENGTH_LONG).show()
                // Pops back to the surveys list; false keeps that list itself on the stack.
                findNavController().popBackStack(R.id.surveysListFragment, false)
            }
            is FetchState.Error -> {
                progressBar.isVisible = false
                // Re-enabled so the user can retry; the error text replaces the incomplete-answers
                // message.
                sendButton.isEnabled = true
                logPollSendEvent(FirebaseEventsResult.ERROR)
                errorTextView.text = getString(R.string.surveyerrorssendFailed)
                errorTextView.isVisible = true
                errorHandler.makeError(state.cause)
            }
        }
    }

    private fun logPollSendEvent(status: FirebaseEventsResult) {
        // Logs the poll send event with its result name, OK or ERROR, under the key result.
        firebaseAnalytics.logEvent(FirebaseEvents.POLL_SEND.value, bundleOf("result" to status.name))
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleProgressBar(binding.progressBar)
        styleProvider.styleButtonColor(binding.sendButton)
    }
}
