/*
 * Shows a list of addition counters, lets the user change each counter's multiplier, and returns
 * the chosen days and multipliers to the previous screen. Counter taps come in through the
 * delegate callbacks and go to the view model. The view model's item stream is rendered into the
 * adapter. The screen type from the navigation arguments sets the toolbar title, whether the next
 * button shows and whether each render scrolls to the top. Pressing next publishes a fragment
 * result and navigates up; closing from the toolbar navigates up without publishing one.
 */
package pl.garrofen.feature.chooseadditions.details.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.garrofen.R
import pl.garrofen.base.ui.adapter.DelegatesAdapter
import pl.garrofen.base.ui.adapter.delegates.additioncounter.AdditionCounterDelegate
import pl.garrofen.base.ui.adapter.delegates.additioncounter.UiAdditionCounter
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.base.ui.recyclerview.MultiSpacingDecorator
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentChooseAdditionsDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.chooseadditions.ui.model.ChooseAdditionsDetailsScreenType
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsFeature
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.getDimenPixel

/**
 * Acts as its own counter event sink, so the adapter's counter rows call straight back into this
 * fragment.
 */
@AndroidEntryPoint(Fragment::class)
class ChooseAdditionsDetailsFragment :
    Hilt_ChooseAdditionsDetailsFragment(),
    ViewLifecycleOwner,
    AdditionCounterDelegate.AdditionCounterDelegateEvents {

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var dietDetailsFeature: DietDetailsFeature

    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    /**
     * The binding is inflated through the delegate, and onCreateView just returns its root.
     */
    private val binding: FragmentChooseAdditionsDetailsBinding by viewBinding(
        FragmentChooseAdditionsDetailsBinding::inflate
    )

    private val viewModel: ChooseAdditionsDetailsViewModel by viewModels()

    /**
     * Built lazily, so it is first created in initRecyclerView, after Hilt has injected the fields
     * it reads. Only the counter events are wired; the address, delivery and pickup point
     * callbacks are empty lambdas.
     */
    private val chooseAdditionsDetailsAdapter: DelegatesAdapter by lazy {
        DelegatesAdapter(
            styleProvider,
            appPreferences,
            additionCounterDelegateEvents = this,
            resources = resources,
            changeDeliveryAddressClicked = {},
            cancelDeliveryClicked = {},
            dietDetailsFeature = dietDetailsFeature,
            pickupPointNameClicked = {},
            deliveryAddressFeature = deliveryAddressFeature
        )
    }

    /**
     * requireArguments throws if the fragment was opened without an arguments bundle.
     */
    private val args: ChooseAdditionsDetailsFragmentArgs by lazy {
        ChooseAdditionsDetailsFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model gets the arguments before any observer starts, so the first emitted state
        // already reflects them.
        viewModel.setArgs(args)
        initToolbar()
        hideButton()
        setupListeners()
        styleViews()
        initRecyclerView()
        observeChooseAdditionsDetailsState()
        observeItems()
    }

    /**
     * The fetch state is collected, but the handler is empty, so state changes have no visible
     * effect here.
     */
    private fun observeChooseAdditionsDetailsState() = observeBy(
        viewModel.chooseAdditionsDetailsFetchState
    ) {
    }

    @VisibleForTesting
    fun setItems(items: List<BaseDelegateItem>) {
        viewModel.setItems(items)
    }

    private fun observeItems() = observeBy(viewModel.items) {
        renderItems(it)
    }

    @VisibleForTesting
    fun renderItems(items: List<BaseDelegateItem>) {
        // A fresh mutable copy is handed to the adapter each time, so it never holds the same list
        // instance the view model emits.
        chooseAdditionsDetailsAdapter.submitList(items.toMutableList())

        // Only INFO screens jump back to the first row on every render; EDIT screens keep their
        // scroll position while counters change.
        if (args.chooseAdditionsDetailsFragmentArgs.chooseAdditionsDetailsScreenType == ChooseAdditionsDetailsScreenType.INFO) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * INFO is read-only and hides the next button as GONE, freeing its space; EDIT shows it.
     */
    private fun hideButton() {
        when (args.chooseAdditionsDetailsFragmentArgs.chooseAdditionsDetailsScreenType) {
            ChooseAdditionsDetailsScreenType.INFO -> binding.buttonNext.isGone = true
            ChooseAdditionsDetailsScreenType.EDIT -> binding.buttonNext.isVisible = true
        }
    }

    private fun initRecyclerView() = with(binding.recyclerView) {
        adapter = chooseAdditionsDetailsAdapter
        addItemDecoration(
            MultiSpacingDecorator(
                verticalSpacing = getDimenPixel(R.dimen.vertical_margin_extra_small),
                horizontalSpacing = getDimenPixel(R.dimen.outer_margin),
                orientation = MultiSpacingDecorator.Orientation.VERTICAL
            )
        )
    }

    private fun setupListeners() = with(binding.buttonNext) {
        binding.buttonNext.setOnClickListener {
            // If the arguments carry an order diet id, the result goes to the order summary key
            // with that id added. Otherwise it goes to the choose additions key with only the days
            // list. The result is set before navigating up, so the listener on the previous screen
            // receives it when that screen resumes.
            if (args.chooseAdditionsDetailsFragmentArgs.orderDietId != null) {
                setFragmentResult(
                    ORDER_SUMMARY_REQUEST_KEY,
                    bundleOf(REQUEST_DAYS to viewModel.dayAndMultiplierList, REQUEST_ORDER_DIET_ID to args.chooseAdditionsDetailsFragmentArgs.orderDietId)
                )
            } else {
                setFragmentResult(
                    CHOOSE_ADDITIONS_REQUEST_KEY,
                    bundleOf(REQUEST_DAYS to viewModel.dayAndMultiplierList)
                )
            }
            findNavController().navigateUp()
        }
    }

    /**
     * Counter changes go only to the view model; the updated rows come back through observeItems.
     */
    override fun onMultiplierDecrement(item: UiAdditionCounter) {
        viewModel.decrementMultiplier(item)
    }

    override fun onMultiplierIncrement(item: UiAdditionCounter) {
        viewModel.incrementMultiplier(item)
    }

    private fun initToolbar() = with(binding.toolbar) {
        // The screen type supplies a string resource id for the title.
        this.setToolbarTitle(requireContext().getString(args.chooseAdditionsDetailsFragmentArgs.chooseAdditionsDetailsScreenType.title))

        // The right action works as a close button and navigates up without setting any fragment
        // result.
        onRightActionClick = {
            findNavController().navigateUp()
        }
    }

    private fun styleViews() {
        with(binding.toolbar) { styleProvider.styleToolbar(this) }
        with(binding.buttonNext) { styleProvider.styleButtonColor(this) }
    }

    /**
     * Receivers must register for these exact request and bundle keys to read the days list and
     * order diet id.
     */
    companion object {
        const val CHOOSE_ADDITIONS_REQUEST_KEY = "ChooseAdditionsDetailsFragment_REQUEST_KEY"
        const val ORDER_SUMMARY_REQUEST_KEY = "OrderSummaryFragment_REQUEST_KEY"
        const val REQUEST_DAYS = "days"
        const val REQUEST_ORDER_DIET_ID = "orderDietId"
    }
}
