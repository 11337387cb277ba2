/*
 * Hosts one day page: a RecyclerView fed by AlaCarteMealListAdapter, with every adapter callback
 * going to AlaCarteSelectionPagerViewModel. Each UiState from the view model is submitted to the
 * adapter and drives the progress bar and the empty-list error view. ShowError events go to
 * ErrorHandler. The page's day is passed through newInstance in the arguments, where the view
 * model reads it.
 */
package pl.garrofen.feature.alacarte.selection.ui.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.databinding.FragmentAlaCarteSelectionPageBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.alacarte.selection.AlaCarteSelectionFeature
import pl.garrofen.feature.alacarte.selection.ui.adapter.AlaCarteMealListAdapter
import pl.garrofen.feature.alacarte.selection.ui.model.AlaCarteTabData

/**
 * One delivery day of an à la carte order: the categories with their dishes and additions.
 */
@AndroidEntryPoint(Fragment::class)
class AlaCarteSelectionPagerFragment : Hilt_AlaCarteSelectionPagerFragment() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var alaCarteSelectionFeature: AlaCarteSelectionFeature

    private val binding by viewBinding(FragmentAlaCarteSelectionPageBinding::inflate)

    private val viewModel: AlaCarteSelectionPagerViewModel by viewModels()

    /**
     * lazy builds the adapter on its first use in onViewCreated, so the company settings are read
     * only then; a null showDishWeightInMenu counts as false.
     */
    private val mealsAdapter by lazy {
        val companyStorage = viewModel.companyStorage
        AlaCarteMealListAdapter(
            styleProvider = styleProvider,
            alaCarteSelectionFeature = alaCarteSelectionFeature,
            expandClickListener = viewModel::onItemExpanded,
            mealDecrementListener = viewModel::onMealDecrement,
            mealIncrementListener = viewModel::onMealIncrement,
            additionDecrementListener = viewModel::onAdditionDecrement,
            additionIncrementListener = viewModel::onAdditionIncrement,
            showMealDetailsListener = viewModel::showMealDetails,
            additionInfoClickListener = viewModel::onAdditionInfoClicked,
            onListViewClicked = viewModel::onListViewClicked,
            onGridViewClicked = viewModel::onGridViewClicked,
            onExpandCollapseClicked = viewModel::onExpandCollapseClicked,
            onFilterClicked = viewModel::onFilterClicked,
            unitsOfMeasurement = companyStorage.unitsOfMeasurement,
            showDishWeightInMenu = companyStorage.showDishWeightInMenu == true,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = mealsAdapter
        // With no item animator, changes from submitted lists are applied without change
        // animations.
        binding.recyclerView.itemAnimator = null
        // A GridLayoutManager is used for every view mode; the adapter's gridSpanSizeLookup
        // decides how many of the GRID_SPAN_COUNT spans each item takes.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), AlaCarteMealListAdapter.GRID_SPAN_COUNT).apply {
            spanSizeLookup = mealsAdapter.gridSpanSizeLookup
        }
        styleProvider.styleProgressBar(binding.progressBar)
        // Each state replaces the whole list, and the error view appears only once loading is done
        // and no category was found.
        viewModel.uiState.onEach { state ->
            mealsAdapter.submitList(state.items)
            binding.progressBar.isVisible = state.isLoading
            binding.errorView.isVisible = !state.isLoading && state.isEmpty
            // The message is set whenever isEmpty is true, even while loading keeps the view
            // hidden.
            if (state.isEmpty) binding.errorView.setMessage(R.string.mealerrorsemptyDataMeals, ErrorViewIcon.EMPTY_LIST)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Only ShowError events arrive here, and each one is passed to the error handler.
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is AlaCarteSelectionPagerViewModel.Event.ShowError -> errorHandler.makeError(event.throwable)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        const val TAB_DATA_ARG = "AlaCarteSelectionPagerFragment_tabData"

        fun newInstance(tabData: AlaCarteTabData) = AlaCarteSelectionPagerFragment().apply {
            // The tab data goes into the arguments under TAB_DATA_ARG, which the view model reads
            // through SavedStateHandle and requires to be present.
            arguments = bundleOf(TAB_DATA_ARG to tabData)
        }
    }
}
