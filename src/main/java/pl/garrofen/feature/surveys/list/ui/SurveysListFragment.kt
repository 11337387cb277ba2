/*
 * Shows the surveys in a pull-to-refresh list and opens the questions screen for a tapped survey.
 * When the view is created, it clears the injected questions view model, asks the list view model
 * to refresh, wires up the toolbar, the swipe gesture and the list, and then renders each
 * FetchState the list view model emits. Progress shows only the spinner, Success shows either the
 * list or an empty-list message, and Error shows an error message.
 */
package pl.garrofen.feature.surveys.list.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.databinding.FragmentSurveysListBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.surveys.list.ui.adapter.SurveysAdapter
import pl.garrofen.feature.surveys.list.ui.model.UiSurveyItem
import pl.garrofen.feature.surveys.questions.ui.SurveyQuestionsViewModel
import pl.garrofen.utils.decorator.SimpleLinearDecorator

@AndroidEntryPoint(Fragment::class)
class SurveysListFragment : Hilt_SurveysListFragment(), ViewLifecycleOwner {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var surveyQuestionViewModel: SurveyQuestionsViewModel

    private val binding by viewBinding(FragmentSurveysListBinding::inflate)
    private val surveysListViewModel by viewModels<SurveysListViewModel>()

    /**
     * This is lazy because styleProvider is a lateinit field that Hilt fills when the fragment
     * attaches; a plain initializer would run at construction, before injection, and would fail
     * when reading it.
     */
    private val listAdapter by lazy {
        SurveysAdapter(::onItemClickListener, styleProvider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        surveyQuestionViewModel.clear()
        surveysListViewModel.refresh()
        setupToolbar()
        setupSwipeRefresh()
        setupRecyclerView()
        styleViews()
        observeSurveysFetchState()
        surveysListViewModel.logSurveysEvents()
    }

    private fun observeSurveysFetchState() =
        observeBy(surveysListViewModel.surveysListFetchState, ::renderFetchState)

    private fun renderFetchState(state: FetchState<List<UiSurveyItem>>) {
        when (state) {
            is FetchState.Progress -> {
                // The central progress bar replaces the pull-to-refresh spinner during a load, so
                // the swipe indicator is stopped here; the Success and Error branches never touch
                // it.
                binding.surveysListSwipeRefresh.isRefreshing = false
                binding.surveysListRecyclerView.visibility = View.GONE
                binding.surveysListErrorView.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }
            is FetchState.Success -> {
                binding.progressBar.visibility = View.GONE
                val surveys = state.result
                // An empty result is not shown as an empty list: the error view is reused with the
                // empty-list icon and message, and the adapter keeps whatever items it had before.
                if (surveys.isEmpty()) {
                    binding.surveysListRecyclerView.visibility = View.GONE
                    binding.surveysListErrorView.visibility = View.VISIBLE
                    binding.surveysListErrorView.setMessage(
                        R.string.surveyerrorslistFetchEmpty,
                        ErrorViewIcon.EMPTY_LIST
                    )
                } else {
                    binding.surveysListRecyclerView.visibility = View.VISIBLE
                    binding.surveysListErrorView.visibility = View.GONE
                    listAdapter.submitList(surveys)
                }
            }
            is FetchState.Error -> {
                binding.surveysListRecyclerView.visibility = View.GONE
                binding.surveysListErrorView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                // The error carried by the state is not inspected, so every failure shows the same
                // message and icon.
                binding.surveysListErrorView.setMessage(R.string.surveyerrorslistFetch, ErrorViewIcon.ERROR)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.surveysListRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
            // Adds a fixed gap between rows, which is the medium vertical margin converted to
            // whole pixels.
            addItemDecoration(
                SimpleLinearDecorator(
                    requireContext().resources.getDimensionPixelOffset(R.dimen.vertical_margin_medium)
                )
            )
        }
    }

    /**
     * Only the tapped survey's id is passed as the navigation argument to the questions parent
     * screen.
     */
    private fun onItemClickListener(item: UiSurveyItem) {
        findNavController().safeNavigate(
            SurveysListFragmentDirections.actionSurveysListFragmentToQuestionsParentFragment(
                item.surveyId
            )
        )
    }

    private fun setupSwipeRefresh() {
        binding.surveysListSwipeRefresh.setOnRefreshListener {
            // A pull runs the same refresh as view creation does, and the swipe spinner stops once
            // a Progress state arrives.
            surveysListViewModel.refresh()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setOnLeftActionClick {
            navigationUp()
        }
    }

    private fun navigationUp() {
        // Up finishes the hosting activity instead of popping the navigation back stack, so it
        // leaves every screen in that activity at once.
        requireActivity().finish()
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleProgressBar(binding.progressBar)
    }
}
