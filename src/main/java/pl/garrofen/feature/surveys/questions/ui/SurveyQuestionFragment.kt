/*
 * Shows one survey question, picked by the questionNumber navigation argument from the survey that
 * the injected view model has already fetched, and records the user's answer before moving on.
 * onViewCreated reads a Success fetch state and finds the matching question. If either step fails,
 * it navigates to the survey list and stops early. The adapter's items also hold the answer state:
 * the radio callback changes their checked flags, and the next button reads them back into a
 * UiAnsweredQuestion. After that, navigation opens this same destination with the next number, or
 * the summary after the last question.
 */
package pl.garrofen.feature.surveys.questions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.surveys.questions.ui.adapter.QuestionsAdapter
import pl.garrofen.feature.surveys.questions.ui.model.QuestionType
import pl.garrofen.feature.surveys.questions.ui.model.UiAnsweredQuestion
import pl.garrofen.feature.surveys.questions.ui.model.UiQuestion
import pl.garrofen.feature.surveys.questions.ui.model.UiSurvey
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionInput
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionMultiChoice
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionSingleChoice
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionTitle
import pl.garrofen.feature.surveys.questions.ui.model.adapter.UiQuestionsItem
import pl.garrofen.databinding.FragmentSurveysQuestionBinding

