/*
 * newInstance puts the day's schedule id and date into the arguments, and
 * MenuPreviewPagerViewModel reads them from its SavedStateHandle. onViewCreated puts the adapter
 * into a GridLayoutManager whose span lookup comes from the adapter, so one recycler serves both
 * list and grid. Each uiState then submits the prebuilt items, toggles the progress bar and swaps
 * the list for the error view with a message chosen by the error type. One-off errors go to the
 * ErrorHandler.
 */
package pl.garrofen.feature.menupreview.ui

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
import pl.garrofen.databinding.FragmentMenuPreviewPageBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menu.ui.pager.MenuPagerViewModel
import pl.garrofen.feature.menupreview.MenuPreviewMealFeature
import pl.garrofen.feature.menupreview.network.model.NetworkMenuSchedule
import pl.garrofen.feature.menupreview.ui.adapter.MenuPreviewListAdapter

/**
 * One published day of the menu preview: its meals and their dishes, in a list or a grid.
 */
@AndroidEntryPoint(Fragment::class)
class MenuPreviewPagerFragment : Hilt_MenuPreviewPagerFragment() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var mealsFeature: MealsFeature

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var menuPreviewMealFeature: MenuPreviewMealFeature

    private val binding by viewBinding(FragmentMenuPreviewPageBinding::inflate)

    private val viewModel: MenuPreviewPagerViewModel by viewModels()

    /**
     * The adapter is created on first use in onViewCreated. Its callbacks are the view model's
     * methods, so every tap becomes a state change there.
     */
    private val mealsAdapter by lazy {
        MenuPreviewListAdapter(
            styleProvider = styleProvider,
            mealsFeature = mealsFeature,
            expandClickListener = viewModel::onItemExpanded,
            showMealDetailsListener = viewModel::showMealDetails,
            onListViewClicked = viewModel::onListViewClicked,
            onGridViewClicked = viewModel::onGridViewClicked,
            onExpandCollapseClicked = viewModel::onExpandCollapseClicked,
            menuPreviewMealFeature = menuPreviewMealFeature,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = mealsAdapter
        // With the item animator removed, no item animations run when a new list is submitted.
        binding.recyclerView.itemAnimator = null
        // The span lookup comes from the adapter, which sets how many of the GRID_SPAN_COUNT
        // columns each item takes.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), MenuPreviewListAdapter.GRID_SPAN_COUNT).apply {
            spanSizeLookup = mealsAdapter.gridSpanSizeLookup
        }
        styleProvider.styleProgressBar(binding.progressBar)
        viewModel.uiState.onEach { uiState ->
            mealsAdapter.submitList(uiState.items)
            binding.progressBar.isVisible = uiState.isLoading
            // The list and the error view never show together: a non-null error hides the list.
            binding.errorView.isVisible = uiState.error != null
            binding.recyclerView.isVisible = uiState.error == null
            // A null error leaves the error view's last message in place, but the view is hidden
            // then.
            when (uiState.error) {
                null -> Unit
                MenuPagerViewModel.ErrorType.MEALS_LIST_EMPTY ->
                    binding.errorView.setMessage(R.string.menunoMealsOnSelectedDate, ErrorViewIcon.EMPTY_LIST)
                MenuPagerViewModel.ErrorType.CANNOT_LOAD_MEALS_LIST ->
                    binding.errorView.setMessage(R.string.mealerrorsemptyDataMeal, ErrorViewIcon.ERROR)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is MenuPreviewPagerViewModel.Event.ShowError -> errorHandler.makeError(event.throwable)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        /**
         * These keys are shared with the view model, which reads the same names from its
         * SavedStateHandle.
         */
        const val MENU_SCHEDULE_ID_ARG = "MenuPreviewPagerFragment_menuScheduleId"
        const val MENU_DATE_ARG = "MenuPreviewPagerFragment_menuDate"

        /**
         * The arguments must be set through this method; the view model's checkNotNull throws if
         * either key is missing.
         */
        fun newInstance(menuSchedule: NetworkMenuSchedule) = MenuPreviewPagerFragment().apply {
            arguments = bundleOf(
                MENU_SCHEDULE_ID_ARG to menuSchedule.menuScheduleId,
                MENU_DATE_ARG to menuSchedule.menuDate,
            )
        }
    }
}
