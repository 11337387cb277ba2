/*
 * Lets the user change where one delivery day of an ordered diet is delivered, either to a saved
 * address or to a pickup point. The fragment renders the view model's `uiState` flow and handles
 * its one-shot `eventFlow`. It turns spinner, tab, search, list and button input into view-model
 * calls. The diets spinner drives the days spinner, and the day chosen there sets which address or
 * point counts as current. Confirming sets a flag and asks the view model to save. A later
 * successful user-panel fetch sees the flag and navigates back to the diet details.
 */
package pl.garrofen.feature.changedailydeliveryaddress.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.OrderDetailsDirections
import pl.garrofen.R
import pl.garrofen.base.ui.data.ActiveDiet
import pl.garrofen.base.ui.data.PlaceOrderPath
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentChangeDailyDeliveryAddressBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.changedailydeliveryaddress.ui.adapter.ChangeDailyDeliveryMethodRecyclerViewAdapter
import pl.garrofen.feature.changedailydeliveryaddress.ui.adapter.DaysSpinnerAdapter
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiCheckedDeliveryAddress
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.extensions.selectSpinnerItemByPredicate
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkDay
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.deliveryaddress.ui.zoneddetails.model.DeliveryZonedAddressDetailsMode
import pl.garrofen.feature.menu.MenuFeature
import pl.garrofen.feature.menu.ui.parent.adapter.DietsSpinnerAdapter
import pl.garrofen.feature.mydiet.ui.home.UserPanelViewModel
import pl.garrofen.feature.mydiet.ui.home.model.UiUserPanel
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.utils.DeliveryDaysUtils
import pl.garrofen.utils.SpinnerHelperFeature
import pl.garrofen.utils.StringUtils
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.hideSoftKeyboard
import pl.garrofen.utils.navigation.BottomNavigationActivityViewModel
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hilt injects the `lateinit` features below before `onViewCreated` runs, and the setup steps
 * there use them straight away.
 */
