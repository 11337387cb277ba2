/*
 * Shows one day's menu page as a two-column meal grid backed by MenuPagerViewModel. The arguments
 * set by newInstance give the page position and day data, and the fragment hands them to the view
 * model on each resume, after first hiding the bottom components. uiState emissions drive the
 * adapter list, the error view and the padding view. One-shot events become navigation, toasts, a
 * bottom sheet or an external view intent. Adapter callbacks send user actions back to the view
 * model.
 */
package pl.garrofen.feature.menu.ui.pager

import android.content.Intent
import android.net.Uri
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
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentMenuPageBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.menu.MealsFeature
import pl.garrofen.feature.menu.MenuFeature
import pl.garrofen.feature.menu.MenuMealFeature
import pl.garrofen.feature.menu.ui.adapter.MenuMealListAdapter
import pl.garrofen.feature.menu.ui.bottomsheet.RemoveMealBottomSheetFragment
import pl.garrofen.feature.menu.ui.model.RemoveMealBottomSheetData
import pl.garrofen.feature.mydiet.ui.home.MyDietFragmentV2Directions
import pl.garrofen.feature.orderdetails.OrderDetailsActivityOrderIds
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsActivityFragmentType
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiMenuPageDayData
import pl.garrofen.feature.selectdeliverymeals.ui.adapter.SelectMealListItemDecorator
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getDimenPixel

@AndroidEntryPoint(Fragment::class)
class MenuPagerFragment : Hilt_MenuPagerFragment(), ViewLifecycleOwner {

    private val binding: FragmentMenuPageBinding by viewBinding(FragmentMenuPageBinding::inflate)

    private val viewModel: MenuPagerViewModel by viewModels<MenuPagerViewModel>()

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var mealsFeature: MealsFeature

    @Inject
    lateinit var menuDishStore: MenuPagerStore

    @Inject
    lateinit var menuFeature: MenuFeature

    @Inject
    lateinit var menuMealFeature: MenuMealFeature

    @Inject
    lateinit var styleProvider: StyleProvider

    /**
     * The day data is read from the arguments on first access, and the non-null assertion throws
     * if the key is absent. newInstance always supplies this key.
     */
    private val menuPageDayData: UiMenuPageDayData by lazy { requireArguments().getParcelable<UiMenuPageDayData>(MENU_PAGE_DAY_DATA)!! }

    /**
     * getInt returns 0 when the key is absent, so a fragment created without newInstance is
     * treated as the first page.
     */
    private val positionIndex: Int by lazy { requireArguments().getInt(POSITION_INDEX_KEY) }

