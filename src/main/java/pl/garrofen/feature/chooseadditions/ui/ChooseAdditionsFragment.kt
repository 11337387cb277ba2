/*
 * Runs the screen where the user picks optional additions for an order and hands every tap to
 * ChooseAdditionsViewModel, which owns all state. The fragment draws three streams from the view
 * model: uiState for the bottom bar, cart badge, button label, category strip and progress bar;
 * items for the main list; and a fetch state that processes itself against this fragment. One-shot
 * events from eventFlow become navigation, dialogs, the cart preview activity or error reports.
 * Schedule edits made on the details screen come back as a fragment result and are passed to the
 * view model.
 */
package pl.garrofen.feature.chooseadditions.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.DelegatesAdapter
import pl.garrofen.base.ui.adapter.delegates.addition.AdditionDelegate
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentChooseAdditionsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.cartpreview.ui.CartPreviewActivity
import pl.garrofen.feature.cartpreview.ui.CartPreviewFragment
import pl.garrofen.feature.chooseadditions.ChooseAdditionsFeature
import pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs
import pl.garrofen.feature.chooseadditions.ui.adapter.AdditionCategoriesListAdapter
import pl.garrofen.feature.chooseadditions.ui.model.AdditionType
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsDetailsScreenType
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsEvent
import pl.garrofen.feature.chooseadditions.ui.model.CustomScheduleAdditionValidationResult
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier
import pl.garrofen.feature.chooseadditions.ui.model.UiAdditionCategory
import pl.garrofen.feature.common.extensions.dp
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.dietconfiguration.ui.model.DietConfigDetails
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.WebViewHelperFeature
import javax.inject.Inject

/**
 * Implements AdditionDelegate.AdditionDelegateEvents so each row of the additions list reports
 * selection, multiplier and info taps straight to this fragment, which forwards them to the view
 * model or opens the details screen.
 */