@AndroidEntryPoint(Fragment::class)
class ChangeDailyDeliveryAddressFragment :
    Hilt_ChangeDailyDeliveryAddressFragment(),
    ViewLifecycleOwner {

    @Inject
    lateinit var menuFeature: MenuFeature

    @Inject
    lateinit var spinnerHelperInterface: SpinnerHelperFeature

    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var bottomNavigationViewModel: BottomNavigationActivityViewModel

    @Inject
    lateinit var stringUtils: StringUtils

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    @Inject
    lateinit var errorHandler: ErrorHandler

    private val binding by viewBinding(FragmentChangeDailyDeliveryAddressBinding::inflate)

    private val viewModel: ChangeDailyDeliveryAddressViewModel by viewModels()

    private val userPanelViewModel: UserPanelViewModel by viewModels()

    /**
     * The arguments are read lazily, on first use, because `requireArguments()` throws if the
     * fragment has no arguments bundle.
     */
    private val changeDailyDeliveryAddressFragmentArgs by lazy {
        ChangeDailyDeliveryAddressFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * Set only by the confirm button and cleared in the `Success` branch of
     * `renderUserPanelFetchState`. A panel refresh that nobody confirmed therefore never navigates
     * away.
     */
    private var shouldNavigateToDietDetails = false

    /**
     * Each list callback goes straight to the view model. The adapter keeps no selection of its
     * own; what it shows comes from `uiState.delegatesList` in `observeUiState`.
     */
    private val changeDailyDeliveryMethodRecyclerViewAdapter by lazy {
        ChangeDailyDeliveryMethodRecyclerViewAdapter(
            styleProvider = styleProvider,
            pickupPointSelected = {
                viewModel.pickupPointSelected(it)
            },
            pickupPointDetailsClicked = {
                viewModel.pickupPointDetailsClicked(it)
            },
            stringUtils = stringUtils,
            itemSelectedListener = {
                viewModel.deliveryAddressClicked(it)
            },
            addNewDeliveryAddressClicked = {
                viewModel.addNewDeliveryAddressClicked()
            },
            deliveryAddressFeature = deliveryAddressFeature
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is already inflated by the `viewBinding` delegate, so `inflater` and
        // `container` are not used here.
        return binding.root
    }

    /**
     * `observeUiState` starts before `setupSpinners`. Both spinners' selection code reads
     * `uiState.value` and compares against it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        setupTabMediator()
        observeUiState()
        observeEvents()
        setupSpinners()
        setupSearchBar()
        styleViews()
        setOneDietCheckBoxEnabled()
        setupButtonsListeners()
        setupInfoTextContainer()
        observeUserPanelFetchState()
    }

    private fun setupToolbar() = with(binding) {
        // Coming from the order details screen, back goes forward to diet details for the
        // spinner's current diet, not back through the stack.
        if (changeDailyDeliveryAddressFragmentArgs.isFromOrderDetails) {
            toolbar.setOnLeftActionClick {
                navigateToDietDetailsFragment()
            }
        } else {
            toolbar.setOnLeftActionClick {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun setupRecyclerView() = with(binding) {
        deliveryMethodsRecycler.layoutManager = LinearLayoutManager(requireContext())
        deliveryMethodsRecycler.adapter = changeDailyDeliveryMethodRecyclerViewAdapter
    }

    /**
     * Tab positions are handed to the view model and compared with `DeliveryMethod` ordinals.
     * Position 0 is the delivery tab and position 1 is the pickup tab, so the add order must stay
     * in step with those ordinals.
     */
    private fun setupTabMediator() {
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().apply {
                text = getString(R.string.deliverydeliveryMethoddelivery)
            }
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().apply {
                text = getString(R.string.deliverydeliveryMethodpickup)
            }
        )

        // TabLayout selects the first tab it is given. The listener is attached after both tabs
        // exist, so that first automatic selection never reaches `newTabSelected`.
        setupTabSelectListener()
    }

    private fun observeUiState() {
        // Runs on every state emission and is cancelled along with the view's lifecycle scope, so
        // binding is never touched after the view is destroyed.
        viewModel.uiState.onEach { uiState ->
            handleUiVisibilityChanges(uiState)
            selectSpinnerItems(uiState)
            changeDailyDeliveryMethodRecyclerViewAdapter.submitList(uiState.delegatesList)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Re-selects spinner items only when the current selection differs from the state
    private fun selectSpinnerItems(uiState: ChangeDailyDeliveryAddressViewModel.UiState) = with(binding) {
        val selectedDiet = dietsSpinner.selectedItem as? ActiveDiet
        // Nothing changes when the spinner has no selected item, or when it already matches.
        // Selecting fires `onItemSelected`, which calls back into the view model, so skipping
        // equal ids avoids a needless round trip.
        if (selectedDiet != null && selectedDiet.orderDietId != uiState.selectedDietId) {
            val selectedDietId = uiState.selectedDietId
            dietsSpinner.selectSpinnerItemByPredicate { diet: ActiveDiet? ->
                diet?.orderDietId == selectedDietId
            }
        }
        val selectedDay = daysSpinner.selectedItem as? NetworkDay
        if (selectedDay != null && selectedDay.orderDayId != uiState.selectedOrderDayId) {
            val selectedOrderDayId = uiState.selectedOrderDayId
            daysSpinner.selectSpinnerItemByPredicate { day: NetworkDay? ->
                day?.orderDayId == selectedOrderDayId
            }
        }
    }

    private fun handleUiVisibilityChanges(uiState: ChangeDailyDeliveryAddressViewModel.UiState) = with(binding) {
        // The search bar shows only on the pickup tab, and only when pickup in person is enabled
        // at all.
        searchBar.root.isVisible = uiState.pickupInPersonEnabled && uiState.currentPage == DeliveryMethod.PICKUP.ordinal
        errorView.isVisible = uiState.isErrorViewVisible
        progressBar.isVisible = uiState.isProgressBarVisible
        daysSpinnerLayout.isVisible = uiState.isDaysSpinnerLayoutVisible
        deliveryMethodChangeLayout.isVisible = uiState.isDeliveryMethodChangeLayoutVisible
        radioGroup.isVisible = uiState.isRadioGroupVisible
        binding.confirmButton.isEnabled = checkConfirmButtonEnabled(uiState)
        openDietsSpinnerImage.isVisible = uiState.isOpenDietsSpinnerImageVisible
        // If either delivery method is disabled there is nothing to switch between, so the tabs
        // are hidden. Nothing here shows them again once hidden.
        if (!uiState.deliveryEnabled || !uiState.pickupInPersonEnabled) {
            tabLayout.isGone = true
        }
    }

    /**
     * Takes the id of the selected pickup point. If none is selected, it falls back to the checked
     * address, and with neither it disables the button. It then enables the button only if that id
     * is not already the day's current point or address, and the change layout is visible.
     * Example: the day uses address 7; checking 7 keeps the button disabled, while checking 9
     * enables it.
     */
    private fun checkConfirmButtonEnabled(uiState: ChangeDailyDeliveryAddressViewModel.UiState): Boolean {
        val selectedPointOrAddressId = uiState.delegatesList
            .filterIsInstance<UiPickupPoint>()
            .find {
                it.isSelected
            }?.pickupPointId ?: uiState.delegatesList
            .filterIsInstance<UiCheckedDeliveryAddress>()
            .find {
                it.isChecked
            }?.id ?: return false

        return !(
            uiState.selectedDayPickupPointId == selectedPointOrAddressId ||
                uiState.selectedDayAddressId == selectedPointOrAddressId
            ) &&
            uiState.isDeliveryMethodChangeLayoutVisible
    }

    private fun observeEvents() {
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is ChangeDailyDeliveryAddressViewModel.ChangeDeliveryMethodEvent.ShowError -> {
                    handleDeliveryAddressListError(event.cause)
                }

                is ChangeDailyDeliveryAddressViewModel.ChangeDeliveryMethodEvent.MakeError -> {
                    errorHandler.makeError(event.cause)
                }

                is ChangeDailyDeliveryAddressViewModel.ChangeDeliveryMethodEvent.NavigateToAddNewAddress -> {
                    navigateToAddDeliveryAddress(event.orderPath)
                }

                is ChangeDailyDeliveryAddressViewModel.ChangeDeliveryMethodEvent.NavigateToPickupPointDetails -> {
                    navigateToPickupPointDetails(event.args)
                }

                // Shows an empty-list message when the chosen diet has no day whose address can be
                // changed. The view model sends this from `showEmptyAvailableDaysError`.
                ChangeDailyDeliveryAddressViewModel.ChangeDeliveryMethodEvent.MakeNoAvailableDaysError -> {
                    binding.errorView.setMessage(
                        R.string.deliveryerrorschangeDeliveryDayNotAvailable,
                        ErrorViewIcon.EMPTY_LIST
                    )
                }

                // Fires a refresh. The result arrives through `renderUserPanelFetchState`, which
                // may then navigate if a confirm is pending.
                ChangeDailyDeliveryAddressViewModel.ChangeDeliveryMethodEvent.RefreshUserPanel -> {
                    userPanelViewModel.refresh()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun navigateToDietDetailsFragment() {
        // Requires the diets spinner to hold an `ActiveDiet` selection. Its order, diet and owner
        // fields, plus the navigation arguments, make up the details destination.
        val selectedDiet = binding.dietsSpinner.selectedItem as ActiveDiet
        findNavController().safeNavigate(
            OrderDetailsDirections.actionGlobalDietDetailsFragment(
                selectedDiet.orderId,
                selectedDiet.orderDietId,
                selectedDiet.dietOwnerName,
                changeDailyDeliveryAddressFragmentArgs.isFromOrderDetails,
                changeDailyDeliveryAddressFragmentArgs.companyOrderId
            )
        )
    }

    private fun setupSpinners() = with(binding) {
        // The adapter is filled once, from the state snapshot at setup time. Later changes to
        // `dietVariantsList` do not reach this spinner here.
        dietsSpinner.adapter = DietsSpinnerAdapter(
            requireContext(),
            viewModel.uiState.value.dietVariantsList,
            menuFeature,
            spinnerHelperInterface,
            viewModel.getLocale()
        )
        dietsSpinner.selectSpinnerItemByPredicate { selectedItem: ActiveDiet? ->
            selectedItem?.orderDietId == viewModel.uiState.value.selectedDietId
        }
        // Each diet choice tells the view model and rebuilds the days spinner for that diet. The
        // scroll to the top is posted so it runs after the layout changes that the new state
        // brings.
        dietsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedDiet = parent?.getItemAtPosition(position) as ActiveDiet
                viewModel.dietSelected(selectedDiet)
                setupDaysSpinner(selectedDiet)
                nestedScrollView.post {
                    nestedScrollView.scrollTo(0, 0)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    private fun setupDaysSpinner(selectedDiet: ActiveDiet) = with(binding) {
        // With no days left, the view model is asked to show the empty-days error. Otherwise it
        // prepares the change UI for this diet. Either way the spinner below is built, and an
        // empty list gives it no entries.
        val availableDeliveryDays = DeliveryDaysUtils.getAvailableDaysForDeliveryAddressChange(selectedDiet).also {
            if (it.isEmpty()) {
                viewModel.showEmptyAvailableDaysError()
            } else {
                viewModel.setupAvailableDeliveryAddressChangeUi(selectedDiet)
            }
        }

        daysSpinner.adapter = DaysSpinnerAdapter(
            context = requireContext(),
            days = availableDeliveryDays.toMutableList(),
            labelRes = R.string.deliverydeliveryPerDay,
            spinnerHelperFeature = spinnerHelperInterface,
            isLabelVisible = false,
            locale = viewModel.getLocale()
        )
        // With exactly one day there is nothing to pick, so the drop-down arrow is hidden. With
        // zero or several days it stays visible.
        openDaysSpinnerImage.isGone = availableDeliveryDays.size == 1
        // Pre-selects the day the state already holds, so rebuilding the spinner after a diet
        // change keeps a matching day when one exists.
        daysSpinner.selectSpinnerItemByPredicate { selectedItem: NetworkDay? ->
            selectedItem?.orderDayId == viewModel.uiState.value.selectedOrderDayId
        }
        daysSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A day without a delivery method is treated as delivery. Its pickup point id and
                // user address id are passed on as they are, and either may be null.
                val selectedDay = parent?.getItemAtPosition(position) as NetworkDay
                viewModel.newDaySelected(
                    pickupPointId = selectedDay.pickupPoint?.pickupPointId,
                    userAddressId = selectedDay.userAddressId,
                    orderDayId = selectedDay.orderDayId,
                    deliveryMethod = selectedDay.deliveryMethod ?: DeliveryMethod.DELIVERY
                )
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }

        // Called after the listener is attached, so the view model learns the days spinner is
        // ready only once it can report selections.
        viewModel.daysSpinnerInitialized()
    }

    private fun setupSearchBar() = with(binding) {
        searchBar.searchQuery.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Every edit is forwarded. A null `Editable` becomes an empty query.
                    viewModel.searchQueryChanged(s?.toString().orEmpty())
                }
            }
        )
        // On the search action, focus and the keyboard are dropped while the typed query stays.
        // The listener returns `true` for every action id, so no editor action falls through to
        // the default handling.
        searchBar.searchQuery.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                with(view) {
                    clearFocus()
                    searchBar.searchQuery.clearFocus()
                    searchBar.searchQuery.hideSoftKeyboard()
                }
            }
            true
        }
    }

    private fun styleViews() = with(binding) {
        styleProvider.styleToolbar(toolbar)
        styleProvider.styleProgressBar(progressBar)
        // Spinner styling needs a `Context` and is skipped when the fragment has none.
        context?.let {
            spinnerHelperInterface.styleSpinner(it, dietsSpinner)
            spinnerHelperInterface.styleSpinner(it, daysSpinner)
            spinnerHelperInterface.styleSpinnerIcon(it, openDaysSpinnerImage)
            spinnerHelperInterface.styleSpinnerIcon(it, openDietsSpinnerImage)
        }
        styleProvider.styleButtonColorState(confirmButton)
        styleProvider.styleRadioButton(allDiet)
        styleProvider.styleRadioButton(oneDiet)
        tabLayout.setTabTextColors(styleProvider.inactiveViewTextColor, styleProvider.mainColor)
        tabLayout.setSelectedTabIndicatorColor(styleProvider.mainColor)
    }

    private fun setOneDietCheckBoxEnabled() = with(binding) {
        // The "one diet" option depends on `allowIndividualAddressAndDeliveryChange`. It is read
        // once from the current state at setup, so later state changes do not re-enable or disable
        // it.
        if (viewModel.uiState.value.allowIndividualAddressAndDeliveryChange) {
            oneDiet.isEnabled = true
            oneDiet.setTextColor(oneDiet.resources.getColor(R.color.defaultTextColor))
        } else {
            oneDiet.isEnabled = false
            oneDiet.setTextColor(oneDiet.resources.getColor(R.color.disabledViewTextColor))
        }
    }

    private fun setupButtonsListeners() = with(binding) {
        confirmButton.setOnClickListener {
            shouldNavigateToDietDetails = true
            // The flag is set before the call, so the user-panel refresh that follows a successful
            // save triggers navigation.
            viewModel.confirmButtonClicked(cancelForAllDietsStatus)
        }
    }

    /**
     * True only when the "all diets" radio button is checked. With "one diet" checked, or with
     * nothing checked, it is false.
     */
    private val cancelForAllDietsStatus: Boolean
        get() {
            return binding.radioGroup.checkedRadioButtonId == binding.allDiet.id
        }

    private fun setupInfoTextContainer() = with(binding) {
        webViewHelperFeature.setBottomInfoBackground(infoTextView)
        webViewHelperFeature.handleDeliveryReminderInfo(infoTextView)
    }

    private fun observeUserPanelFetchState() = userPanelViewModel.userPanelFetchState.observeBy(renderUserPanelFetchState())

    /**
     * Progress and error drive the view model's progress flag, and errors also go to
     * `errorHandler`. On success the progress bar is hidden at once and in state. If a confirm is
     * pending, the fetched panel data is handed over and the user is taken to diet details.
     */
    private fun renderUserPanelFetchState() = { state: FetchState<UiUserPanel> ->
        when (state) {
            is FetchState.Error -> {
                viewModel.setProgressBarVisibility(false)
                errorHandler.makeError(state.cause)
            }

            is FetchState.Progress -> {
                viewModel.setProgressBarVisibility(true)
            }

            is FetchState.Success -> {
                binding.progressBar.isGone = true
                viewModel.setProgressBarVisibility(false)
                if (shouldNavigateToDietDetails) {
                    // The flag is cleared before navigating, so another `Success` emission cannot
                    // navigate a second time.
                    shouldNavigateToDietDetails = false
                    userPanelViewModel.onUserPanelDataFetched(state.result)
                    navigateToDietDetailsFragment()
                }
            }
        }
    }

    private fun setupTabSelectListener() = with(binding) {
        tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Leaving for the delivery tab hides the keyboard, because the search field is
                    // only used on the pickup tab. Whatever the position, it is passed to the view
                    // model, and it may be null.
                    if (tab?.position == DeliveryMethod.DELIVERY.ordinal) {
                        searchBar.searchQuery.hideSoftKeyboard()
                    }
                    styleTab(tab, true)
                    viewModel.newTabSelected(tab?.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    styleTab(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            }
        )
    }

    /**
     * Tints the tab's icon with the main color when selected, or the disabled background color
     * when not. A tab without an icon is left alone through the safe calls.
     */
    private fun styleTab(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (isSelected) {
            val selectedIconColor = styleProvider.mainColor
            tab?.icon?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(selectedIconColor, BlendModeCompat.SRC_ATOP)
        } else {
            val unselectedIconColor = styleProvider.disabledViewBackgroundColor
            tab?.icon?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(unselectedIconColor, BlendModeCompat.SRC_ATOP)
        }
    }

    /**
     * The error text is shown in the screen's own error view, and the cause also goes to the
     * shared error handler.
     */
    private fun handleDeliveryAddressListError(cause: Throwable) {
        binding.errorView.setMessage(R.string.addresserrorslistFetchFailed, ErrorViewIcon.ERROR)
        errorHandler.makeError(cause)
    }

    private fun navigateToAddDeliveryAddress(orderPath: PlaceOrderPath) {
        viewModel.setDataLoaded(false)
        // FIRST and FOURTH open plain address details, while SECOND and THIRD open zoned address
        // details in adding mode. As an expression without `else`, this `when` must cover every
        // `PlaceOrderPath`, and its result is the direction navigated to.
        when (orderPath) {
            PlaceOrderPath.FIRST, PlaceOrderPath.FOURTH -> {
                ChangeDailyDeliveryAddressFragmentDirections.actionChangeDailyDeliveryAddressFragmentToDeliveryAddressDetailsFragment()
            }

            PlaceOrderPath.SECOND, PlaceOrderPath.THIRD -> {
                ChangeDailyDeliveryAddressFragmentDirections.actionChangeDailyDeliveryAddressFragmentToDeliveryZonedAddressDetailsFragment(
                    DeliveryZonedAddressDetailsMode.Adding
                )
            }
        }.run {
            findNavController().safeNavigate(this)
        }
    }

    private fun navigateToPickupPointDetails(args: UiPickupPoint) {
        // The whole `UiPickupPoint` is passed as the navigation argument, so the details screen
        // gets the point without another lookup.
        findNavController().safeNavigate(
            ChangeDailyDeliveryAddressFragmentDirections.actionChangeDailyDeliveryAddressFragmentToPickupPointDetailsFragment(
                args
            )
        )
    }
}
