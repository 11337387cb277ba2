/*
 * Shows the diet ordering screen: a category strip, a list or grid of diets, a promotions pager, a
 * repeat-last-order card and a cart badge, all redrawn from the OrderViewModel's uiState flow.
 * One-off OrderEvent values from eventFlow drive navigation, errors, the promotions pager and the
 * end of a pull-to-refresh. Most navigation ends in openOrderActivity, which packs the matching
 * arguments into an Intent for OrderActivity, or shows OrderDisabledBottomSheet when further
 * orders are disabled. Results come back through two launchers: a successful order switches the
 * home tab and raises My Diet refresh flags, while the cart preview can ask the view model to go
 * on to the order summary. Adapters are created lazily after injection, and both flows are
 * collected only while the view exists.
 */
package pl.garrofen.feature.order.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentOrderBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.cartpreview.ui.CartPreviewActivity
import pl.garrofen.feature.chooseadeliveryaddress.ui.ChooseADeliveryAddressArgs
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode.GRID
import pl.garrofen.feature.common.menu.RecyclerItemsViewMode.LIST
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigurationFragmentArgs
import pl.garrofen.feature.disabled.OrderDisabledBottomSheet
import pl.garrofen.feature.main.HomeActivity
import pl.garrofen.feature.menupreview.ui.model.MenuPreviewFragmentArgs
import pl.garrofen.feature.mydiet.ui.dietinfo.DietInfoPagerAdapter
import pl.garrofen.feature.mydiet.ui.discountinfo.DiscountInfoFragment
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.newsdetails.ui.model.UiNewsDetails
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.order.ui.OrderViewModel.OrderEvent
import pl.garrofen.feature.order.ui.adapter.DietCategoriesListAdapter
import pl.garrofen.feature.order.ui.adapter.DietListAdapter
import pl.garrofen.feature.order.ui.model.DietVariantNavigationDestination
import pl.garrofen.feature.order.ui.model.UiChooseADiet
import pl.garrofen.feature.order.ui.model.UiDietCategory
import pl.garrofen.feature.order.ui.model.UiRepeatOrder
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.getDimenPixel
import pl.garrofen.utils.removeItemDecorations
import pl.garrofen.utils.decorator.GridSpacingItemDecoration
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class OrderFragment : Hilt_OrderFragment(), ViewLifecycleOwner {
    /**
     * Scoped to this fragment, so the view model and its flows outlive view recreation, for
     * example on rotation, while the collectors below are relaunched for each new view.
     */
    private val viewModel by viewModels<OrderViewModel>()
    private val binding by viewBinding(FragmentOrderBinding::inflate)

    /**
     * Hilt injects these lateinit fields when the fragment attaches, so they must not be read from
     * property initializers; the lazy adapters below wait for first use for that reason.
     */
    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var dietInfoHelperFeature: DietInfoHelperFeature

    @Inject
    lateinit var myDietRefreshStateStore: MyDietRefreshStateStore

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. Only RESULT_OK reacts: the host switches to the My Diet tab
     * when it is a HomeActivity (any other host skips that step), and both refresh flags are set
     * in myDietRefreshStateStore.
     */
    private val orderActivityResultLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (activity as? HomeActivity)?.selectBottomNavigationItem(R.id.my_diet)
                myDietRefreshStateStore.refreshMyDiet(refresh = true)
                myDietRefreshStateStore.refreshLastOrder(refresh = true)
            }
        }
    /**
     * Any result other than NAVIGATE_TO_SUMMARY_CODE, including a plain back press with
     * RESULT_CANCELED, is ignored; that code asks the view model to go on to the order summary.
     */
    private val cartPreviewActivityResultLauncher =
        registerForActivityResult(StartActivityForResult()) {
            if (it.resultCode == NAVIGATE_TO_SUMMARY_CODE) {
                viewModel.navigateToOrderSummary()
            }
        }

    /**
     * Lazy so the adapter is built on first use in initRecyclers, after styleProvider has been
     * injected; category clicks go straight to the view model.
     */
    private val dietCategoriesAdapter by lazy {
        DietCategoriesListAdapter(
            styleProvider = styleProvider,
            itemOnClickListener = viewModel::onDietCategoryClicked
        )
    }
    /**
     * Built once, so customerAppMenuAvailable and the initial layoutType are read from the view
     * model only at that moment; later view mode changes only swap the layout manager in
     * setupDietListRecycler.
     */
    private val dietListAdapter by lazy {
        DietListAdapter(
            styleProvider = styleProvider,
            onDietClicked = viewModel::onDietClicked,
            onNavigateToMenuPreviewClicked = viewModel::navigateToMenuPreview,
            customerAppMenuAvailable = viewModel.isCustomerAppMenuAvailable(),
            layoutType = viewModel.itemsViewMode,
            onDietDetailsClicked = viewModel::onDietDetailsClicked
        )
    }

    /**
     * Last page the user selected in the discounts pager, -1 until a page is selected.
     * setPagerPosition restores it each time setupPromotionsView builds a new adapter, so
     * returning to the screen keeps the same promotion in view.
     */
    private var pagerPosition: Int = -1
    private var pagerAdapter: DietInfoPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are attached before the state collector starts, and both collectors are
        // launched before initPromotionsView, so any event that call emits finds the event
        // collector running.
        initRecyclers()
        observeEvents()
        observeUiState()
        setupListeners()
        styleViews()
        viewModel.initPromotionsView()
    }

    override fun onResume() {
        super.onResume()
        // Requests the promotions again on every resume, so the pager is rebuilt after returning
        // from another screen; on first display this runs right after the call in onViewCreated.
        viewModel.initPromotionsView()
    }

    private fun initRecyclers() {
        binding.dietCategoriesRecycler.adapter = dietCategoriesAdapter
        binding.dietListRecycler.adapter = dietListAdapter
    }

    /**
     * Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
     * restarts with the next onViewCreated. Navigation events carry continueOrdersDisabled, which
     * openOrderActivity checks before starting anything.
     */
    private fun observeEvents() {
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is OrderEvent.NavigateToOrderSummary -> {
                    navigateToOrderSummary(
                        args = event.args,
                        continueOrdersDisabled = event.continueOrdersDisabled
                    )
                }

                is OrderEvent.NavigateToDietConfiguration -> {
                    navigateToDietConfiguration(
                        args = event.args,
                        continueOrdersDisabled = event.continueOrdersDisabled
                    )
                }

                is OrderEvent.NavigateToAlaCarteSelection -> {
                    navigateToAlaCarteSelection(
                        args = event.args,
                        continueOrdersDisabled = event.continueOrdersDisabled
                    )
                }

                is OrderEvent.MakeError -> errorHandler.makeError(event.cause)
                is OrderEvent.InitPromotionsView -> setupPromotionsView(event.discountList)
                is OrderEvent.NavigateToMenuPreview -> navigateToMenuPreview(
                    dietId = event.dietId,
                    continueOrdersDisabled = event.continueOrdersDisabled
                )

                is OrderEvent.NavigateToDiscountsActivity -> navigateToDiscount(event.discountId)
                // Events without data are objects, matched by equality instead of an is check.
                OrderEvent.OpenCartPreviewActivity -> openCartPreviewActivity()
                // Ends the pull-to-refresh spinner started by the swipeRefresh listener.
                OrderEvent.StopRefresh -> binding.swipeRefresh.isRefreshing = false
                is OrderEvent.NavigateToChooseDeliveryMethod -> navigateToChooseDeliveryMethod(
                    args = event.args,
                    continueOrdersDisabled = event.continueOrdersDisabled
                )

                is OrderEvent.NavigateToChooseCaloric -> navigateToChooseCaloric(
                    destination = event.destination,
                    continueOrdersDisabled = event.continueOrdersDisabled
                )

                is OrderEvent.NavigateToChooseADietDetailsFragment -> navigateToDietDetails(
                    uiChooseADiet = event.uiChooseADiet
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each emission repaints every section from the full state, so the setup methods below run
     * again even when their data has not changed.
     */
    private fun observeUiState() {
        viewModel.uiState.onEach { state ->
            binding.progressBar.visibility =
                if (state.isProgressBarVisible) View.VISIBLE else View.GONE

            // A non-null error message hides the whole content layout and shows errorView with
            // that message and the error icon; null restores the content and hides errorView.
            binding.parentLayout.visibility =
                if (state.errorViewMessage == null) View.VISIBLE else View.GONE

            binding.errorView.apply {
                visibility = if (state.errorViewMessage == null) View.GONE else View.VISIBLE
                state.errorViewMessage?.let { text -> setMessage(text, ErrorViewIcon.ERROR) }
            }

            setupRepeatOrderLayout(state.lastOrder, state.dietsInShoppingCart)
            setupDietCategoriesRecycler(state.dietCategories)
            setupDietListRecycler(state.dietsList, state.promotionsList, state.viewMode)
            updateNumberOfDiets(state.dietsInShoppingCart)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupListeners() {
        binding.swipeRefresh.setOnRefreshListener { viewModel.refreshData() }
        binding.buttonExpandCollapseAll.setOnClickListener {
            viewModel.expandCollapseClicked()
        }
        // Only onPageSelected matters: it records the page so setPagerPosition can restore it
        // after the adapter is replaced.
        binding.discountsViewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // nothing to do
                }

                override fun onPageSelected(position: Int) {
                    pagerPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // nothing to do
                }
            }
        )
        // The toolbar's right icon opens the cart; updateNumberOfDiets hides that icon while the
        // cart is empty.
        binding.toolbar.onRightActionClick = { viewModel.openCartPreviewActivity() }
    }

    /**
     * Shows the repeat card only when the cart holds no diets and a last order exists, so a last
     * order with 2 diets in the cart stays hidden. Texts and the click listener are still filled
     * whenever lastOrder is non-null, and each call replaces the previous listener with one bound
     * to the current orderId.
     */
    internal fun setupRepeatOrderLayout(lastOrder: UiRepeatOrder?, dietsInShoppingCart: Int) {
        binding.repeatOrderLayout.visibility =
            if (dietsInShoppingCart < 1 && lastOrder != null) View.VISIBLE else View.GONE
        lastOrder?.let { item ->
            dietInfoHelperFeature.setRepeatLastOrderText(
                requireContext(),
                binding.repeatOrderName
            )
            binding.dietInfo.text = createDietsString(item)

            // DELIVERY and DIGITAL_PRODUCT show the formatted address, PICKUP the pickup point
            // through ADDRESS_TEMPLATE, with missing parts as empty text. Example: name Centre,
            // address Main 5, city Town gives "Centre\nMain 5, Town".
            binding.addresInfo.text = when (item.deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT ->
                    item.address?.formattedAddress.orEmpty()

                DeliveryMethod.PICKUP -> String.format(
                    ADDRESS_TEMPLATE,
                    item.pickupPoint?.name.orEmpty(),
                    item.pickupPoint?.address.orEmpty(),
                    item.pickupPoint?.city.orEmpty()
                )
            }

            // Both whens are expressions over the DeliveryMethod enum, so adding a new enum value
            // stops compilation until each branch is handled.
            binding.deliveryMethod.text = when (item.deliveryMethod) {
                DeliveryMethod.DELIVERY, DeliveryMethod.DIGITAL_PRODUCT -> {
                    binding.root.context.getString(R.string.deliverydeliveryMethoddelivery)
                }

                DeliveryMethod.PICKUP -> {
                    binding.root.context.getString(R.string.deliverydeliveryMethodpickup)
                }
            }
            binding.repeatOrderLayout.setOnClickListener { viewModel.onRepeatOrderClicked(item.orderId) }
        }
    }

    /**
     * Hides the strip when there are no categories, then scrolls to the first selected one.
     * indexOfFirst returns -1 when none is selected, equal to RecyclerView.NO_POSITION, so no
     * scroll is posted; with categories A, B (selected), C the strip scrolls to index 1.
     */
    internal fun setupDietCategoriesRecycler(dietCategories: List<UiDietCategory>) {
        binding.dietCategoriesRecycler.visibility =
            if (dietCategories.isEmpty()) View.GONE else View.VISIBLE

        dietCategoriesAdapter.updateItems(dietCategories)
        dietCategories.indexOfFirst { it.isSelected }.takeIf { it != RecyclerView.NO_POSITION }
            ?.let { selectedIndex ->
                // The posted scroll holds the recycler itself: it may run after the view (and its
                // binding) is gone, e.g. when another tab is opened at once.
                binding.dietCategoriesRecycler.apply { post { smoothScrollToPosition(selectedIndex) } }
            }
    }

    /**
     * Rebuilds the diet list layout on every state. The discount container needs both promotions
     * and diets, and the expand/collapse button appears only in LIST mode with diets present.
     */
    internal fun setupDietListRecycler(
        dietsList: List<UiChooseADiet>,
        promotionsList: List<UiNewsDetails>,
        viewMode: RecyclerItemsViewMode
    ) {
        binding.dietListRecycler.visibility = if (dietsList.isEmpty()) View.GONE else View.VISIBLE
        binding.discountContainer.visibility =
            if (promotionsList.isNotEmpty() && dietsList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.buttonExpandCollapseAll.visibility =
            if (dietsList.isNotEmpty() && viewMode == LIST) View.VISIBLE else View.GONE
        // Old decorations go first; otherwise each GRID render would add another
        // GridSpacingItemDecoration and the gaps would grow, and switching to LIST would keep the
        // grid spacing.
        binding.dietListRecycler.removeItemDecorations()

        when (viewMode) {
            // No layout chosen yet (EMPTY) shows the list.
            LIST, RecyclerItemsViewMode.EMPTY -> {
                binding.dietListRecycler.layoutManager =
                    LinearLayoutManager(context)
            }

            GRID -> {
                // Two columns, vertical and not reversed; a new layout manager replaces the old
                // one on every call.
                binding.dietListRecycler.layoutManager =
                    GridLayoutManager(
                        context,
                        GRID_SPACING_SPAN_COUNT,
                        RecyclerView.VERTICAL,
                        false
                    )
                // The item elevation in pixels is passed as the decoration's spacing, with the
                // same span count as the layout manager so it matches the two columns.
                val itemElevation =
                    binding.dietListRecycler.getDimenPixel(R.dimen.menu_items_elevation)
                val decoration =
                    GridSpacingItemDecoration(
                        GRID_SPACING_SPAN_COUNT,
                        itemElevation,
                        true
                    )
                binding.dietListRecycler.addItemDecoration(decoration)
            }
        }

        // Items are pushed after the layout manager is set, so they lay out in the current mode.
        dietListAdapter.updateItems(dietsList)
    }

    /**
     * Example: 3 diets show the icon, the shield and the text 3; 0 or any negative count hides all
     * three, leaving the old number in the hidden text view.
     */
    internal fun updateNumberOfDiets(dietsInShoppingCart: Int) {
        if (dietsInShoppingCart > 0) {
            binding.toolbar.getRightActionIcon().visibility = View.VISIBLE
            binding.shield.visibility = View.VISIBLE
            binding.numbersOfOrders.visibility = View.VISIBLE
            binding.numbersOfOrders.text = dietsInShoppingCart.toString()
        } else {
            binding.toolbar.getRightActionIcon().visibility = View.GONE
            binding.shield.visibility = View.GONE
            binding.numbersOfOrders.visibility = View.GONE
        }
    }

    /**
     * Restores the saved page only when the adapter has at least pagerPosition pages; the -1 start
     * value passes this check whenever an adapter exists. Nothing happens while pagerAdapter is
     * null.
     */
    private fun setPagerPosition() {
        pagerAdapter?.count?.let {
            if (it >= pagerPosition) {
                binding.discountsViewPager.currentItem = pagerPosition
            }
        }
    }

    /**
     * An empty list leaves the current pager and adapter untouched. Otherwise each promotion
     * becomes a DiscountInfoFragment whose click goes to the view model, a new adapter replaces
     * the old one, the indicator is reattached and the previous page restored.
     */
    private fun setupPromotionsView(discountList: List<UiNewsDetails>) {
        if (discountList.isNotEmpty()) {
            val discountFragmentList = discountList.map { uiNewsDetails ->
                DiscountInfoFragment.getInstance(uiNewsDetails, viewModel::navigateToDiscountsActivity)
            }

            // childFragmentManager is used because the pages are fragments nested inside this one.
            pagerAdapter = DietInfoPagerAdapter(childFragmentManager, discountFragmentList)
            binding.discountsViewPager.adapter = pagerAdapter
            binding.discountsPageIndicator.attachToViewPager(binding.discountsViewPager)
            setPagerPosition()
        }
    }

    /**
     * Menu preview opens inside OrderActivity rather than through this fragment's navigation, so
     * it also returns through orderActivityResultLauncher.
     */
    private fun navigateToMenuPreview(dietId: Long, continueOrdersDisabled: Boolean) {
        openOrderActivity(
            menuPreviewArgs = MenuPreviewFragmentArgs(dietId, null),
            continueOrdersDisabled = continueOrdersDisabled
        )
    }

    /**
     * Unlike the other destinations, discounts are reached through this fragment's NavController
     * instead of OrderActivity.
     */
    private fun navigateToDiscount(discountId: Long) {
        findNavController().safeNavigate(
            OrderFragmentDirections.actionOrderFragmentToDiscountsActivity(discountId)
        )
    }

    private fun styleViews() {
        with(binding) {
            styleProvider.styleToolbar(toolbar)
            styleProvider.styleProgressBar(progressBar)
            styleProvider.styleTextViewWithMainColor(repeatOrderName)
            styleProvider.stylePageIndicator(discountsPageIndicator)
            styleProvider.styleTextViewWithMainColor(buttonExpandCollapseAll)
            styleProvider.styleBackgroundTint(promotionsIcon.root)
            styleProvider.styleBackgroundTint(renewIcon.root)
            // The refresh icon is drawn white over a background tinted by the provider, like the
            // promotions icon.
            renewIcon.icon.setImageDrawable(
                styleProvider.styledDrawable(R.drawable.ic_refresh, R.color.white)
            )
        }
    }

    private fun navigateToOrderSummary(
        args: OrderSummaryFragmentArgs,
        continueOrdersDisabled: Boolean
    ) {
        openOrderActivity(
            orderSummaryArgs = args,
            continueOrdersDisabled = continueOrdersDisabled
        )
    }

    private fun navigateToDietConfiguration(
        args: DietConfigurationFragmentArgs,
        continueOrdersDisabled: Boolean
    ) {
        openOrderActivity(
            dietConfigArgs = args,
            continueOrdersDisabled = continueOrdersDisabled
        )
    }

    /**
     * Sends the same DietConfigurationFragmentArgs under the same extra key as
     * navigateToDietConfiguration, so both events produce an identical Intent shape.
     */
    private fun navigateToAlaCarteSelection(
        args: DietConfigurationFragmentArgs,
        continueOrdersDisabled: Boolean
    ) {
        openOrderActivity(
            dietConfigArgs = args,
            continueOrdersDisabled = continueOrdersDisabled
        )
    }

    private fun navigateToChooseDeliveryMethod(
        args: ChooseADeliveryAddressArgs,
        continueOrdersDisabled: Boolean
    ) {
        openOrderActivity(
            chooseDeliveryMethodArgs = args,
            continueOrdersDisabled = continueOrdersDisabled
        )
    }

    private fun navigateToChooseCaloric(
        destination: DietVariantNavigationDestination,
        continueOrdersDisabled: Boolean
    ) {
        openOrderActivity(
            chooseCaloricArgs = destination,
            continueOrdersDisabled = continueOrdersDisabled
        )
    }

    /**
     * Passes no continueOrdersDisabled, so the default false means diet details always open
     * OrderActivity and never the disabled bottom sheet.
     */
    private fun navigateToDietDetails(uiChooseADiet: UiChooseADiet) {
        openOrderActivity(
            dietDetailsArgs = uiChooseADiet
        )
    }

    /**
     * Single entry point for OrderActivity. When continueOrdersDisabled is true it shows
     * OrderDisabledBottomSheet in the parent fragment manager and starts nothing. Otherwise every
     * key is written, null for arguments the caller left out; each caller in this class fills
     * exactly one argument, so exactly one extra carries a value.
     */
    private fun openOrderActivity(
        continueOrdersDisabled: Boolean = false,
        dietConfigArgs: DietConfigurationFragmentArgs? = null,
        orderSummaryArgs: OrderSummaryFragmentArgs? = null,
        menuPreviewArgs: MenuPreviewFragmentArgs? = null,
        chooseDeliveryMethodArgs: ChooseADeliveryAddressArgs? = null,
        chooseCaloricArgs: DietVariantNavigationDestination? = null,
        dietDetailsArgs: UiChooseADiet? = null
    ) {
        if (continueOrdersDisabled) {
            OrderDisabledBottomSheet.showNewInstance(parentFragmentManager)
        } else {
            val intent = Intent(requireContext(), OrderActivity::class.java).apply {
                putExtra(DIET_CONFIGURATION_FRAGMENT_ARGS, dietConfigArgs)
                putExtra(ORDER_SUMMARY_FRAGMENT_ARGS, orderSummaryArgs)
                // The cast picks the Parcelable overload of putExtra, since a bare null would be
                // ambiguous between overloads; this screen never supplies auto-pay data.
                putExtra(AUTO_PAY_DATA, null as Parcelable?)
                putExtra(MENU_PREVIEW_ARGS, menuPreviewArgs)
                putExtra(CHOOSE_DELIVERY_ADDRESS_ARGS, chooseDeliveryMethodArgs)
                putExtra(CHOOSE_CALORIC_ARGS, chooseCaloricArgs)
                putExtra(DIET_DETAILS_ARGS, dietDetailsArgs)
            }

            // Launched through the result launcher so a RESULT_OK from the order flow triggers the
            // tab switch and refresh flags above.
            orderActivityResultLauncher.launch(intent)
        }
    }

    /**
     * The cart's answer arrives in cartPreviewActivityResultLauncher.
     */
    private fun openCartPreviewActivity() {
        val intent = Intent(requireContext(), CartPreviewActivity::class.java)
        cartPreviewActivityResultLauncher.launch(intent)
    }

    /**
     * Builds one line per diet in the last order, each followed by a newline: two diets A and B
     * give "A\nB\n", and an empty diet list gives an empty string.
     */
    private fun createDietsString(item: UiRepeatOrder): String {
        val dietList = item.dietList.map { selectedDiet ->
            val diet = if (selectedDiet.mealsSelectionEnabled) {
                val mealsName =
                    when {
                        selectedDiet.mealNames.isNotEmpty() -> selectedDiet.mealNames.joinToString(
                            ", "
                        )

                        // Quantities are looked up by mealId in meals, and a variant meal absent
                        // there counts 0. Only counts above 1 get a prefix, so Breakfast with 2
                        // and Lunch with 1 give "2x Breakfast, Lunch".
                        selectedDiet.meals.isNotEmpty() -> {
                            selectedDiet.dietVariantMeals.map { meal ->
                                val mealName = meal.name
                                val numberOfMeal =
                                    selectedDiet.meals.firstOrNull {
                                        it.mealId == meal.mealId
                                    }?.quantity ?: 0
                                mealName to numberOfMeal
                            }.joinToString(", ") {
                                "${if (it.second > 1) "${it.second}x " else ""}${it.first}"
                            }
                        }

                        else -> selectedDiet.dietVariantMeals.joinToString {
                            it.name
                        }
                    }

                dietInfoHelperFeature.getDietNameWithMeals(
                    requireContext(),
                    selectedDiet.dietName,
                    selectedDiet.dietVariantName,
                    mealsName,
                    selectedDiet.caloriesDisplayName,
                    selectedDiet.menuType
                )
            } else {
                // Without meal selection no meal list is built; the helper formats the line from
                // diet name, variant, calories and menu type.
                dietInfoHelperFeature.getDietName(
                    requireContext(),
                    selectedDiet.dietName,
                    true,
                    selectedDiet.dietVariantName,
                    true,
                    selectedDiet.caloriesDisplayName,
                    selectedDiet.menuType
                )
            }

            diet
        }

        return dietList.fold("") { acc, next -> "$acc$next\n" }
    }

    companion object {
        private const val GRID_SPACING_SPAN_COUNT = 2
        /**
         * Result code compared in cartPreviewActivityResultLauncher; only this exact value
         * continues to the order summary.
         */
        const val NAVIGATE_TO_SUMMARY_CODE = 2407
        /**
         * Intent extra keys written by openOrderActivity; they are public, so any code reading
         * these extras depends on these exact strings.
         */
        const val DIET_CONFIGURATION_FRAGMENT_ARGS = "dietConfigurationFragmentArgs"
        const val ORDER_SUMMARY_FRAGMENT_ARGS = "orderSummaryFragmentArgs"
        const val MENU_PREVIEW_ARGS = "menuPreviewFragmentArgs"
        const val AUTO_PAY_DATA = "autoPayData"
        const val CHOOSE_DELIVERY_ADDRESS_ARGS = "chooseADeliveryAddressArgs"
        const val CHOOSE_CALORIC_ARGS = "chooseCaloricArgs"
        const val DIET_DETAILS_ARGS = "dietDetailsArgs"
        /**
         * Pickup point name on the first line, then street address and city separated by a comma.
         */
        private const val ADDRESS_TEMPLATE = "%s\n%s, %s"
    }
}
