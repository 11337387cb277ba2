/*
 * Serves as a loading step before the survey questions. It passes the survey id from its
 * navigation arguments to the view model. It then shows a progress bar while the questions load
 * and moves on to the first question when they succeed. On failure it navigates up and hands the
 * cause to the error handler. onViewCreated sets the id before it starts observing, so the id is
 * already in place when the fetch state is first observed.
 */
package pl.garrofen.feature.surveys.questions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentSurveysQuestionsParentBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.surveys.questions.ui.model.UiSurvey

@AndroidEntryPoint(Fragment::class)
class QuestionsParentFragment : Hilt_QuestionsParentFragment(), ViewLifecycleOwner {

  @Inject
  lateinit var errorHandler: ErrorHandler

  @Inject
  lateinit var styleProvider: StyleProvider

  @Inject
  lateinit var viewModel: SurveyQuestionsViewModel

  private val binding by viewBinding(FragmentSurveysQuestionsParentBinding::inflate)
  /**
   * Evaluated lazily on first use, which is in onViewCreated. requireArguments throws if the
   * fragment has no arguments bundle.
   */
  private val surveyId by lazy { QuestionsParentFragmentArgs.fromBundle(requireArguments()).surveyId }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    binding.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Must come before observeQuestionsFetchState, so the view model already has the id when its
    // fetch state is first observed.
    viewModel.surveyId = surveyId
    styleViews()
    observeQuestionsFetchState()
  }

  private fun observeQuestionsFetchState() {
    // Uses the observeBy helper from ViewLifecycleOwner, with the render method passed as a
    // reference.
    observeBy(viewModel.questionsFetchState, ::renderQuestionsFetchState)
  }

  private fun renderQuestionsFetchState(state: FetchState<UiSurvey>) = with(binding) {
    when (state) {
      is FetchState.Progress -> progressBar.visibility = View.VISIBLE
      is FetchState.Success -> {
        progressBar.visibility = View.GONE
        // Opens the first question of the loaded survey
        findNavController()
          .safeNavigate(
            QuestionsParentFragmentDirections.actionQuestionsParentFragmentToSurveyQuestionFragment(
              state.result.questions.first().questionNumber
            )
          )
      }
      is FetchState.Error -> {
        progressBar.visibility = View.GONE
        // Leaves this screen before passing the cause to errorHandler, so the user is not left on
        // an empty loading view.
        navigateUp()
        errorHandler.makeError(state.cause)
      }
    }
  }

  private fun navigateUp() {
    findNavController().navigateUp()
  }

  private fun styleViews() {
    styleProvider.styleProgressBar(binding.progressBar)
  }
}