@AndroidEntryPoint(Fragment::class)
class ChooseAdditionsFragment :
    Hilt_ChooseAdditionsFragment(),
    ViewLifecycleOwner,
    AdditionDelegate.AdditionDelegateEvents {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var dietDetailsFeature: DietDetailsFeature

    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var chooseAdditionsFeature: ChooseAdditionsFeature

    private val binding by viewBinding(FragmentChooseAdditionsBinding::inflate)

    private val viewModel: ChooseAdditionsViewModel by viewModels()

    /**
     * Built lazily on first use, after Hilt has injected the fields it needs. The
     * delivery-address, cancel and pickup-point callbacks are empty lambdas, so those taps do
     * nothing on this screen.
     */
    private val chooseAdditionsAdapter: DelegatesAdapter by lazy {
        DelegatesAdapter(
            styleProvider = styleProvider,
            appPreferences = appPreferences,
            additionDelegateEvents = this,
            resources = resources,
            changeDeliveryAddressClicked = { },
            cancelDeliveryClicked = { },
            dietDetailsFeature = dietDetailsFeature,
            pickupPointNameClicked = { },
            deliveryAddressFeature = deliveryAddressFeature
        )
    }

    /**
     * Category chip taps go straight to the view model as a bound method reference; the resulting
     * selection comes back through uiState.
     */
    private val additionCategoriesListAdapter: AdditionCategoriesListAdapter by lazy {
        AdditionCategoriesListAdapter(
            styleProvider = styleProvider,
            onAdditionCategoryClicked = viewModel::onAdditionCategoryClicked
        )
    }

    // 2407 is the result code the cart preview returns to continue to the order summary
    private val cartPreviewActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == CartPreviewFragment.RESULT_GO_TO_ORDER_SUMMARY) {
                // Only this result code leads anywhere; any other result, including a plain back
                // press, leaves the user on this screen.
                viewModel.navigateToOrderSummary()
            }
        }

    /**
     * Returns the root of the binding created by the viewBinding delegate instead of inflating the
     * layout here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading the additions; the result reaches the screen through the uiState, items
        // and fetch-state observers registered below.
        viewModel.setAdditions()
        observeUiState()
        observeEvents()
        initToolbar()
        setupListeners()
        initRecyclerView()
        styleViews()
        observeChooseAdditionsState()
        observeItems()
        sendViewPageEvent()
        viewModel.logOrderExtrasEvents()
        // The in-layout skip button is hidden first and its role is then given to the toolbar, so
        // the screen shows only one skip control.
        hideSkipButton()
        setupToolbarSkipButton()
    }

    private fun observeUiState() {
        // Every emission redraws the bottom bar, cart badge, next-button label, category strip and
        // progress bar together from one state object. Collection is bound to viewLifecycleOwner,
        // so it stops when the view is destroyed.
        viewModel.uiState.onEach { chooseAdditionsState ->
            setupBottomBar(additionsPrice = chooseAdditionsState.additionsPrice)
            updateNumberOfDiets(dietsInShoppingCart = chooseAdditionsState.dietsInShoppingCart)
            setupNextButtonText(
                orderPath = chooseAdditionsState.orderPath,
                addressPath = chooseAdditionsState.addressPath
            )
            updateAdditionsCategoriesView(additionsCategoriesList = chooseAdditionsState.additionsCategoriesList)
            binding.progressBar.isVisible = chooseAdditionsState.isProgressBarVisible
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeEvents() {
        // Maps each event to exactly one action. Collection is scoped to the view lifecycle like
        // uiState.
        viewModel.eventFlow.onEach { chooseAdditionsEvent ->
            when (chooseAdditionsEvent) {
                is ChooseAdditionsEvent.SetupAdditionsInfo -> setupAdditionsInfo(infoAdditions = chooseAdditionsEvent.infoAdditions)
                ChooseAdditionsEvent.NavigateToOrderSummary -> navigateToOrderSummary()
                ChooseAdditionsEvent.PopBackStack -> findNavController().popBackStack()
                is ChooseAdditionsEvent.ShowCloseOnlyPopupAttention -> showAttentionPopup(chooseAdditionsEvent.validationResult)
                is ChooseAdditionsEvent.ShowDietConfigDetailsDialog -> navigateToDietConfigDetails(dietConfigDetails = chooseAdditionsEvent.dietConfigDetails)
                ChooseAdditionsEvent.OpenCartPreviewActivity -> openCartPreviewActivity()
                is ChooseAdditionsEvent.NavigateToAddToCartConfirmation -> navigateToAddToCartConfirmation(orderDietId = chooseAdditionsEvent.orderDietId)
                ChooseAdditionsEvent.NavigateToChooseDeliveryMethod -> navigateToChooseDeliveryMethod()
                is ChooseAdditionsEvent.MakeError -> errorHandler.makeError(cause = chooseAdditionsEvent.cause)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The badge appears only for a positive count. For example, 3 shows "3", while 0 hides the
     * icon, the shield and the number.
     */
    private fun updateNumberOfDiets(dietsInShoppingCart: Int) {
        with(binding) {
            if (dietsInShoppingCart > 0) {
                toolbar.getRightActionIcon().isVisible = true
                shield.isVisible = true
                numbersOfOrders.isVisible = true
                numbersOfOrders.text = dietsInShoppingCart.toString()
            } else {
                toolbar.getRightActionIcon().isVisible = false
                shield.isVisible = false
                numbersOfOrders.isVisible = false
            }
        }
    }

    /**
     * Only a new order whose address path is SECOND or FOURTH shows the add-to-cart label. Every
     * other combination, including a null order path, shows the generic next label.
     */
    private fun setupNextButtonText(orderPath: OrderPath?, addressPath: PlaceOrderPath) {
        val nextButtonText = if (orderPath == OrderPath.NEW_ORDER) {
            when (addressPath) {
                PlaceOrderPath.FIRST,
                PlaceOrderPath.THIRD -> getString(R.string.globalnext)

                PlaceOrderPath.SECOND,
                PlaceOrderPath.FOURTH -> getString(R.string.cartaddToCart)
            }
        } else {
            getString(R.string.globalnext)
        }
        binding.nextStepLayout.buttonNext.text = nextButtonText
    }

    /**
     * The strip is hidden when the list is empty, but the adapter is still updated, so stale chips
     * do not remain.
     */
    private fun updateAdditionsCategoriesView(additionsCategoriesList: List<UiAdditionCategory>) {
        binding.additionsCategoriesRecycler.isVisible = additionsCategoriesList.isNotEmpty()
        additionCategoriesListAdapter.updateItems(items = additionsCategoriesList)
    }

    /**
     * The view model call comes first. The check then reads isChecked from the item the row passed
     * in, and for a custom-schedule addition with isChecked false, the EDIT details screen opens.
     */
    override fun onAdditionSelected(item: UiAddition) {
        viewModel.selectOrDeselectAddition(item = item)
        if (item.additionType == AdditionType.CUSTOM_SCHEDULE && !item.isChecked) navigateToChooseAdditionsDetailsFragment(
            item = item
        )
    }

    override fun onMultiplierIncrement(item: UiAddition) {
        viewModel.incrementMultiplier(item = item)
    }

    override fun onMultiplierDecrement(item: UiAddition) {
        viewModel.decrementMultiplier(item = item)
    }

    /**
     * Opens the same details destination as the edit path, but in INFO mode with a null third
     * argument.
     */
    override fun onInfoIconClicked(item: UiAddition) {
        findNavController().safeNavigate(
            direction = ChooseAdditionsFragmentDirections.actionChooseAdditionsFragmentToChooseAdditionsDetailsFragment(
                ChooseAdditionsDetailsFragmentArgs(
                    item,
                    ChooseAdditionsDetailsScreenType.INFO,
                    null
                )
            )
        )
    }

    /**
     * An explicit schedule tap always opens EDIT mode, whatever the item's checked state.
     */
    override fun onCustomScheduleClicked(item: UiAddition) {
        navigateToChooseAdditionsDetailsFragment(item = item)
    }

    private fun setupListeners() {
        binding.nextStepLayout.buttonNext.setOnClickListener {
            viewModel.nextButtonClicked()
        }
        binding.nextStepLayout.dietName.setOnClickListener {
            viewModel.orderDietDetailsClicked()
        }
        // The details screen sends the edited schedule back under this key. The "days" entry is a
        // pair of a Long and the chosen days with multipliers, and it is passed as-is to the view
        // model.
        setFragmentResultListener(
            "ChooseAdditionsDetailsFragment_REQUEST_KEY",
        ) { requestKey, result ->
            if (requestKey == "ChooseAdditionsDetailsFragment_REQUEST_KEY") {
                viewModel.setCustomScheduleAdditionDaysAndMultipliers(result["days"] as Pair<Long, List<DayAndMultiplier>>)
            }
        }
        // Routed through the view model. This fragment launches the cart preview only when the
        // OpenCartPreviewActivity event arrives.
        binding.toolbar.onRightActionClick = {
            viewModel.openCartPreviewActivity()
        }
    }

    private fun observeChooseAdditionsState() {
        // processState receives the fragment itself. setItems and renderItems are internal so code
        // outside this class can push results back through them.
        observeBy(viewModel.chooseAdditionsFetchState) { state -> state.processState(fragment = this) }
    }

    /**
     * Hands the list to the view model, not the adapter. The adapter is filled only by
     * renderItems.
     */
    internal fun setItems(items: List<BaseDelegateItem>) {
        viewModel.setItems(items)
    }

    private fun observeItems() {
        observeBy(viewModel.items, ::renderItems)
    }

    private fun sendViewPageEvent() {
        viewModel.sendViewPageOrderExtrasEvent()
    }

    /**
     * Cloning the current constraints and reconnecting only the next button's start edge to the
     * parent start lets the button take the space the skip button held. All other constraints of
     * the bottom layout stay unchanged.
     */
    private fun hideSkipButton() {
        with(binding.nextStepLayout) {
            buttonSkip.isVisible = false
            ConstraintSet().apply {
                clone(root)
                connect(
                    buttonNext.id,
                    ConstraintSet.START,
                    root.id,
                    ConstraintSet.START
                )
            }.also { it.applyTo(root) }
        }
    }

    /**
     * The toolbar skip action calls the same nextButtonClicked as the next button, so skipping
     * proceeds exactly like pressing next.
     */
    private fun setupToolbarSkipButton() {
        chooseAdditionsFeature.setupToolbarSkipButton(
            toolbar = binding.toolbar,
            skipButtonOnClick = viewModel::nextButtonClicked
        )
    }

    /**
     * The price is recalculated from the same list that is submitted, so the bottom-bar total
     * matches the rows shown. toMutableList hands the adapter a new list object on every call.
     */
    internal fun renderItems(items: List<BaseDelegateItem>) {
        viewModel.calculateAdditionsPrice(items = items)
        chooseAdditionsAdapter.submitList(items.toMutableList())
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            adapter = chooseAdditionsAdapter
            // Removing the item animator lets rows changed by toggles or multiplier steps redraw
            // in place without the default change animation.
            itemAnimator = null
        }
        binding.additionsCategoriesRecycler.adapter = additionCategoriesListAdapter
    }

    private fun navigateToChooseAdditionsDetailsFragment(item: UiAddition) {
        findNavController().safeNavigate(
            direction = ChooseAdditionsFragmentDirections.actionChooseAdditionsFragmentToChooseAdditionsDetailsFragment(
                ChooseAdditionsDetailsFragmentArgs(
                    item,
                    ChooseAdditionsDetailsScreenType.EDIT,
                    null
                )
            )
        )
    }

    /**
     * The toolbar title text is supplied by the feature object, and the left action goes up in the
     * navigation graph.
     */
    private fun initToolbar() {
        chooseAdditionsFeature.setToolbarTitle(toolbar = binding.toolbar)
        binding.toolbar.onLeftActionClick = {
            findNavController().navigateUp()
        }
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleButtonColorState(binding.nextStepLayout.buttonNext)
        // Uses the extension at the end of this class to tint the info web view's rounded
        // background.
        binding.additionsInfo.styleWebViewBackgroundColor()
        styleProvider.styleProgressBar(binding.progressBar)
    }

    private fun navigateToOrderSummary() {
        findNavController().safeNavigate(
            direction = ChooseAdditionsFragmentDirections.actionChooseAdditionsFragmentToOrderSummaryFragment()
        )
    }

    /**
     * The addition name is wrapped in double quotes before being put into the format string. A
     * null name becomes an empty pair of quotes.
     */
    private fun showAttentionPopup(validationResult: CustomScheduleAdditionValidationResult) {
        AppDialog.closeOnlyPopup(
            context = requireContext(),
            title = requireContext().getString(R.string.globalattention),
            message = String.format(
                requireContext().getString(R.string.additionchooseDeliveryDayForAddition),
                "\"${validationResult.invalidAdditionName.orEmpty()}\""
            ),
            buttonBackgroundColor = styleProvider.mainColor
        )
    }

    /**
     * The label reads the additions string, then a space, then an info icon drawn by
     * CenteredImageSpan in the main color. The label is also the target of the
     * orderDietDetailsClicked listener. The per-day price is hidden, so only the additions total
     * shows.
     */
    private fun setupBottomBar(
        additionsPrice: String
    ) {
        with(binding.nextStepLayout) {
            dietName.text = Spanny(getString(R.string.additionadditions)).apply {
                append(root.context.getString(R.string.whiteSpace))
                append(
                    "",
                    CenteredImageSpan(
                        context = requireContext(),
                        drawableRes = R.drawable.ic_info,
                        mainColor = styleProvider.mainColor
                    )
                )
            }
            discountedPrice.text = additionsPrice
            pricePerDay.isVisible = false
        }
    }

    private fun openCartPreviewActivity() {
        cartPreviewActivityResultLauncher.launch(
            Intent(
                requireContext(),
                CartPreviewActivity::class.java
            )
        )
    }

    /**
     * The order diet id from the event becomes the argument of the confirmation destination.
     */
    private fun navigateToAddToCartConfirmation(orderDietId: Long) {
        findNavController().safeNavigate(
            direction = ChooseAdditionsFragmentDirections.actionChooseAdditionsFragmentToAddToCartConfirmationFragment(
                orderDietId
            )
        )
    }

    private fun navigateToChooseDeliveryMethod() {
        findNavController().safeNavigate(
            direction = ChooseAdditionsFragmentDirections.actionChooseAdditionsFragmentToChooseADeliveryAddressFragment()
        )
    }

    /**
     * The configuration details object from the event is passed unchanged as the navigation
     * argument.
     */
    private fun navigateToDietConfigDetails(dietConfigDetails: DietConfigDetails) {
        findNavController().safeNavigate(
            direction = ChooseAdditionsFragmentDirections.actionChooseAdditionsFragmentToDietConfigurationDetailsFragment(
                dietConfigDetails
            )
        )
    }

    /**
     * The content is loaded even when it is blank; a blank string then hides the web view.
     */
    private fun setupAdditionsInfo(infoAdditions: String) {
        with(binding.additionsInfo) {
            setContentCenter(infoAdditions)
            isVisible = infoAdditions.isNotBlank()
            stopLoading()
        }
    }

    /**
     * mutate gives this view its own copy of the drawable, so the tint and radius do not change
     * other users of the same resource. The radius is 8 dp, and if the drawable cannot be
     * resolved, the background is left as it was.
     */
    private fun ProgressWebView.styleWebViewBackgroundColor() {
        val colorFill = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.progress_web_view_background_round_corners
        )
        if (colorFill != null) {
            val gradientDrawable = colorFill.mutate() as GradientDrawable
            gradientDrawable.setTint(styleProvider.disclaimerColor)
            gradientDrawable.cornerRadius = 8f.dp.toFloat()
            background = gradientDrawable
        }
    }

}