@AndroidEntryPoint(Fragment::class)
class SurveyQuestionFragment : Hilt_SurveyQuestionFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var viewModel: SurveyQuestionsViewModel

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    private val binding: FragmentSurveysQuestionBinding by viewBinding(
        FragmentSurveysQuestionBinding::inflate
    )
    /**
     * Compared with the survey's questionsQuantity to detect the last question, so numbering is
     * expected to end exactly at that quantity.
     */
    private val questionNumber by lazy { SurveyQuestionFragmentArgs.fromBundle(requireArguments()).questionNumber }

    /**
     * Both lateinit fields are set only when their lookup succeeds, which is why onViewCreated
     * checks isInitialized after each step.
     */
    private lateinit var survey: UiSurvey
    private lateinit var currentQuestion: UiQuestion

    /**
     * Lazy, so the injected styleProvider exists before the adapter is built. Radio clicks are
     * routed back to onRadioSelectedChangeListener.
     */
    private val questionsAdapter: QuestionsAdapter by lazy {
        QuestionsAdapter(styleProvider, ::onRadioSelectedChangeListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getSurvey()
        // If the state was not Success, navigation away has already been requested. Continuing
        // would read the unset lateinit and throw UninitializedPropertyAccessException.
        if (!::survey.isInitialized) return
        getCurrentQuestion()
        if (!::currentQuestion.isInitialized) return
        styleViews()
        setupToolbar(survey.questionsQuantity)
        val questionType = currentQuestion.type
        val questionsQuantity = survey.questionsQuantity
        setupNextQuestionButtonClick(questionsQuantity = questionsQuantity, questionType = questionType)
        setupRecyclerView(currentQuestion)
        viewModel.logSurveyDetailsEvents()
    }

    private fun getSurvey() {
        // Reads the current value once instead of observing, so a Progress, Error or null value at
        // this moment all lead to the error path.
        val fetchState = viewModel.questionsFetchState.value

        when (fetchState) {
            is FetchState.Success -> {
                survey = fetchState.result
            }

            else -> {
                makeErrorAndNavigateUp()
            }
        }
    }

    private fun getCurrentQuestion() {
        // Takes the first question with a matching number; later duplicates are ignored, and no
        // match leads to the error path.
        val question = survey.questions.firstOrNull { it.questionNumber == questionNumber }
        question?.let {
            currentQuestion = it
        } ?: run { makeErrorAndNavigateUp() }
    }

    private fun setupRecyclerView(question: UiQuestion) {
        binding.questionRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Passing the current items lets checked flags survive when the view is recreated while
        // the same fragment instance and adapter live on.
        questionsAdapter.items = getDelegatesList(question, questionsAdapter.items)
        binding.questionRecyclerView.adapter = questionsAdapter
    }

    private fun setupNextQuestionButtonClick(questionType: QuestionType, questionsQuantity: Int) =
        binding.nextButton.setOnClickListener {
            var answerAsText = ""
            var checkedRadioButtons = emptyList<Int>()
            when (questionType) {
                QuestionType.SINGLE_CHOICE -> {
                    checkedRadioButtons = getCheckedRadioButton()
                }

                QuestionType.MULTI_CHOICE -> {
                    checkedRadioButtons = getSelectedCheckBoxes()
                }

                QuestionType.TEXT_ANSWER -> {
                    answerAsText = getEditTextContent()
                }
            }

            // Proceeds when either the text or the id list is non-empty. For example, a
            // multi-choice question with no box checked shows the error text and stays on this
            // screen.
            if (!(answerAsText.isEmpty() && checkedRadioButtons.isEmpty())) {
                viewModel.addAnsweredQuestion(
                    UiAnsweredQuestion(
                        questionId = currentQuestion.questionId,
                        questionType = questionType,
                        answerAsText = answerAsText,
                        answersId = checkedRadioButtons
                    )
                )

                navigateToNextScreen(questionsQuantity)
            } else {
                binding.errorTextView.visibility = View.VISIBLE
            }
        }

    // Builds the list items for the question, keeping the checked state of previously shown answers
    private fun getDelegatesList(
        question: UiQuestion,
        oldItems: List<UiQuestionsItem>
    ): MutableList<UiQuestionsItem> = mutableListOf<UiQuestionsItem>().apply {
        // The title is always the first row, ahead of any answer rows.
        add(UiQuestionTitle(question.title))
        when (question.type) {
            QuestionType.SINGLE_CHOICE -> {
                // Each answer's checked flag is copied from an old item of the same class with the
                // same id. Answers without such a match start unchecked.
                addAll(question.answers.map { answer ->
                    UiQuestionSingleChoice(
                        id = answer.answerId,
                        text = answer.text,
                        isChecked = oldItems.filterIsInstance<UiQuestionSingleChoice>()
                            .firstOrNull { it.id == answer.answerId }?.isChecked == true
                    )
                })

            }

            QuestionType.MULTI_CHOICE -> {
                addAll(question.answers.map { answer ->
                    UiQuestionMultiChoice(
                        id = answer.answerId,
                        text = answer.text,
                        isChecked = oldItems.filterIsInstance<UiQuestionMultiChoice>()
                            .firstOrNull { it.id == answer.answerId }?.isChecked == true
                    )
                })
            }

            QuestionType.TEXT_ANSWER -> {
                // A fresh input item is created, so typed text is not taken from oldItems.
                add(UiQuestionInput())
            }
        }
    }

    private fun onRadioSelectedChangeListener(item: UiQuestionSingleChoice) {
        // Enforces a single selection: only the item equal to the clicked one stays checked, and
        // every other radio item is cleared.
        questionsAdapter.items.filterIsInstance<UiQuestionSingleChoice>().forEach {
            it.isChecked = it == item
        }
        // Redraws every row, so the unchecked radios update on screen along with the clicked one.
        questionsAdapter.notifyDataSetChanged()
    }

    private fun getCheckedRadioButton(): List<Int> {
        return questionsAdapter.items.filterIsInstance<UiQuestionSingleChoice>()
            .filter { it.isChecked }
            .map { it.id }
    }

    private fun getSelectedCheckBoxes(): List<Int> {
        return questionsAdapter.items.filterIsInstance<UiQuestionMultiChoice>()
            .filter { it.isChecked }
            .map { it.id }
    }

    private fun getEditTextContent(): String {
        // Returns the first non-empty input answer, or an empty string, which the next button
        // treats as unanswered.
        return questionsAdapter.items.filterIsInstance<UiQuestionInput>()
            .map { it.answer }
            .firstOrNull { it.isNotEmpty() } ?: ""
    }

    private fun setupToolbar(questionsQuantity: Int) {
        // Formats the title from the current number and the total, for example question 2 of 5.
        binding.toolbar.setToolbarTitle(
            title = requireContext().getString(
                R.string.surveyquestionNumber,
                questionNumber,
                questionsQuantity
            )
        )

        binding.toolbar.setOnLeftActionClick {
            hideSoftKeyboard()
            navigationUp()
        }
    }

    private fun navigationUp() {
        findNavController().navigateUp()
    }

    private fun navigateToNextScreen(questionQuantity: Int) {
        // With 5 questions, number 5 goes to the summary, while number 3 opens this screen again
        // for question 4.
        if (questionQuantity == questionNumber) {
            navigateSummary()
        } else {
            navigationNextQuestion()
        }
    }

    private fun makeErrorAndNavigateUp() {
        // Reports a generic Throwable with no message before leaving, so the error carries no
        // detail about which lookup failed.
        errorHandler.makeError(Throwable())
        navigateToSurveysList()
    }

    private fun navigationNextQuestion() {
        findNavController().safeNavigate(
            direction = SurveyQuestionFragmentDirections.actionSurveyQuestionFragmentSelf(questionNumber + 1)
        )
    }

    private fun navigateSummary() {
        findNavController().safeNavigate(
            direction = SurveyQuestionFragmentDirections.actionSurveyQuestionFragmentToSurveySummaryFragment()
        )
    }

    private fun navigateToSurveysList() {
        findNavController().safeNavigate(
            direction = SurveyQuestionFragmentDirections.actionSurveyQuestionFragmentToSurveysListFragment()
        )
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleButtonColor(binding.nextButton)
    }
}
