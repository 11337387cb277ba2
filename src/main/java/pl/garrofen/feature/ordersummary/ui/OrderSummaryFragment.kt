/*
 * Drives the order checkout screen. It takes each list of summary items from OrderSummaryViewModel
 * and splits it: items of dedicated types fill fixed views (invoice form, account creation,
 * payment cards, consents, email field, bottom price bar), and the rest go to a RecyclerView
 * adapter. User actions go back to the view model. One-shot events become navigation, dialogs or
 * finishing the activity, while the item, order-sending and promo-code flows are re-rendered on
 * each emission. The send button runs a chain of view-model and local password checks before
 * sendOrder, whose FetchState result leads to confirmation, a payment screen or an error view.
 */
package pl.garrofen.feature.ordersummary.ui

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.binaryfork.spanny.Spanny
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.span.ClickableSpan
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.view.webview.ProgressWebView
import pl.garrofen.base.ui.view.webview.UrlHelper
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentOrderSummaryBinding
import pl.garrofen.databinding.ItemConsentAgreementBinding
import pl.garrofen.databinding.ItemConsentConfirmButtonBinding
import pl.garrofen.databinding.ItemConsentLogoBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.chooseadditions.details.ui.model.ChooseAdditionsDetailsFragmentArgs
import pl.garrofen.feature.chooseadditions.ui.model.DayAndMultiplier
import pl.garrofen.feature.common.extensions.getDp
import pl.garrofen.feature.common.extensions.hideSoftKeyboard
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.consents.ui.adapter.ConsentAgreementViewHolder
import pl.garrofen.feature.consents.ui.adapter.ConsentConfirmButtonViewHolder
import pl.garrofen.feature.consents.ui.adapter.ConsentLogoViewHolder
import pl.garrofen.feature.consents.ui.adapter.ConsentsListAdapter
import pl.garrofen.feature.consents.ui.model.ConsentItem
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.OrderSummaryStore
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.adapter.NoChangeAnimationItemAnimator
import pl.garrofen.feature.ordersummary.ui.adapter.OrderSummaryRecyclerViewAdapter
import pl.garrofen.feature.ordersummary.ui.adapter.SpinnerOnlinePaymentOptionsAdapter
import pl.garrofen.feature.ordersummary.ui.bottomsheet.OrderSummaryBottomSheetFragment
import pl.garrofen.feature.ordersummary.ui.model.EmailInputError
import pl.garrofen.feature.ordersummary.ui.model.PaymentType
import pl.garrofen.feature.ordersummary.ui.model.UiBottomInfo
import pl.garrofen.feature.ordersummary.ui.model.UiButtonNext
import pl.garrofen.feature.ordersummary.ui.model.UiEmailAddress
import pl.garrofen.feature.ordersummary.ui.model.UiExpense
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceData
import pl.garrofen.feature.ordersummary.ui.model.UiInvoiceDataInputType
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOptions
import pl.garrofen.feature.ordersummary.ui.model.UiOrderDeliveryCost
import pl.garrofen.feature.ordersummary.ui.model.UiOrderInfo
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryItem
import pl.garrofen.feature.ordersummary.ui.model.UiOrderSummaryLoyaltyPoints
import pl.garrofen.feature.ordersummary.ui.model.UiPaymentMethod
import pl.garrofen.feature.ordersummary.ui.model.UiPromoCodeResult
import pl.garrofen.feature.ordersummary.ui.model.UiUserAccount
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscount
import pl.garrofen.feature.ordersummary.ui.model.UiUserDiscountAmount
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.stripepayment.model.StripeData
import pl.garrofen.feature.userdata.ui.model.UiDietOwner
import pl.garrofen.utils.CenteredImageSpan
import pl.garrofen.utils.CustomTypefaceSpan
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.OnFragmentInteractionListener
import pl.garrofen.utils.StringUtils
import pl.garrofen.utils.TabLayoutHelperFeature
import pl.garrofen.utils.afterTextChangedDebounce
import pl.garrofen.utils.defaultPriceScale
import pl.garrofen.utils.formatCurrency
import pl.garrofen.utils.formatWithGroupSeparators
import pl.garrofen.utils.getColor
import pl.garrofen.utils.getInputText
import pl.garrofen.utils.getString
import pl.garrofen.utils.requireEditText
import pl.garrofen.utils.setInputText
import java.math.BigDecimal
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
internal class OrderSummaryFragment :
    Hilt_OrderSummaryFragment(),
    ViewLifecycleOwner,
    OrderSummaryRecyclerViewAdapter.AddNewDietClickListener,
    OrderSummaryRecyclerViewAdapter.SelectOrderPeriodClickListener,
    OrderSummaryRecyclerViewAdapter.DeleteOrderClickListener,
    OrderSummaryRecyclerViewAdapter.PaymentMethodClickListener,
    OrderSummaryRecyclerViewAdapter.OrderButtonClickListener,
    OnFragmentInteractionListener,
    OrderSummaryRecyclerViewAdapter.AddDiscountCodeClickListener,
    OrderSummaryRecyclerViewAdapter.OrderInfoClickListener,
    OrderSummaryRecyclerViewAdapter.EditAdditionsClickListener,
    OrderSummaryRecyclerViewAdapter.RemoveAdditionsClickListener,
    OrderSummaryRecyclerViewAdapter.EditCustomScheduleAdditionClickListener {

    /**
     * The layout comes from this binding. onCreateView returns its root and ignores the inflater
     * and container it is given.
     */
    private val binding: FragmentOrderSummaryBinding by viewBinding(FragmentOrderSummaryBinding::inflate)
    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation, while
     * every collector below is tied to the view lifecycle.
     */
    internal val viewModel: OrderSummaryViewModel by viewModels()
    /**
     * Holds the diet whose owner is being picked. navigateToSelectDietOwner sets it before
     * navigating, and the SelectDietOwnerFragment result listener reads it and resets it to null.
     * A result arriving with no pending pick is passed on with a null id.
     */
    private var orderDietIdForDietOwnerSelecting: Long? = null

    @Inject lateinit var tabLayoutHelperFeature: TabLayoutHelperFeature

    @Inject lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject lateinit var orderSummaryFeature: OrderSummaryFeature

    @Inject lateinit var orderSummaryStore: OrderSummaryStore

    @Inject lateinit var stringUtils: StringUtils

    @Inject lateinit var styleProvider: StyleProvider

    @Inject lateinit var appPreferences: AppPreferences

    @Inject lateinit var dietInfoHelperFeature: DietInfoHelperFeature

    @Inject lateinit var errorHandler: ErrorHandler

    /**
     * Assigned only in setupConsentsRecyclerView. onViewCreated runs that method before
     * observeOrderSummaryItemChanges, because updateConsentsRecycler submits to this adapter
     * whenever agreements are present.
     */
    private lateinit var consentsAdapter: ConsentsListAdapter

    /**
     * Built on first access, which is initRecyclerView. Its arguments are positional, so their
     * order must match the adapter constructor. viewModel.hasSession() and
     * viewModel.invoiceFormAvailable are read once at that moment and passed as values, not as
     * functions. The other callbacks are method references that route clicks straight to the view
     * model or to navigateToSelectDietOwner.
     */
    private val orderSummaryRecyclerViewAdapter: OrderSummaryRecyclerViewAdapter by lazy {
        OrderSummaryRecyclerViewAdapter(
            styleProvider,
            appPreferences,
            this,
            this,
            this,
            this,
            this,
            this,
            viewModel::payByPointsCheckedChanged,
            viewModel::onAddPointsButtonClicked,
            ::navigateToSelectDietOwner,
            dietInfoHelperFeature,
            orderSummaryFeature,
            viewModel::onDepositItemClicked,
            viewModel::editDeliveryAddress,
            viewModel::pickupPointNameClicked,
            viewModel::onInvoiceCheckboxClicked,
            viewModel.hasSession(),
            viewModel::onAlaCarteTabLayoutRightButtonClicked,
            viewModel::onAlaCarteTabLayoutLeftButtonClicked,
            viewModel::onAlaCarteTabSelected,
            tabLayoutHelperFeature,
            stringUtils,
            viewModel.invoiceFormAvailable,
            this,
            viewModel::onClearDiscountCodeClicked,
            viewModel::formatCurrency,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * The order of these calls matters. The event and uiState collectors are attached before
     * viewModel.onScreenInitialized runs. The consents adapter and the main adapter exist before
     * the item flow is observed and rendered. The invoice form hints, NIP input type and debounced
     * listeners are set after that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
        observeUiState()
        setupConsentsRecyclerView()
        initToolbar()
        initRecyclerView()
        styleViews()
        setupListeners()
        viewModel.onScreenInitialized()
        setSelectDietOwnerFragmentResultListener()
        observeOrderSummaryItemChanges()
        observeOrderDataFetchState()
        observePromoCodeDataFetchState()
        sendPageViewFbEvent()
        viewModel.logOrderCheckoutEvents()
        setupInvoiceForm()
        setupFmAgreementsHeader()
    }

    private fun observeEvents() {
        // Each event maps to exactly one handler. launchIn on viewLifecycleOwner.lifecycleScope
        // stops collection when the view is destroyed, so navigation is never attempted on a dead
        // view.
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is OrderSummaryViewModel.OrderSummaryEvent.MakeError ->
                    errorHandler.makeError(event.error)
                OrderSummaryViewModel.OrderSummaryEvent.NavigateToChooseAdditions ->
                    navigateToChooseAdditions()
                is OrderSummaryViewModel.OrderSummaryEvent.NavigateToChooseAdditionsDetailsFragment ->
                    navigateToChooseAdditionsDetailsFragment(
                        event.chooseAdditionsDetailsFragmentArgs,
                    )
                OrderSummaryViewModel.OrderSummaryEvent.NavigateToDietConfigurationFragment ->
                    navigateToDietConfigurationFragment()
                OrderSummaryViewModel.OrderSummaryEvent.NavigateToAlaCarteSelectionFragment ->
                    navigateToAlaCarteSelectionFragment()
                OrderSummaryViewModel.OrderSummaryEvent.NavigateToOrderFragment ->
                    navigateToOrderFragment()
                OrderSummaryViewModel.OrderSummaryEvent.NavigateToChooseDeliveryAddress ->
                    navigateToChooseDeliveryAddress()
                is OrderSummaryViewModel.OrderSummaryEvent.NavigateToPickupPointDetails ->
                    navigateToPickupPointDetails(event.args)
                is OrderSummaryViewModel.OrderSummaryEvent.PopulateInvoiceData ->
                    populateInvoiceData(event.data)
                is OrderSummaryViewModel.OrderSummaryEvent.NavigateToLoyaltyProgramRegulations ->
                    navigateToLoyaltyProgramRegulations(
                        htmlContent = event.htmlContent,
                        isPdf = event.isPdf,
                    )
                OrderSummaryViewModel.OrderSummaryEvent.ShowSummaryBottomSheet ->
                    showSummaryBottomSheet()
                is OrderSummaryViewModel.OrderSummaryEvent.SetRootLayoutVisibility -> {
                    // The scroll view and the bottom send-order bar always switch together, so the
                    // price bar never shows without the content above it.
                    binding.scrollView.visibility = if (event.isVisible) VISIBLE else GONE
                    binding.sendOrderLayout.root.visibility = if (event.isVisible) VISIBLE else GONE
                }
                is OrderSummaryViewModel.OrderSummaryEvent.ShowAddedLoyaltyPointsToast ->
                    showAddedLoyaltyPointsToast(event.addedLoyaltyPoints)
                is OrderSummaryViewModel.OrderSummaryEvent.LogOrderPurchaseEvent ->
                    logOrderPurchaseEvent(event.eventType, event.paymentType)
                is OrderSummaryViewModel.OrderSummaryEvent.NavigateToConfirmationFragment ->
                    navigateToConfirmationFragment(event.orderResult)
                is OrderSummaryViewModel.OrderSummaryEvent.HandleSendOrderError ->
                    handleSendOrderError(event.exception)
                OrderSummaryViewModel.OrderSummaryEvent.NavigateToSelectDeliveryMeals ->
                    navigateToSelectDeliveryMeals()
                is OrderSummaryViewModel.OrderSummaryEvent.NavigateToInformationClauseFragment ->
                    navigateToInformationClauseFragment(event.htmlContent, event.isPdf)
                OrderSummaryViewModel.OrderSummaryEvent.NavigateToLoyaltyProgram ->
                    navigateToLoyaltyProgram()
                is OrderSummaryViewModel.OrderSummaryEvent.NavigateToStripePayment ->
                    tryNavigateToStripePaymentFragment(event.orderResult)
                is OrderSummaryViewModel.OrderSummaryEvent.NavigateToAutoPay ->
                    tryNavigateToAutoPayFragment(event.orderResult)
                OrderSummaryViewModel.OrderSummaryEvent.EndActivityWithResult ->
                    endActivityWithResult()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeUiState() {
        // The progress bar and its overlay share one flag. Both are shown and hidden together
        // whenever the view model changes isProgressBarVisible, for example through
        // setProgressBarVisibility from renderOrderDataFetchState.
        viewModel.uiState.onEach { uiState ->
            binding.progressBar.visibility =
                if (uiState.isProgressBarVisible) VISIBLE else GONE
            binding.progressBarOverlay.visibility =
                if (uiState.isProgressBarVisible) VISIBLE else GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onPaymentMethodClicked(id: Long) {
        viewModel.selectPaymentMethodItem(id)
    }

    override fun onAddNewDietEventClicked() {
        // A null id asks for a brand new diet. onOrderInfoEventClicked calls the same view-model
        // method with an existing orderDietId instead.
        viewModel.onAddNewDietClicked(null)
    }

    override fun onSelectOrderPeriodClicked(orderDietId: Long?) {
        viewModel.onSelectDeliveryDaysClicked(orderDietId)
    }

    override fun onDeleteOrderEventClicked(orderDietId: Long) {
        // Returns silently if the fragment is detached. The lambda passed last is what the dialog
        // runs to remove the cart item, so nothing is deleted until the user confirms there.
        val context = context ?: return
        AppDialog.makeDialog(
            context,
            context.getString(R.string.dietdeleteDiet),
            context.getString(orderSummaryFeature.getDeleteOrderMessage()),
            styleProvider.mainColor,
            {
                viewModel.deleteShoppingCartItem(orderDietId)
            },
        )
    }

    override fun onOrderButtonEventClicked() {
        // Runs the checks in a coroutine on the view lifecycle scope. The first two checks stop
        // early and scroll the list to the top. All the remaining checks are evaluated up front,
        // so each of them runs and sets its own field errors before a single reaction is chosen.
        viewLifecycleOwner.lifecycleScope.launch {
            val validateSendOrder = viewModel.validateSendOrder()
            if (!validateSendOrder) {
                binding.recyclerview.smoothScrollToPosition(0)
                return@launch
            }
            if (!viewModel.areDietOwnersSelected()) {
                errorHandler.makeError(R.string.dieterrorsdietOwnerNotSelected)
                binding.recyclerview.smoothScrollToPosition(0)
                return@launch
            }
            val (isValidAdditions, invalidAdditionsNames) = viewModel.validateAdditions()
            val isValidOrderPeriod = viewModel.validateOrderPeriods()
            val isValidEmail = viewModel.validateEmail()
            val isValidInvoiceData = viewModel.validateInvoiceData()
            // Passwords are checked only when account creation is selected. Because &&
            // short-circuits, the repeat field is not re-validated while the first password still
            // fails.
            val isValidAccountCreation = if (!viewModel.isCreateAccountSelected()) true else {
                validatePasswordInput() && validateRepeatPasswordInput()
            }
            val isValidAgreements = viewModel.validateAgreements()

            // An existing account blocks sending even when every other check passes. It is
            // reported last, after all validation failures.
            val userAccountExists = viewModel.validateUserAccountExists()

            // The first failing check wins, in this order: additions, order period, invoice data,
            // account creation, agreements, existing account. For example, if the order period and
            // the invoice data are both invalid, only the order-period dialog appears and no
            // invoice field errors are drawn.
            when {
                isValidAdditions &&
                    isValidOrderPeriod &&
                    isValidEmail &&
                    isValidInvoiceData &&
                    isValidAccountCreation &&
                    isValidAgreements &&
                    !userAccountExists -> {
                    viewModel.sendOrder()
                }
                !isValidAdditions -> displayDialogAfterAdditionsValidation(
                    invalidAdditionsNames = invalidAdditionsNames ?: emptyList(),
                )
                !isValidOrderPeriod -> displayDialogAfterOrderPeriodsValidation()
                !isValidInvoiceData -> {
                    val invoiceDataErrorsMap = getInvoiceFormInputFields()
                    // Every invoice field is validated again so that each layout shows its own
                    // message. A null string resource id from validateInvoiceFormField clears that
                    // field's error.
                    invoiceDataErrorsMap.forEach { (inputId, layout) ->
                        layout.error = viewModel.validateInvoiceFormField(inputId, layout)?.let {
                            getString(it)
                        }
                    }
                    // The container's top is relative to the scroll view's content, so scrolling
                    // to it brings the invoice form into view.
                    val invoiceDataTop = binding.invoiceDataContainer.top
                    binding.scrollView.smoothScrollTo(0, invoiceDataTop)
                }
                !isValidAccountCreation -> {
                    val accountTop = binding.userAccountContainer.top
                    binding.scrollView.smoothScrollTo(0, accountTop)
                }
                !isValidAgreements -> {
                    errorHandler.makeError(R.string.globalerrorsincorrectForm)
                }
                userAccountExists -> {
                    displayAccountExistsDialog()
                }
            }
        }
    }

    override fun onAddDiscountCodeEventClicked(promoCode: String) {
        hideSoftKeyboard()
        // An empty code is ignored. Resetting promoCodeFetched lets renderPromoCodeDataFetchState
        // apply the next Success result exactly once.
        if (promoCode.isNotEmpty()) {
            viewModel.promoCodeFetched = false
            viewModel.resolvePromoCode(promoCode)
        }
    }

    override fun onOrderInfoEventClicked(orderDietId: Long?) {
        viewModel.onAddNewDietClicked(orderDietId)
    }

    override fun onEditAdditionsEventClicked(orderDietId: Long) {
        viewModel.onEditAdditionsClicked(orderDietId)
    }

    private fun navigateToChooseAdditions() {
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections.actionOrderSummaryFragmentToChooseAdditionsFragment(),
        )
    }

    override fun onRemoveAdditionsEventClicked(additionId: Long, orderDietId: Long?) {
        // The code is read from the store before clearPromoCode runs, and
        // updateStorePromoCodeState = false keeps the store's state as it is. Totals and both
        // discount values are then recomputed for the smaller cart, and handlePromoCode re-applies
        // the same code to the new totals.
        val code = orderSummaryStore.storeState.value.enteredCode
        viewModel.clearPromoCode(updateStorePromoCodeState = false)
        viewModel.removeAddition(additionId, orderDietId)
        viewModel.countTotalPrice()
        viewModel.calculateUserDiscountValue()
        viewModel.calculateUserDiscountAmountValue()
        viewModel.onRemoveAdditionsEventClicked()
        viewModel.handlePromoCode(code)
    }

    override fun onEditCustomScheduleAdditionEventClicked(
        additionId: Long,
        orderDietId: Long?,
    ) {
        viewModel.onEditCustomScheduleAdditionClicked(additionId, orderDietId)
    }

    private fun navigateToChooseAdditionsDetailsFragment(
        chooseAdditionsDetailsFragmentArgs: ChooseAdditionsDetailsFragmentArgs,
    ) {
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections
                .actionOrderSummaryFragmentToChooseAdditionsDetailsFragment(
                    chooseAdditionsDetailsFragmentArgs,
                ),
        )
    }

    private fun navigateToDietConfigurationFragment() {
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections.actionOrderSummaryFragmentToDietConfigurationFragment(),
        )
    }

    private fun navigateToAlaCarteSelectionFragment() {
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections.actionOrderSummaryFragmentToAlaCarteSelectionFragment(),
        )
    }

    private fun navigateToOrderFragment() {
        // Does nothing when the fragment is detached. Otherwise the activity closes and hands this
        // result code to whoever started it.
        activity?.apply {
            // Result code telling the caller to go back to the order screen
            setResult(OrderActivity.RESULT_NAVIGATE_TO_ORDER_FRAGMENT)
            finish()
        }
    }

    private fun navigateToChooseDeliveryAddress() {
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections
                .actionOrderSummaryFragmentToChooseADeliveryAddressFragment(),
        )
    }

    private fun navigateToPickupPointDetails(args: UiPickupPoint) {
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections.actionOrderSummaryFragmentToPickupPointDetailsFragment(
                args,
            ),
        )
    }

    override fun backPressed(): Boolean {
        // A non-empty shopping cart in the fragment arguments returns true and leaves the activity
        // open. Missing arguments, a missing cart or an empty cart finish the activity and return
        // false.
        return if (viewModel.getOrderSummaryFragmentArgs()?.shoppingCart?.isNotEmpty() == true) {
            true
        } else {
            endActivity()
            false
        }
    }

    private fun initRecyclerView() {
        // The animator and layout manager are set before the adapter is attached. Accessing the
        // adapter here also triggers its lazy construction.
        binding.recyclerview.itemAnimator = NoChangeAnimationItemAnimator()
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerview.adapter = orderSummaryRecyclerViewAdapter
    }

    private fun initToolbar() {
        // Closes the activity without setting a result, unlike endActivityWithResult and
        // navigateToOrderFragment.
        binding.toolbar.setOnRightActionClick {
            activity?.finish()
        }
    }

    /**
     * Applies the theme colours from StyleProvider to toolbar, progress bar, checkbox, input,
     * buttons and bottom-bar texts. The two web views get their rounded, tinted background through
     * styleWebViewBackgroundColor.
     */
    private fun styleViews() {
        binding.toolbar.let(styleProvider::styleToolbar)
        binding.progressBar.let(styleProvider::styleProgressBar)
        binding.copyDataButtonIcon.let(styleProvider::styleDrawableWithMainColor)
        binding.copyDataButtonTitle.let(styleProvider::styleTextViewWithMainColor)
        binding.createAccountCheckBox.let(styleProvider::styleCheckBox)
        binding.passwordInfo.styleWebViewBackgroundColor()
        binding.paymentMethodsInfo.styleWebViewBackgroundColor()
        binding.addEmailLayout.let(styleProvider::styleTextInputLayout)
        binding.sendOrderLayout.buttonSendOrder.let(styleProvider::styleButtonColorState)
        binding.sendOrderLayout.loyaltyPoints.let(styleProvider::styleTextViewWithMainColor)
        binding.sendOrderLayout.discountedPrice.let(styleProvider::styleTextViewWithMainColor)
        binding.sendOrderLayout.loyaltyPointsIcon.let(styleProvider::styleDrawableWithMainColor)
    }

    private fun setupListeners() {
        // The sender must put a Pair<Long, List<DayAndMultiplier>> under "days" and a Long under
        // "orderDietId". The unchecked casts throw if either key is missing or of another type.
        // The deprecated Bundle.get is used because the pair has no typed getter.
        setFragmentResultListener("OrderSummaryFragment_REQUEST_KEY") { key, bundle ->
            if (key == "OrderSummaryFragment_REQUEST_KEY") {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                val result = bundle.get("days") as Pair<Long, List<DayAndMultiplier>>

                @Suppress("DEPRECATION")
                val orderDietId = bundle.get("orderDietId") as Long

                viewModel.editCustomScheduleAddition(result, orderDietId)
            }
        }
        // Password fields are wired only for guests. Each change waits 800 ms after typing stops,
        // runs the local validator, then reports the text to the view model, with true marking the
        // repeat field.
        if (!viewModel.hasSession()) {
            binding.passwordInput.requireEditText().afterTextChangedDebounce(
                viewLifecycleOwner.lifecycleScope,
                800L,
            ) {
                validatePasswordInput()
                viewModel.onPasswordChanged(false, it)
            }
            binding.repeatPasswordInput.requireEditText().afterTextChangedDebounce(
                viewLifecycleOwner.lifecycleScope,
                800L,
            ) {
                validateRepeatPasswordInput()
                viewModel.onPasswordChanged(true, it)
            }
        }
    }

    private fun observeOrderDataFetchState() {
        observeBy(viewModel.orderDataFetchState) {
            renderOrderDataFetchState(it)
        }
    }

    /**
     * Progress hides the list and shows the progress bar. Success shows the points toast, logs an
     * OK purchase with the result's payment type, and lets resolveNavigation choose the next
     * screen. Error hands the cause to handleSendOrderError.
     */
    private fun renderOrderDataFetchState(status: FetchState<UiOrderResult>) = with(binding) {
        when (status) {
            is FetchState.Progress -> {
                viewModel.setProgressBarVisibility(true)
                recyclerview.visibility = GONE
            }
            is FetchState.Success -> {
                viewModel.setProgressBarVisibility(false)
                showAddedLoyaltyPointsToast(status.result.addedLoyaltyPoints)
                logOrderPurchaseEvent(
                    FirebaseEventsResult.OK,
                    status.result.paymentType,
                )
                viewModel.resolveNavigation(status.result)
            }
            is FetchState.Error -> {
                handleSendOrderError(status.cause)
                viewModel.setProgressBarVisibility(false)
            }
        }
    }

    private fun showAddedLoyaltyPointsToast(addedLoyaltyPoints: Int) {
        // Zero or negative point counts show no toast. The count is formatted with the group
        // separators configured in AppPreferences.
        if (addedLoyaltyPoints > 0) {
            val text = getString(
                R.string.loyaltyProgramplusPointsAbbreviation,
                addedLoyaltyPoints.formatWithGroupSeparators(appPreferences),
            )
            Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeOrderSummaryItemChanges() {
        observeBy(viewModel.orderSummaryItems) { orderSummaryItems ->
            renderOrderSummaryItemChanges(orderSummaryItems)
        }
    }

    /**
     * Every emission refreshes all the fixed views from the full list, then gives the remainder to
     * the adapter. For example, a list with an invoice item, two payment methods and one item of
     * any other type results in a one-element list being submitted.
     */
    private fun renderOrderSummaryItemChanges(orderSummaryItems: List<UiOrderSummaryItem>) {
        updateInvoiceDataView(orderSummaryItems)
        updateUserAccountView(orderSummaryItems)
        updatePaymentMethodsView(orderSummaryItems)
        updatePaymentOptionsSpinner(orderSummaryItems)
        updateConsentsRecycler(orderSummaryItems)
        updateEmailInputView(orderSummaryItems)
        updateSendOrderBottomLayout(orderSummaryItems)

        // Items shown outside the recycler view are left out; 645645 is the payment methods info item
        val rvList = orderSummaryItems.filter {
            it !is UiInvoiceData &&
                it !is UiUserAccount &&
                it !is ConsentItem.UiAgreement &&
                it !is UiEmailAddress &&
                it !is UiPaymentMethod &&
                it.itemId != 645645L &&
                it !is UiOnlinePaymentOptions &&
                it !is UiButtonNext &&
                it !is UiOrderDeliveryCost &&
                it !is UiExpense &&
                it !is UiOrderSummaryLoyaltyPoints &&
                it !is UiUserDiscountAmount &&
                it !is UiUserDiscount
        }
        orderSummaryRecyclerViewAdapter.submitList(rvList)
    }

    private fun observePromoCodeDataFetchState() {
        observeBy(viewModel.promoCodeFetchState) {
            renderPromoCodeDataFetchState(it)
        }
    }

    private fun sendPageViewFbEvent() {
        viewModel.sendPageViewOrderCheckoutEvent()
    }

    private fun renderPromoCodeDataFetchState(status: FetchState<UiPromoCodeResult>) {
        // The two flags stop one request's result from being acted on twice. Progress re-arms
        // error reporting. Success is applied only while promoCodeFetched is false, and a new code
        // click resets it. For example: Progress sets isCall to false, Error sets it to true and
        // shows the message, and a repeated Error skips the message but still requests fresh
        // prices.
        when (status) {
            is FetchState.Progress -> {
                viewModel.promoCodeFetchStateIsCall = false
            }
            is FetchState.Success -> {
                if (!viewModel.promoCodeFetched) {
                    viewModel.promoCodeFetched = true
                    viewModel.setPromoCodeResult(status.result)
                    logPromoCodeRedeemEvent()
                    viewModel.setShouldFetchPricesFromApi(true)
                }
            }
            is FetchState.Error -> {
                if (viewModel.promoCodeFetchStateIsCall.not()) {
                    viewModel.promoCodeFetchStateIsCall = true
                    viewModel.handlePromoCodeError()
                    errorHandler.makeError(status.cause)
                }
                viewModel.setShouldFetchPricesFromApi(true)
            }
        }
    }

    private fun endActivity() {
        // Finishes without setting a result. The caller gets the activity's default result.
        requireActivity().finish()
    }

    private fun logPromoCodeRedeemEvent() {
        // The event carries an empty parameter bundle. Only its name is logged.
        val mPayment = bundleOf()
        firebaseAnalytics.logEvent(FirebaseEvents.PROMO_CODE_REDEEM.value, mPayment)
    }

    private fun logOrderPurchaseEvent(
        status: FirebaseEventsResult,
        paymentMethod: PaymentType?,
    ) {
        // Both values are sent as strings. A missing payment type becomes a null entry in the
        // bundle.
        val bundle = bundleOf(
            "result" to status.name,
            "payment_method" to paymentMethod?.name,
        )
        firebaseAnalytics.logEvent(FirebaseEvents.ORDER_PURCHASE.value, bundle)
    }

    private fun displayDialogAfterOrderPeriodsValidation() {
        // The dialog is shown with an empty title and only the order-period message.
        displayCloseOnlyPopupDialog("", requireContext().getString(R.string.dieterrorschooseOrderPeriod))
    }

    private fun displayAccountExistsDialog() {
        val title = getString(R.string.useremailAddress)
        // Both messages are resolved first and passed as the format arguments of
        // R.string.textWithNewLine, which fills the body of the dialog.
        val errorMessageRStrings = listOf(
            R.string.useremailAlreadyUsed,
            R.string.userenterOtherEmailAddress,
        )
        val message = getString(
            R.string.textWithNewLine,
            *errorMessageRStrings.map { getString(it) }.toTypedArray(),
        )
        displayCloseOnlyPopupDialog(title, message)
    }

    private fun displayDialogAfterAdditionsValidation(invalidAdditionsNames: List<String>) {
        // Only the first invalid addition name is shown, wrapped in quotes. first() requires the
        // list to be non-empty, so validateAdditions must report at least one name whenever it
        // reports a failure.
        displayCloseOnlyPopupDialog(
            title = requireContext().getString(R.string.globalattention),
            message = String.format(
                requireContext().getString(R.string.additionchooseDeliveryDayForAddition),
                "\"${invalidAdditionsNames.first()}\"",
            ),
        )
    }

    private fun displayCloseOnlyPopupDialog(title: String, message: String) {
        // Every informational dialog in this screen goes through this helper so it uses the
        // theme's main colour.
        AppDialog.closeOnlyPopup(
            requireContext(),
            title,
            message,
            styleProvider.mainColor,
        )
    }

    private fun navigateToLoyaltyProgramRegulations(htmlContent: String, isPdf: Boolean) {
        // The regulations reuse the information clause destination. isPdf tells that screen how to
        // treat htmlContent.
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections
                .actionOrderSummaryFragmentToInformationClauseFragment(
                    htmlContent,
                    isPdf,
                ),
        )
    }

    private fun navigateToLoyaltyProgram() {
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections
                .actionOrderSummaryFragmentToLoyaltyProgramActivity(),
        )
    }

    private fun setSelectDietOwnerFragmentResultListener() {
        // The owner may be null if the picker returned without one. The pending diet id is passed
        // with it and then cleared, so a later result cannot reuse it.
        setFragmentResultListener("SelectDietOwnerFragment_ResultKey") { _, data ->
            @Suppress("DEPRECATION")
            val selectedDietOwner =
                data.getParcelable<UiDietOwner>("SelectDietOwnerFragment_ResultSelectedDietOwnerKey")
            viewModel.onDietOwnerSelected(orderDietIdForDietOwnerSelecting, selectedDietOwner)
            orderDietIdForDietOwnerSelecting = null
        }
    }

    internal fun navigateToSelectDietOwner(orderInfo: UiOrderInfo) {
        // The id is stored before navigating so that the result listener registered in
        // setSelectDietOwnerFragmentResultListener can tie the chosen owner to this diet. The
        // adapter receives this method as a function reference.
        orderDietIdForDietOwnerSelecting = orderInfo.orderDietId
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections.actionOrderSummaryFragmentToSelectDietOwnerFragment(
                orderInfo.dietOwner,
            ),
        )
    }

    private fun updateInvoiceDataView(orderSummaryItems: List<UiOrderSummaryItem>) = with(binding) {
        // The form is shown only while the list holds a UiInvoiceData item. Its field values
        // themselves come from populateInvoiceData.
        val invoiceData = orderSummaryItems.filterIsInstance<UiInvoiceData>().firstOrNull()
        invoiceDataContainer.visibility = if (invoiceData != null) VISIBLE else GONE
    }

    private fun setupInvoiceForm() = with(binding) {
        val ctx = root.context
        // Every invoice hint uses R.string.required_template with the field label as its argument,
        // marking the field as required.
        companyNameInput.hint = ctx.getString(
            R.string.required_template,
            root.context.getString(R.string.usercompanyNameUserName),
        )
        nipNumberInput.hint = ctx.getString(
            R.string.required_template,
            root.context.getString(R.string.usernip),
        )
        cityInput.hint = ctx.getString(
            R.string.required_template,
            root.context.getString(R.string.addresscityTown),
        )
        postCodeInput.hint = ctx.getString(
            R.string.required_template,
            root.context.getString(R.string.addresspostcode),
        )
        addressInput.hint = ctx.getString(
            R.string.required_template,
            root.context.getString(R.string.useraddress),
        )
        // The NIP field holds at most 10 characters and uses the numeric keyboard only when
        // countryCode equals "pl" exactly. Any other value, including "PL", allows free text up to
        // 50 characters.
        val (inputType, filters) =
            if (viewModel.countryCode != "pl") TYPE_CLASS_TEXT to arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            else TYPE_CLASS_NUMBER to arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        nipNumberEditText.inputType = inputType
        nipNumberEditText.filters = filters
        setupInvoiceFormInputListeners()
    }

    private fun setupFmAgreementsHeader() {
        // Visibility depends on the feature flag for the current session state. The link works
        // because LinkMovementMethod passes touches to the ClickableSpan, and the transparent
        // highlight hides the tap highlight.
        binding.fmAgreementHeader.visibility =
            if (orderSummaryFeature.isFmAgreementsHeaderVisible(viewModel.hasSession())) {
                VISIBLE
            } else {
                GONE
            }
        binding.fmAgreementHeader.highlightColor = Color.TRANSPARENT
        binding.fmAgreementHeader.setLinkTextColor(styleProvider.mainColor)
        binding.fmAgreementHeader.movementMethod = LinkMovementMethod.getInstance()
        // The text is built as: usage sentence, a space, the privacy-policy link text, then a
        // period. Only the link part reacts to taps, and it calls
        // viewModel.onPrivacyPolicyClicked.
        binding.fmAgreementHeader.text = buildSpannedString {
            append(getString(R.string.userpersonalDataUsage))
            append(" ")
            inSpans(
                ClickableSpan(true) {
                    viewModel.onPrivacyPolicyClicked()
                },
            ) {
                append(getString(R.string.userpersonalDataUsagePrivacyPolicy))
            }
            append(".")
        }
    }

    private fun setupInvoiceFormInputListeners() {
        val invoiceFormInputFields = getInvoiceFormInputFields()
        binding.copyInvoiceDataButton.setOnClickListener {
            viewModel.onCopyInvoiceDataClicked()
        }
        // Each field waits 1000 ms after typing stops. It then stores its text in the view model
        // before validating, so the check sees the value just typed.
        invoiceFormInputFields.forEach { (inputId, inputLayout) ->
            inputLayout.requireEditText().afterTextChangedDebounce(
                viewLifecycleOwner.lifecycleScope,
                1000L,
            ) {
                viewModel.updateInvoiceFormField(inputId, inputLayout.getInputText())
                inputLayout.error = viewModel.validateInvoiceFormField(inputId, inputLayout)?.let {
                    getString(it)
                }
            }
        }
    }

    /**
     * Maps every UiInvoiceDataInputType entry to its layout. Because the when is an expression
     * over the enum, adding an enum value will not compile until it gets a branch here. Callers
     * iterate the map in enum entry order.
     */
    private fun getInvoiceFormInputFields() = UiInvoiceDataInputType.entries.associateWith {
        when (it) {
            UiInvoiceDataInputType.COMPANY_NAME -> binding.companyNameInput
            UiInvoiceDataInputType.NIP_NUMBER -> binding.nipNumberInput
            UiInvoiceDataInputType.CITY -> binding.cityInput
            UiInvoiceDataInputType.POST_CODE -> binding.postCodeInput
            UiInvoiceDataInputType.ADDRESS -> binding.addressInput
        }
    }

    private fun populateInvoiceData(invoiceData: UiInvoiceData) = with(binding) {
        // Writes all five fields from one UiInvoiceData value, used when the view model emits
        // PopulateInvoiceData.
        companyNameInput.setInputText(invoiceData.companyName)
        nipNumberInput.setInputText(invoiceData.nipNumber)
        cityInput.setInputText(invoiceData.city)
        postCodeInput.setInputText(invoiceData.postalCode)
        addressInput.setInputText(invoiceData.address)
    }

    private fun ProgressWebView.styleWebViewBackgroundColor() {
        // mutate() gives this web view its own drawable state, so the tint does not leak to other
        // users of the same resource. A missing drawable leaves the background unchanged. The cast
        // assumes the resource inflates to a GradientDrawable, and its corners are set to 8 dp.
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.progress_web_view_background_round_corners,
        )?.mutate()
            ?.apply {
                setTint(styleProvider.disclaimerColor)
            } ?: return
        (drawable as GradientDrawable).cornerRadius = getDp(8f)

        background = drawable
    }

    private fun updateUserAccountView(orderSummaryItems: List<UiOrderSummaryItem>) = with(binding) {
        // The container depends only on whether a UiUserAccount item exists. The password info,
        // both password fields and the checkbox state all follow createAccountCheckboxSelected, so
        // a missing item hides them and unchecks the box.
        val userAccount = orderSummaryItems.filterIsInstance<UiUserAccount>().firstOrNull()
        userAccountContainer.visibility = if (userAccount != null) VISIBLE else GONE
        passwordInfo.visibility = if (userAccount?.createAccountCheckboxSelected == true) {
            VISIBLE
        } else {
            GONE
        }
        passwordInfo.setContentCenter(userAccount?.passwordInfo?.get(requireContext()).orEmpty())
        passwordInfo.stopLoading()
        passwordInput.visibility = if (userAccount?.createAccountCheckboxSelected == true) {
            VISIBLE
        } else {
            GONE
        }
        repeatPasswordInput.visibility = if (userAccount?.createAccountCheckboxSelected == true) {
            VISIBLE
        } else {
            GONE
        }
        passwordInput.hint = root.context.getString(
            R.string.required_template,
            root.context.getString(R.string.passwordpassword),
        )
        repeatPasswordInput.hint = root.context.getString(
            R.string.required_template,
            root.context.getString(R.string.passwordrepeatPassword),
        )
        createAccountCheckBox.isChecked = userAccount?.createAccountCheckboxSelected == true
        createAccountCheckBox.visibility = if (userAccount?.createAccountCheckboxVisible == true) {
            VISIBLE
        } else {
            GONE
        }
        // A click only notifies the view model. The checkbox's displayed state is reset from the
        // next item list, so it stays in line with the model.
        createAccountCheckBox.setOnClickListener {
            viewModel.onCreateAccountCheckboxClicked()
        }
        setLoyaltyPointsText(
            userAccount?.createAccountCheckboxSelected == true,
            userAccount?.createAccountLoyaltyPoints ?: 0,
        )
    }

    private fun validatePasswordInput(): Boolean {
        // Reads both fields so that it can also clear a stale mismatch error on the repeat field
        // when the two already match.
        val passwordValue = binding.passwordInput.getInputText()
        val repeatPasswordValue = binding.repeatPasswordInput.getInputText()

        // Only the listed punctuation characters count as special. Letters, digits and spaces
        // never match.
        val specialCharacterRegex = Regex("[!@#\$%^&*(),.<>?/\\[\\]{}|:;'\"\\-_+=]")

        // The first failing rule decides the message: blank, fewer than 8 characters, no digit,
        // then no special character. For example, "abc1234" fails on length, "abc12345" fails on
        // the special character, and "abc!2345" passes.
        val error = when {
            passwordValue.isBlank() -> getString(R.string.globalerrorsinputRequired)
            passwordValue.length < 8 -> getString(R.string.passworderrorsminChars)
            !passwordValue.any { it.isDigit() } -> getString(
                R.string.passworderrorsdigit,
            )

            !passwordValue.any { it.isDigit() } ||
                !passwordValue.any { specialCharacterRegex.containsMatchIn(passwordValue) } ->
                getString(R.string.passworderrorsspecialChar)

            else -> null
        }

        if (passwordValue == repeatPasswordValue) {
            binding.repeatPasswordInput.error = null
        }

        binding.passwordInput.error = error

        // True means the password field now shows no error. onOrderButtonEventClicked uses this
        // result for isValidAccountCreation.
        return error == null
    }

    private fun validateRepeatPasswordInput(): Boolean {
        val passwordValue = binding.passwordInput.getInputText()
        val repeatPasswordValue = binding.repeatPasswordInput.getInputText()
        // A blank repeat field reports the required error before any comparison. For example,
        // password "abc!2345" with repeat "abc!2346" gives the must-be-equal error, while an exact
        // copy clears the error.
        val error = when {
            repeatPasswordValue.isBlank() -> getString(R.string.globalerrorsinputRequired)

            repeatPasswordValue != passwordValue -> getString(
                R.string.passworderrorspasswordMustBeEqual,
            )

            else -> null
        }

        binding.repeatPasswordInput.error = error

        return error == null
    }

    private fun setLoyaltyPointsText(createAccountChecked: Boolean, loyaltyPoints: Int) =
        with(binding) {
            // The layout appears only when the loyalty program is enabled and the points are above
            // zero. The checkbox state only changes the colour, giving the main colour when
            // checked and the disabled text colour otherwise.
            val isLoyaltyProgramEnabled = viewModel.isLoyaltyProgramEnabled()
            marketingLoyaltyPointsLayout.visibility =
                if (isLoyaltyProgramEnabled && (loyaltyPoints > 0)) VISIBLE else GONE

            val color = if (createAccountChecked) {
                styleProvider.mainColor
            } else {
                styleProvider.disabledViewTextColor
            }
            // The points text gets the chosen colour and the R.font.black typeface. getFont is
            // force-unwrapped, so the font resource must exist. A space and a link in the main
            // colour follow, and the link opens the loyalty regulations.
            val text = Spanny(
                getString(
                    R.string.loyaltyProgramplusPointsAbbreviation,
                    loyaltyPoints.formatWithGroupSeparators(appPreferences),
                ),
                ForegroundColorSpan(color),
                CustomTypefaceSpan(ResourcesCompat.getFont(requireContext(), R.font.black)!!),
            )
                .append(" ")
                .append(
                    getString(R.string.loyaltyPrograminLoyaltyProgram),
                    ClickableSpan(true) {
                        viewModel.onLoyaltyProgramRegulationsClicked()
                    },
                    ForegroundColorSpan(styleProvider.mainColor),
                )
            marketingLoyaltyPointsText.movementMethod = LinkMovementMethod.getInstance()
            marketingLoyaltyPointsText.text = text
            // The icon is tinted with the same colour as the points text, so both switch together
            // when the checkbox changes.
            marketingLoyaltyPointsIcon.imageTintList = ColorStateList.valueOf(color)
        }

    private fun updatePaymentMethodsView(orderSummaryItems: List<UiOrderSummaryItem>) =
        with(binding) {
            // Payment method item ids: 0 online, 1 cash, 2 bank transfer
            val paymentMethods = orderSummaryItems.filterIsInstance<UiPaymentMethod>()
            val onlinePaymentItem = paymentMethods.firstOrNull { it.itemId == 0L }
            val cashPaymentItem = paymentMethods.firstOrNull { it.itemId == 1L }
            val bankTransferPaymentItem =
                paymentMethods.firstOrNull { it.itemId == 2L }
            // The web view shows the description of the UiBottomInfo with this id. It is hidden
            // when there is no such item or its description is blank.
            val paymentMethodsBottomInfo =
                orderSummaryItems.filterIsInstance<UiBottomInfo>()
                    .firstOrNull { it.itemId == 645645L }
            paymentMethodsInfo.visibility =
                if (paymentMethodsBottomInfo?.description.isNullOrBlank()) GONE else VISIBLE
            paymentMethodsInfo.setContentCenter(paymentMethodsBottomInfo?.description.orEmpty())
            paymentMethodsInfo.stopLoading()

            // Each card's visibility comes from the matching item's isVisible. A missing item
            // hides the card. Clicks send the fixed id of that card to onPaymentMethodClicked.
            onlinePayment.visibility = if (onlinePaymentItem?.isVisible == true) VISIBLE else GONE
            onlinePayment.setOnClickListener {
                onPaymentMethodClicked(0L)
            }
            cashPayment.visibility = if (cashPaymentItem?.isVisible == true) VISIBLE else GONE
            cashPayment.setOnClickListener {
                onPaymentMethodClicked(1L)
            }
            bankTransferPayment.visibility =
                if (bankTransferPaymentItem?.isVisible == true) VISIBLE else GONE
            bankTransferPayment.setOnClickListener {
                onPaymentMethodClicked(2L)
            }

            // The checked card gets a 2 dp border in the main colour and the others a 1 dp black
            // border. For example, with id 0 checked and id 1 unchecked, the online card gets the
            // thick coloured border, the cash card the thin black one, and the bank transfer card
            // follows its own item.
            if (onlinePaymentItem != null && onlinePaymentItem.isChecked) {
                onlinePaymentCard.setStrokeColor(styleProvider.mainColor)
                onlinePaymentCard.strokeWidth = getDp(2)
            } else {
                onlinePaymentCard.setStrokeColor(onlinePaymentCard.getColor(R.color.black))
                onlinePaymentCard.strokeWidth = getDp(1)
            }
            if (cashPaymentItem != null && cashPaymentItem.isChecked) {
                cashCard.setStrokeColor(styleProvider.mainColor)
                cashCard.strokeWidth = getDp(2)
            } else {
                cashCard.setStrokeColor(cashCard.getColor(R.color.black))
                cashCard.strokeWidth = getDp(1)
            }
            if (bankTransferPaymentItem != null && bankTransferPaymentItem.isChecked) {
                bankTransferCard.setStrokeColor(styleProvider.mainColor)
                bankTransferCard.strokeWidth = getDp(2)
            } else {
                bankTransferCard.setStrokeColor(bankTransferCard.getColor(R.color.black))
                bankTransferCard.strokeWidth = getDp(1)
            }
            run {
                // Picks the operator logo from the company settings. Two operator values share one
                // logo. A null operator leaves whatever image the view already shows.
                val icon = when (appPreferences.companyStorage.paymentOperator) {
                    OnlinePaymentOperator.TPAY -> R.drawable.logo_tpay
                    OnlinePaymentOperator.BLUE_MEDIA -> R.drawable.logo_blue_media
                    OnlinePaymentOperator.PRZELEWY24 -> R.drawable.logo_przelewy24
                    OnlinePaymentOperator.PRZELEWY24MARKETPLACE -> R.drawable.logo_przelewy24
                    OnlinePaymentOperator.ADYEN -> R.drawable.logo_adyen
                    OnlinePaymentOperator.MOLLIE -> R.drawable.logo_mollie
                    OnlinePaymentOperator.STRIPE -> R.drawable.logo_stripe
                    OnlinePaymentOperator.ALLINPAY -> R.drawable.logo_allinpay
                    OnlinePaymentOperator.TAP -> R.drawable.logo_tap
                    OnlinePaymentOperator.KEVIN -> R.drawable.logo_kevin
                    OnlinePaymentOperator.PAYMENNT -> R.drawable.logo_paymennt
                    OnlinePaymentOperator.THAWANI -> R.drawable.logo_thawani
                    OnlinePaymentOperator.PAYMOB -> R.drawable.logo_paymob
                    OnlinePaymentOperator.AREEBA -> R.drawable.logo_areeba
                    OnlinePaymentOperator.VIPPS -> R.drawable.logo_vipps
                    OnlinePaymentOperator.TELR -> R.drawable.logo_telr
                    OnlinePaymentOperator.COMGATE -> R.drawable.logo_comgate
                    OnlinePaymentOperator.VIVA -> R.drawable.logo_viva
                    OnlinePaymentOperator.MONTONIO -> R.drawable.logo_montonio
                    OnlinePaymentOperator.IMOJE -> R.drawable.logo_imoje
                    null -> null
                }
                icon?.let {
                    paymentOperatorLogo.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            it,
                        ),
                    )
                }
            }
        }

    private fun updatePaymentOptionsSpinner(orderSummaryItems: List<UiOrderSummaryItem>) =
        with(binding) {
            val onlinePaymentOptionsListItem =
                orderSummaryItems
                    .filterIsInstance<UiOnlinePaymentOptions>()
                    .firstOrNull()

            // The spinner section is shown only when a UiOnlinePaymentOptions item exists and is
            // visible. Its contents are rebuilt only when that item carries a stripePaymentCards
            // list.
            paymentOptionView.visibility =
                if (onlinePaymentOptionsListItem != null && onlinePaymentOptionsListItem.isVisible) {
                    VISIBLE
                } else {
                    GONE
                }

            onlinePaymentOptionsListItem?.stripePaymentCards?.let { onlinePaymentOptions ->
                val listener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        // The listener captures the list from this render, so the position indexes
                        // the same options the adapter was built from.
                        viewModel.onOnlinePaymentSpinnerItemSelected(onlinePaymentOptions[position])
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                }
                // The listener is detached while the adapter and selection are replaced, so this
                // setup does not report its own selection back to the view model. It is attached
                // again at the end.
                spinner.onItemSelectedListener = null
                val adapter = SpinnerOnlinePaymentOptionsAdapter(
                    context = root.context,
                    stripePaymentOptions = onlinePaymentOptions,
                )
                // The open arrow appears only when there are at least two options to choose from.
                icOpenSpinnerImage.visibility =
                    if (onlinePaymentOptions.size > 1) VISIBLE else GONE
                spinner.adapter = adapter
                spinnerHeader.text =
                    Spanny()
                        .append(getString(R.string.orderpaymentOption))
                        .append("*")
                styleProvider.styleTextViewWithMainColor(spinnerHeader)
                styleProvider.styleDrawableWithMainColor(icOpenSpinnerImage)

                // The selection is restored from the first option with isSelected set. With none
                // selected (index -1), the spinner keeps its default position.
                val selectedItem = onlinePaymentOptions.indexOfFirst { item ->
                    item.isSelected
                }

                if (selectedItem != -1) {
                    spinner.setSelection(selectedItem)
                }
                spinner.onItemSelectedListener = listener
            }
        }

    private fun setupConsentsRecyclerView() {
        // Returns without creating the adapter when the fragment has no context. One factory
        // builds each consent row type, and each inflates its binding into the parent it is given.
        val context = context ?: return
        consentsAdapter = ConsentsListAdapter(
            logoFactory = {
                ConsentLogoViewHolder(
                    ItemConsentLogoBinding.inflate(LayoutInflater.from(it.context), it, false),
                )
            },
            agreementFactory = {
                ConsentAgreementViewHolder(
                    ItemConsentAgreementBinding.inflate(
                        LayoutInflater.from(it.context),
                        it,
                        false,
                    ),
                    styleProvider,
                    context,
                    appPreferences,
                    onAgreementCheckboxClicked = viewModel::onAgreementCheckboxClicked,
                    onLoyaltyProgramRegulationsClicked = { viewModel.onLoyaltyProgramRegulationsClicked() },
                    onUrlClicked = { url -> onUrlClicked(url) },
                )
            },
            confirmButtonFactory = {
                ConsentConfirmButtonViewHolder(
                    ItemConsentConfirmButtonBinding.inflate(
                        LayoutInflater.from(it.context),
                        it,
                        false,
                    ),
                    styleProvider,
                    context,
                    confirmClicked = {},
                )
            },
        )
        binding.consentsRecyclerView.adapter = consentsAdapter
        // Clearing the item animator stops agreement rows from animating when their state changes.
        binding.consentsRecyclerView.itemAnimator = null
    }

    private fun updateConsentsRecycler(orderSummaryItems: List<UiOrderSummaryItem>) {
        // Only agreement items reach this adapter. When there are none, the list is hidden and the
        // adapter keeps its previous list.
        val consents = orderSummaryItems.filterIsInstance<ConsentItem.UiAgreement>()

        if (consents.isEmpty()) {
            binding.consentsRecyclerView.visibility = View.GONE
            return
        }

        binding.consentsRecyclerView.visibility = View.VISIBLE
        consentsAdapter.submitList(consents)
    }

    private fun updateEmailInputView(orderSummaryItems: List<UiOrderSummaryItem>) {
        val emailAddressItem = orderSummaryItems.filterIsInstance<UiEmailAddress>().firstOrNull()
        binding.addEmailLayout.visibility = if (emailAddressItem?.isVisible == true) VISIBLE else GONE

        // When the email field is shown, it gets the error state from the item, the required-field
        // hint and a 500 ms debounced listener that forwards the typed text to the view model.
        if (emailAddressItem != null && emailAddressItem.isVisible) {
            emailAddressItem?.let { checkEmailInputError(it, binding.addEmailLayout) }

            binding.addEmailLayout.hint = getString(
                R.string.required_template,
                getString(R.string.useremailAddress),
            )

            binding.addEmailLayout.requireEditText().afterTextChangedDebounce(
                viewLifecycleOwner.lifecycleScope,
                500L,
            ) {
                viewModel.onEmailInputTextChanged(it)
            }
        }
    }

    private fun checkEmailInputError(item: UiEmailAddress, addEmailLayout: TextInputLayout) {
        // The view model decides the error. A null error disables the error state and clears its
        // text, so an earlier message does not linger.
        when (item.error) {
            EmailInputError.InvalidInput -> {
                addEmailLayout.isErrorEnabled = true
                addEmailLayout.error = getString(R.string.globalerrorserrorInvalidData)
            }
            EmailInputError.Required -> {
                addEmailLayout.isErrorEnabled = true
                addEmailLayout.error = getString(R.string.globalerrorsinputRequired)
            }
            null -> {
                addEmailLayout.isErrorEnabled = false
                addEmailLayout.error = ""
            }
        }
    }

    fun onUrlClicked(url: String) {
        // Links that UrlHelper does not recognise are ignored. Otherwise the value it returns is
        // passed as isPdf, with the link itself as htmlContent.
        val urlInfo = UrlHelper.getUrlInfo(url) ?: return
        navigateToInformationClauseFragment(url, urlInfo)
    }

    private fun navigateToInformationClauseFragment(htmlContent: String, isPdf: Boolean) {
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections
                .actionOrderSummaryFragmentToInformationClauseFragment(
                    htmlContent,
                    isPdf,
                ),
        )
    }

    private fun updateSendOrderBottomLayout(orderSummaryItems: List<UiOrderSummaryItem>) =
        with(binding) {
            // Tapping anywhere on the bar, not just the button, notifies the view model.
            sendOrderLayout.root.setOnClickListener { viewModel.onSendOrderLayoutCLicked() }

            // The header is the amount-due text, a space, and an info icon drawn in the main
            // colour by CenteredImageSpan.
            sendOrderLayout.orderPriceHeader.text = Spanny(getString(orderSummaryFeature.getAmountDueText())).apply {
                append(getString(R.string.whiteSpace))
                append(
                    "",
                    CenteredImageSpan(
                        requireContext(),
                        R.drawable.ic_info,
                        mainColor = styleProvider.mainColor,
                    ),
                )
            }

            val orderSummaryLoyaltyPoints =
                orderSummaryItems.filterIsInstance<UiOrderSummaryLoyaltyPoints>().firstOrNull()
            // The points label and its icon are shown only when a UiOrderSummaryLoyaltyPoints item
            // exists. Without it, the hidden label holds a zero value.
            sendOrderLayout.loyaltyPoints.apply {
                text = getString(
                    R.string.loyaltyProgramplusPointsAbbreviation,
                    (orderSummaryLoyaltyPoints?.points ?: 0).formatWithGroupSeparators(appPreferences),
                )
                visibility = if (orderSummaryLoyaltyPoints != null) VISIBLE else GONE
            }

            sendOrderLayout.loyaltyPointsIcon.visibility =
                if (orderSummaryLoyaltyPoints != null) VISIBLE else GONE

            val expense = orderSummaryItems.filterIsInstance<UiExpense>().firstOrNull()
            // Missing prices count as zero. Both amounts are scaled with defaultPriceScale before
            // they are compared and formatted.
            val discountedTotalOrderPrice = expense?.discountedTotalOrderPrice ?: BigDecimal.ZERO
            val finalTotalPrice = expense?.totalOrderPrice ?: BigDecimal.ZERO
            val scaledTotalPrice = finalTotalPrice.defaultPriceScale()

            val totalPriceStrikeThrough = scaledTotalPrice.defaultPriceScale().formatCurrency(
                appPreferences,
            )
            val totalPrice = Spanny(totalPriceStrikeThrough).apply {
                setSpan(StrikethroughSpan(), 0, totalPriceStrikeThrough.length, 0)
            }
            val discountedPrice = discountedTotalOrderPrice.defaultPriceScale().formatCurrency(
                appPreferences,
            )
            // The discounted price is the headline figure and is shown whenever a UiExpense item
            // exists.
            sendOrderLayout.discountedPrice.apply {
                visibility = if (expense != null) VISIBLE else GONE
                text = discountedPrice
            }
            sendOrderLayout.oldTotalPrice.apply {
                // The struck-through old total appears only when the discounted price is lower.
                // For example, 120.00 and 99.50 show both, 120.00 and 120.00 show only the
                // headline, and a missing expense (0 against 0) shows neither.
                visibility = if (discountedTotalOrderPrice < scaledTotalPrice) VISIBLE else GONE
                text = totalPrice
            }

            val buttonNextInfo = orderSummaryItems.filterIsInstance<UiButtonNext>().firstOrNull()
            sendOrderLayout.buttonSendOrder.apply {
                // The feature hook styles the button first. isEnabled then follows the
                // UiButtonNext item, and a missing item disables it.
                orderSummaryFeature.handleButtonNextInfo(
                    button = this,
                    context = requireContext(),
                )
                isEnabled = buttonNextInfo?.isEnabled == true
                // The send handler is attached only while the button is enabled. It runs the same
                // validation chain as the adapter's order button.
                if (isEnabled) {
                    setOnClickListener {
                        onOrderButtonEventClicked()
                    }
                }
            }
        }

    private fun showSummaryBottomSheet() {
        // childFragmentManager ties the bottom sheet to this fragment's lifetime.
        OrderSummaryBottomSheetFragment.showNewInstance(childFragmentManager)
    }

    private fun navigateToConfirmationFragment(orderResult: UiOrderResult) {
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections
                .actionOrderSummaryFragmentToConfirmationFragment(orderResult),
        )
    }

    private fun handleSendOrderError(error: Throwable) = with(binding) {
        // Turns the screen into an error state. The progress bar is stopped, the list emptied, the
        // content and bottom bar hidden, and the error view given the send-failure message.
        viewModel.setProgressBarVisibility(false)
        orderSummaryRecyclerViewAdapter.submitList(emptyList())
        scrollView.visibility = GONE
        logOrderPurchaseEvent(FirebaseEventsResult.OK, null)
        errorHandler.makeError(error)
        sendOrderLayout.root.visibility = GONE
        errorView.setMessage(R.string.ordererrorssendOrderFailed, ErrorViewIcon.ERROR)
    }

    private fun navigateToSelectDeliveryMeals() {
        findNavController().safeNavigate(
            OrderSummaryFragmentDirections.actionOrderSummaryFragmentToSelectDeliveryMealsFragment(),
        )
    }

    private fun tryNavigateToStripePaymentFragment(orderResult: UiOrderResult) = with(orderResult) {
        // Navigation needs both price and environmentEnum. Without either, the payment-failed
        // dialog is shown instead.
        if (price != null && environmentEnum != null) {
            findNavController().safeNavigate(
                OrderSummaryFragmentDirections.actionOrderSummaryFragmentToStripePaymentFragment(
                    StripeData(
                        orderId = orderId,
                        price = price,
                        environmentEnum = environmentEnum,
                        email = email,
                        firstName = firstName,
                        lastName = lastName,
                        phone = phone,
                        newAccountOrder = createUser,
                    ),
                ),
            )
        } else {
            renderErrorDialog()
        }
    }

    private fun tryNavigateToAutoPayFragment(orderResult: UiOrderResult) = with(orderResult) {
        // All three identifiers must be non-blank, and price and environmentEnum non-null, before
        // AutoPayData is built. The !! operators below rely on these checks. Otherwise the
        // payment-failed dialog is shown.
        if (token.isNullOrBlank().not() &&
            acceptorId.isNullOrBlank().not() &&
            serviceId.isNullOrBlank().not() &&
            price != null &&
            environmentEnum != null
        ) {
            findNavController().safeNavigate(
                OrderSummaryFragmentDirections.actionOrderSummaryFragmentToAutoPayFragment(
                    AutoPayData(
                        token = token!!,
                        serviceId = serviceId!!,
                        acceptorId = acceptorId!!,
                        environmentEnum = environmentEnum,
                        amount = price,
                        email = email,
                        phoneNumber = phone,
                        orderId = orderId,
                        newAccountOrder = createUser,
                    ),
                ),
            )
        } else {
            renderErrorDialog()
        }
    }

    private fun renderErrorDialog() {
        // Logs a payment error with no provider. Confirming the dialog closes the activity with
        // RESULT_OK.
        logOrderPaymentEvent(FirebaseEventsResult.ERROR, null)
        AppDialog.makeConfirmationDialog(
            requireContext(),
            requireContext().getString(R.string.globalattention),
            requireContext().getString(R.string.ordererrorspaymentFailed),
            styleProvider.mainColor,
        ) {
            endActivityWithResult()
        }
    }

    private fun endActivityWithResult() {
        // Does nothing when the fragment is detached. Otherwise the activity closes and returns
        // Activity.RESULT_OK to its caller.
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun logOrderPaymentEvent(resultStatus: FirebaseEventsResult, provider: OnlinePaymentOperator?) {
        // The provider is sent as its enum name, or as a null entry when it is unknown.
        val bundle = bundleOf(
            "result" to resultStatus.name,
            "provider" to provider?.name,
        )
        firebaseAnalytics.logEvent(FirebaseEvents.ORDER_PAYMENT.value, bundle)
    }
}
