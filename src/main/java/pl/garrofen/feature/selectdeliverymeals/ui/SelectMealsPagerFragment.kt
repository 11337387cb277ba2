/*
 * One page of the meal selection, driven by its own SelectMealsPagerViewModel. Each uiState is
 * rendered as the adapter's list plus progress and error views, and one-off events become toasts,
 * error handling or scrolls. All row interactions go back to the view model through the adapter's
 * listeners. Both flows are collected in the view lifecycle scope, so collection stops when the
 * view is destroyed and restarts with a new view.
 */
package pl.garrofen.feature.selectdeliverymeals.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import pl.garrofen.databinding.FragmentSelectMealsPageBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.choosecaloric.ui.model.UiDietVariantMeal
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menu.ui.pager.MenuPagerViewModel
import pl.garrofen.feature.selectdeliverymeals.SelectDeliveryMealsFeature
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealListAdapter
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealListItemDecorator
import pl.garrofen.feature.selectdeliverymeals.ui.model.MealTabData
import pl.garrofen.feature.selectdeliverymeals.ui.model.UiSelectMeal
import pl.garrofen.utils.getDimenPixel

/**
 * One tab of the meal selection: the meal categories of that day or delivery with their dishes,
 * in a list or a two-column grid.
 */
@AndroidEntryPoint(Fragment::class)
class SelectMealsPagerFragment : Hilt_SelectMealsPagerFragment() {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var selectDeliveryMealsFeature: SelectDeliveryMealsFeature

    @Inject
    lateinit var mealsFeature: MealsFeature

    private val binding by viewBinding(FragmentSelectMealsPageBinding::inflate)

    /**
     * viewModels() scopes the view model to this fragment, so each tab has its own instance and
     * state.
     */
    private val viewModel: SelectMealsPagerViewModel by viewModels()

    /**
     * Reads the arguments again on each access, so it throws before newInstance has set them or if
     * the menu is missing.
     */
    val tabData: MealTabData
        get() = requireArguments().getParcelable<UiSelectMeal>(MENU_ARG)!!.tabData

    /**
     * Built on first use in setupRecyclerView, after injection, because it needs the injected
     * style and feature objects. Being lazy, it keeps its list across view recreation within the
     * same fragment instance.
     */
    private val mealsAdapter by lazy {
        SelectMealListAdapter(
            styleProvider = styleProvider,
            selectDeliveryMealsFeature = selectDeliveryMealsFeature,
            mealsFeature = mealsFeature,
            itemSelectedListener = { viewModel.onItemSelected(it, true) },
            expandClickListener = viewModel::onItemExpanded,
            decrementListener = viewModel::onItemDecremented,
            incrementListener = viewModel::onItemIncremented,
            exchangeListener = viewModel::onItemExchangeClicked,
            showMealDetailsListener = viewModel::showMealDetails,
            onListViewClicked = viewModel::onListViewClicked,
            onGridViewClicked = viewModel::onGridViewClicked,
            onExpandCollapseClicked = viewModel::onExpandCollapseClicked,
            onRemoveCategoryClicked = viewModel::onRemoveCategoryClicked,
            onAddMealCategoryClicked = viewModel::onAddMealCategoryClicked,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeUiState()
        observeEvents()
    }

    override fun onResume() {
        super.onResume()
        // Tells the view model every time the page resumes, not only the first time.
        viewModel.onResume()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = mealsAdapter
        // Without an item animator, list submissions and expand toggles redraw rows at once with
        // no change animation.
        binding.recyclerView.itemAnimator = null
        // A single GridLayoutManager serves both list and grid layouts: the adapter's span lookup
        // decides how many of GRID_SPAN_COUNT spans each row occupies.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), SelectMealListAdapter.GRID_SPAN_COUNT).apply {
            spanSizeLookup = mealsAdapter.gridSpanSizeLookup
        }
        // The guard keeps a second decorator from being added, which would double the spacing, if
        // this setup runs again on the same RecyclerView.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                SelectMealListItemDecorator(
                    linearOffset = 0,
                    gridSpacing = binding.recyclerView.getDimenPixel(R.dimen.vertical_margin_small),
                    viewTypeHeader = SelectMealListAdapter.VIEW_TYPE_HEADER,
                    viewTypeGrid = SelectMealListAdapter.VIEW_TYPE_GRID,
                )
            )
        }
    }

    private fun observeUiState() {
        // The list is submitted even when there is an error; the RecyclerView is simply hidden
        // while error is non-null and the error view is shown.
        viewModel.uiState.onEach { uiState ->
            mealsAdapter.submitList(uiState.uiItems)
            binding.progressBar.isVisible = uiState.isLoading
            binding.errorView.isVisible = uiState.error != null
            binding.recyclerView.isVisible = uiState.error == null
            // The when covers null and both error types, so a new ErrorType value makes it fail to
            // compile until a message is chosen for it.
            when (uiState.error) {
                null -> Unit
                MenuPagerViewModel.ErrorType.MEALS_LIST_EMPTY ->
                    binding.errorView.setMessage(R.string.mealerrorsemptyDataMeals, ErrorViewIcon.EMPTY_LIST)
                MenuPagerViewModel.ErrorType.CANNOT_LOAD_MEALS_LIST ->
                    binding.errorView.setMessage(R.string.mealerrorsemptyDataMeal, ErrorViewIcon.ERROR)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        // The events are one-shot actions. ShowMaxCountToast passes its count into the limit
        // message, ScrollToPosition jumps to the row, and ScrollToNextCategory scrolls there
        // smoothly.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is SelectMealsPagerViewModel.Event.ShowError -> errorHandler.makeError(event.throwable)
                is SelectMealsPagerViewModel.Event.ShowMaxCountToast -> Toast.makeText(
                    requireContext(),
                    getString(R.string.mealerrorsnumberOfMealsLimitExceeded, event.count.toString()),
                    Toast.LENGTH_SHORT
                ).show()
                is SelectMealsPagerViewModel.Event.ScrollToPosition ->
                    binding.recyclerView.scrollToPosition(event.position)
                is SelectMealsPagerViewModel.Event.ScrollToNextCategory ->
                    binding.recyclerView.smoothScrollToPosition(event.scrollToIndex)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        private const val MENU_ARG = "SelectMealsPagerFragment_menu"
        private const val DIET_VARIANT_MEALS_ARG = "SelectMealsPagerFragment_dietVariantMeals"

        /**
         * Copying into an ArrayList gives bundleOf a concrete Serializable list, whichever List
         * implementation the caller passes.
         */
        fun newInstance(menu: UiSelectMeal, dietVariantMeals: List<UiDietVariantMeal>) =
            SelectMealsPagerFragment().apply {
                arguments = bundleOf(
                    MENU_ARG to menu,
                    DIET_VARIANT_MEALS_ARG to ArrayList(dietVariantMeals),
                )
            }
    }
}