    /**
     * The adapter is built lazily, on first use in setupRecyclerView. By then the injected fields
     * it receives have been set. Each lambda or method reference routes one list interaction to
     * the matching view model handler.
     */
    private val mealsAdapter: MenuMealListAdapter by lazy {
        MenuMealListAdapter(
            styleProvider,
            mealsFeature,
            viewModel::onItemExpanded,
            { viewModel.onDishSelected(it) },
            { viewModel.onRateClicked(it) },
            { viewModel.showMealDetails(it) },
            viewModel::onListViewClicked,
            viewModel::onGridViewClicked,
            viewModel::onExpandCollapseClicked,
            viewModel::onItemDecremented,
            viewModel::onItemIncremented,
            viewModel::onItemExchangeClicked,
            viewModel::onCancelDeliveryClicked,
            viewModel::onChangeDeliveryAddressClicked,
            viewModel::onSaveButtonClicked,
            menuMealFeature,
            viewModel::onPauseMealPlanCLicked,
            viewModel::onWhatsAppClicked,
            viewModel::onOrderMoreMealsClicked,
            menuFeature,
            viewModel::onRemoveCategoryClicked
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * The order matters: the adapter and layout manager must be attached before the first uiState
     * emission submits a list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeUiState()
        observeEvents()
    }

    /**
     * launchWhenResumed suspends the block while the view is not resumed. The bottom components
     * are hidden first, and after a 100 ms pause the view model gets this page's position and day
     * data. Both steps run again on every resume.
     */
    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.setMyDietBottomComponentsVisibility(visible = false)
            delay(100L)
            viewModel.onResume(positionIndex, menuPageDayData)
        }
    }

    /**
     * The view model is told about the pause before the superclass handles it.
     */
    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    /**
     * The collector is bound to the view lifecycle scope, so it stops when the view is destroyed
     * and restarts with each new view.
     */
    private fun observeUiState() {
        viewModel.uiState.onEach { uiState ->
            mealsAdapter.submitList(uiState.uiItems)

            binding.errorView.isVisible = uiState.error != null

            // The message and icon are chosen by error type; no error leaves the error view hidden
            // with its previous message untouched.
            when (uiState.error) {
                null -> {}
                MenuPagerViewModel.ErrorType.MEALS_LIST_EMPTY -> binding.errorView.setMessage(
                    R.string.mealerrorsemptyDataMeals,
                    messageType = ErrorViewIcon.EMPTY_LIST
                )

                MenuPagerViewModel.ErrorType.CANNOT_LOAD_MEALS_LIST -> binding.errorView.setMessage(
                    R.string.mealerrorsemptyDataMeal,
                    messageType = ErrorViewIcon.ERROR
                )
            }

            // The meal list shows only when there is no error. The page content is hidden on its
            // own whenever the state marks it as out of the viewport.
            val isContentVisible = uiState.error == null

            binding.recyclerView.isVisible = isContentVisible
            binding.menuPageContent.isVisible = !uiState.outOfViewport

            /*
             * case where we want to show paddingView on top of error view notifying that meals are being found or error occurred
             * then we want screen to look same as it was when meals where found
             * so with paddingView on top we wait about time that we need to download data
             */
            val showPadding = uiState.uiItems.isEmpty() && uiState.error == null
            // Example: if uiItems is empty and error is null, showPadding is true and the padding
            // appears at once. If any items or an error are present, the padding is hidden only
            // after one second. onEach handles states one at a time, so any later state waits
            // until that second has passed.
            if (!showPadding) {
                delay(1000L)
            }
            binding.paddingView.isVisible = showPadding
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        // Each event is handled once as it arrives, on the view lifecycle scope.
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is MenuPagerViewModel.Event.ShowError -> errorHandler.makeError(event.throwable)
                is MenuPagerViewModel.Event.ShowErrorRString -> errorHandler.makeError(event.errorText)

                is MenuPagerViewModel.Event.OpenChangeDeliveryAddressScreen -> {
                    // Both delivery events build the same order ids and differ only in the
                    // fragment type, which tells the order details screen which flow to open.
                    findNavController().safeNavigate(
                        MyDietFragmentV2Directions.actionMyDietFragmentV2ToOrderDetailsActivity()
                            .setOrderIds(
                                OrderDetailsActivityOrderIds(
                                    orderId = event.orderId,
                                    companyOrderId = -1L,
                                    selectedOrderDayId = event.selectedOrderDayId,
                                    selectedOrderDietId = event.selectedOrderDietId,
                                    orderDetailsActivityFragmentType = OrderDetailsActivityFragmentType.CHANGE_DAILY_DELIVERY_ADDRESS,
                                    dietOwnerName = event.dietOwnerName,
                                )
                            )
                    )
                }

                is MenuPagerViewModel.Event.OpenChangeDeliveryDayScreen -> {
                    findNavController().safeNavigate(
                        MyDietFragmentV2Directions.actionMyDietFragmentV2ToOrderDetailsActivity()
                            .setOrderIds(
                                OrderDetailsActivityOrderIds(
                                    orderId = event.orderId,
                                    companyOrderId = -1L,
                                    selectedOrderDayId = event.selectedOrderDayId,
                                    selectedOrderDietId = event.selectedOrderDietId,
                                    orderDetailsActivityFragmentType = OrderDetailsActivityFragmentType.CANCEL_DELIVERY,
                                    dietOwnerName = event.dietOwnerName,

                                    )
                            )
                    )
                }

                is MenuPagerViewModel.Event.ShowMaxCountToast -> {
                    // The limit count is converted to a string to fill the placeholder in the
                    // limit-exceeded message.
                    val text = requireContext().getString(
                        R.string.mealerrorsnumberOfMealsLimitExceeded,
                        event.count.toString()
                    )
                    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
                }

                MenuPagerViewModel.Event.PauseMealPlanViaWhatsApp -> pauseMealPlanViaWhatsApp()
                MenuPagerViewModel.Event.OpenWhatsApp -> openWhatsApp()

                is MenuPagerViewModel.Event.OpenRemoveMealConfirmationBottomSheet -> openRemoveMealConfirmationBottomSheet(
                    removeMealBottomSheetData = event.removeMealBottomSheetData
                )

                is MenuPagerViewModel.Event.MakeSuccessToast -> makeSuccessToastAndSetMenu(
                    locale = event.locale,
                    pointsAdded = event.pointsAdded
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun pauseMealPlanViaWhatsApp() {
        startViewActivity("")
    }

    private fun openWhatsApp() {
        startViewActivity("")
    }

    private fun startViewActivity(url: String) {
        val context = context ?: return

        val _url = if (url.startsWith("http://") || url.startsWith("https://")) {
            url
        } else {
            "http://$url"
        }

        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(_url)))
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = mealsAdapter
        // Turning off the item animator makes list updates apply without change animations.
        binding.recyclerView.setItemAnimator(null);
        val layoutManager = GridLayoutManager(context, 2)
        // The adapter's span lookup decides whether each item fills one column or both of the two
        // grid columns.
        layoutManager.spanSizeLookup = mealsAdapter.gridSpanSizeLookup
        binding.recyclerView.layoutManager = layoutManager


        // The decorator is added only when none exists yet. If setup runs again on the same
        // RecyclerView, spacing offsets are not stacked.
        if (binding.recyclerView.itemDecorationCount <= 0) {
            val selectMealListItemDecorator = SelectMealListItemDecorator(
                linearOffset = binding.recyclerView.getDimenPixel(R.dimen.vertical_margin_medium),
                gridSpacing = binding.recyclerView.getDimenPixel(R.dimen.menu_items_elevation),
                viewTypeHeader = MenuMealListAdapter.VIEW_TYPE_HEADER,
                viewTypeGrid = MenuMealListAdapter.VIEW_TYPE_GRID,
            )
            binding.recyclerView.addItemDecoration(selectMealListItemDecorator)
        }
    }

    /**
     * The child fragment manager ties the bottom sheet to this page rather than to the hosting
     * screen.
     */
    private fun openRemoveMealConfirmationBottomSheet(removeMealBottomSheetData: RemoveMealBottomSheetData) {
        RemoveMealBottomSheetFragment.showNewInstance(childFragmentManager, removeMealBottomSheetData)
    }

    /**
     * Returns early if the fragment is detached. Zero or negative points show nothing, and
     * positive points are formatted for the given locale into the plus-points message.
     */
    private fun makeSuccessToastAndSetMenu(pointsAdded: Int, locale: Locale) {
        val context = context ?: return
        if (pointsAdded > 0) {
            val text = getString(
                R.string.loyaltyProgramplusPointsAbbreviation,
                pointsAdded.formatWithGroupSeparators(locale)
            )
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {

        /**
         * The keys are prefixed with the class name so they stay distinct from other entries in
         * the same arguments bundle.
         */
        const val MENU_PAGE_DAY_DATA = "MenuPagerFragment_menuPageDayData"

        const val POSITION_INDEX_KEY = "MenuPagerFragment_positionIndex"

        /**
         * This factory is the only place shown that sets both argument keys read by the lazy
         * fields above.
         */
        fun newInstance(
            index: Int,
            menuPageDayData: UiMenuPageDayData
        ) = MenuPagerFragment().apply {
            arguments = bundleOf(
                POSITION_INDEX_KEY to index,
                MENU_PAGE_DAY_DATA to menuPageDayData
            )
        }
    }
}
