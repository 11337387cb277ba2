/*
 * Shows one order's details as a list and runs the actions a user can take from it: paying online,
 * ordering again, and opening a diet's or a pickup point's details. The fragment mostly observes
 * the view models, which expose fetch states, an item list and an event flow. Each observer
 * toggles the shared progress bar, reports errors through ErrorHandler, or starts navigation to
 * OrderActivity, the browser or another destination. Ordering again and paying online both raise
 * shouldNavigateToOrderActivity on Progress, so only a Success that follows such a request opens
 * the next screen. Stripe authentication starts from a view model event, and its result returns
 * through onActivityResult, which needs the Stripe instance that handle3DSecure creates.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.binaryfork.spanny.Spanny
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.Stripe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.navigateUpWithActivityHandling
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.base.ui.data.UserPanelStorage
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.view.errorview.ErrorViewIcon
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentOrderDetailsBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.autopay.ui.AutoPayViewModel
import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.chooseadiet.ui.model.UiChoseADiet
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.common.orders.network.model.list.NetworkRetryOrderResult
import pl.garrofen.feature.common.orders.network.model.orderdetails.NetworkChargeStripeResponse
import pl.garrofen.feature.deliveryaddress.feature.DeliveryAddressFeature
import pl.garrofen.feature.disabled.OrderDisabledBottomSheet
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.order.ui.OrderProvider
import pl.garrofen.feature.orderdetails.ui.orderdetails.adapter.OrderDetailsAdapter
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.ButtonType
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.UiOrderDetailsItems
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.OrderSummaryFragmentArgs
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.DietInfoHelperFeature
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult

/**
 * Acts as both adapter listeners, so the button and right-icon taps in list rows come back here as
 * buttonEventClicked and onRightIconClickListener.
 */
@AndroidEntryPoint(Fragment::class)
class OrderDetailsFragment :
    Hilt_OrderDetailsFragment(), ViewLifecycleOwner,
    OrderDetailsAdapter.ButtonClickListener,
    OrderDetailsAdapter.DietItemRightIconClickListener {

    /**
     * Owns the order data, the cart and diet fetches, the retry-order fetch and the event flow
     * this fragment collects.
     */
    private val viewModel by viewModels<OrderDetailsViewModel>()
    /**
     * Supplies the payment URL fetch state; it receives the order id only when the SetOrderId
     * event arrives.
     */
    private val autoPayViewModel by viewModels<AutoPayViewModel>()
    private val binding by viewBinding(FragmentOrderDetailsBinding::inflate)

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var userPanelStorage: UserPanelStorage

    @Inject
    lateinit var deliveryAddressFeature: DeliveryAddressFeature

    @Inject
    lateinit var dietInfoHelperFeature: DietInfoHelperFeature

    /**
     * Lazy, so it reads the arguments bundle on first use; requireArguments throws if the fragment
     * was created without one.
     */
    private val orderDetailsArgs: OrderDetailsFragmentArgs by lazy {
        OrderDetailsFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * Lazy because it reads injected fields, which are set only after Hilt injects the fragment.
     * The spinner callback is passed by position, between the named arguments.
     */
    private val orderDetailsAdapter by lazy {
        OrderDetailsAdapter(
            styleProvider = styleProvider,
            appPreferences = appPreferences,
            deliveryAddressFeature = deliveryAddressFeature,
            buttonClickListener = this,
            dietItemRightIconClickListener = this,
            dietInfoHelperFeature = dietInfoHelperFeature,
            viewModel::onlinePaymentSpinnerItemSelected,
            pickupPointNameClicked = this.viewModel::pickupPointNameClicked,
        )
    }

    // Set while a fetch is in progress so its success result triggers navigation only once
    private var shouldNavigateToOrderActivity = false

    /**
     * Stays null until handle3DSecure runs; until then onActivityResult forwards nothing.
     */
    private var stripe: Stripe? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * The items and fetch-state observers feed the lazily built adapter, so they can be registered
     * before the RecyclerView gets it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeItemsChanges()
        styleViews()
        setupToolbar()
        observeEvents()
        initRecyclerView()

        observeOrderDetails()
        observeDiscountDetails()
        observeRetryOrderFetchStatus()
        observePaymentUrlDataFetchStatus()
        observeDietDetails()
        observeOrderSummaryFetchStatus()

        viewModel.logOrderDetailsEvents()
    }

    /**
     * Runs on every resume, including a return from the browser or OrderActivity, so payment cards
     * are reloaded each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setupStripePaymentCards(orderDetailsArgs.orderId)
    }

    /**
     * Every result is forwarded once a Stripe instance exists; the view model decides from
     * requestCode and data whether it belongs to the payment step.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        stripe?.let {
            viewModel.handleActivityResult(requestCode, data, it)
        }
    }

    private fun observeItemsChanges() = observeBy(viewModel.items) { items ->
        renderOrderDetailsItemChanges(items = items)
    }

    /**
     * Renders each emission of viewModel.items, including the one that
     * renderOrderDetailsFetchState writes on Success.
     */
    private fun renderOrderDetailsItemChanges(items: UiOrderDetailsItems) {
        orderDetailsAdapter.submitList(items.uiItems)

    }

    private fun observeOrderDetails() = observeBy(viewModel.orderDetailsFetchState) { state ->
        renderOrderDetailsFetchState(state = state)
    }

    /**
     * Progress shows the bar, Success stores and shows the items, and Error reports the cause and
     * puts a message in the error view.
     */
    private fun renderOrderDetailsFetchState(state: FetchState<UiOrderDetailsItems>) {
        when (state) {
            is FetchState.Progress -> {
                binding.progressBar.isVisible = true
            }
            is FetchState.Success -> {
                binding.progressBar.isVisible = false
                viewModel.items.value = state.result
                orderDetailsAdapter.submitList(state.result.uiItems)
            }
            is FetchState.Error -> {
                binding.progressBar.isVisible = false
                errorHandler.makeError(state.cause)
                binding.errorView.setMessage(
                    R.string.ordererrorsdetailsFetchFailed,
                    ErrorViewIcon.ERROR
                )
            }
        }
    }

    private fun observeDietDetails() {
        observeBy(viewModel.fetchDiets) { fetchDietsStatus ->
            renderDietsFetchStatus(fetchDietsStatus)
        }
    }

    /**
     * Only Success has an effect: the fetched diets are stored on the view model, and Progress and
     * Error leave the screen unchanged.
     */
    private fun renderDietsFetchStatus(status: FetchState<List<UiChoseADiet>>) {
        when (status) {
            is FetchState.Progress -> Unit
            is FetchState.Success -> viewModel.dietList = status.result
            is FetchState.Error -> Unit
        }
    }

    private fun observeDiscountDetails() {
        observeBy(viewModel.fetchCartDataWithAdditions, ::renderCartDataFetchStatus)
    }

    /**
     * Success and Error both reset multipleDietsClicked, so the flag is cleared however the cart
     * fetch ends.
     */
    private fun renderCartDataFetchStatus(status: FetchState<List<OrderProvider.CartDataWithAdditions>>) {
        when (status) {
            is FetchState.Progress -> binding.progressBar.isVisible = true
            is FetchState.Success -> {
                binding.progressBar.isVisible = false
                viewModel.onCartDataFetchSuccess(cartResult = status.result)
                viewModel.multipleDietsClicked = false
            }
            is FetchState.Error -> {
                binding.progressBar.isVisible = false
                viewModel.multipleDietsClicked = false
                errorHandler.makeError(status.cause)
                binding.errorView.setMessage(
                    R.string.globalerrorsunexpected,
                    ErrorViewIcon.ERROR
                )
            }
        }
    }

    private fun observeOrderSummaryFetchStatus() {
        observeBy(viewModel.orderSummaryLiveData, ::renderOrderSummaryFetchStatus)
    }

    /**
     * Every emission opens the order summary; the pair holds the shopping cart entries first and
     * the additions second.
     */
    private fun renderOrderSummaryFetchStatus(status: Pair<List<ShoppingCartData>, List<UiAddition>>) {
        navigateToOrderSummary(status.first, status.second)
    }

    private fun observeRetryOrderFetchStatus() {
        observeBy(viewModel.fetchRetryOrder) { status ->
            renderRetryOrderFetchStatus(status)
        }
    }

    private fun renderRetryOrderFetchStatus(status: FetchState<NetworkRetryOrderResult>) {
        when (status) {
            is FetchState.Progress -> {
                // The same flag is raised by the payment URL fetch, so the first Success from
                // either fetch after a Progress clears it.
                binding.progressBar.isVisible = true
                shouldNavigateToOrderActivity = true
            }
            is FetchState.Success -> {
                binding.progressBar.isVisible = false
                // The additions are stored before the branch, so they are on the view model on
                // both the single-diet and the multi-diet path.
                viewModel.additions = status.result.additions
                if (shouldNavigateToOrderActivity) {
                    shouldNavigateToOrderActivity = false
                    // With two or more diets the view model handles the repeat; with zero or one,
                    // OrderActivity opens with diet configuration arguments.
                    if (viewModel.getNumberOfDietsInOrder() > 1) {
						viewModel.onRepeatMultipleDietsClicked()
					} else {
                        val dietConfigurationFragmentArgs =
                            viewModel.getDietConfigurationFragmentArgs()
                        // All seven extra keys are written and only one has a value; casting null
                        // to Parcelable? selects the Parcelable overload of putExtra.
                        val intent = Intent(requireContext(), OrderActivity::class.java).apply {
                            putExtra(DIET_CONFIGURATION_FRAGMENT_ARGS, dietConfigurationFragmentArgs)
                            putExtra(ORDER_SUMMARY_FRAGMENT_ARGS, null as Parcelable?)
                            putExtra(AUTO_PAY_DATA, null as Parcelable?)
                            putExtra(MENU_PREVIEW_ARGS, null as Parcelable?)
                            putExtra(CHOOSE_DELIVERY_ADDRESS_ARGS, null as Parcelable?)
                            putExtra(CHOOSE_CALORIC_ARGS, null as Parcelable?)
                            putExtra(DIET_DETAILS_ARGS, null as Parcelable?)
                        }
                        // Started from the activity, so the result reaches the activity's
                        // onActivityResult with ORDER_ACTIVITY_REQUEST_CODE, not this fragment's.
                        requireActivity().startActivityForResult(intent, OrderActivity.ORDER_ACTIVITY_REQUEST_CODE)
                    }
                }
            }
            is FetchState.Error -> {
                binding.progressBar.isVisible = false
                errorHandler.makeError(status.cause)
            }
        }
    }

    private fun navigateToOrderSummary(
        shoppingCartData: List<ShoppingCartData>,
        additions: List<UiAddition>
    ) {
        // If no delivery method is found, nothing opens and no error is shown.
        viewModel.findDeliveryMethod()?.let { deliveryMethod ->
            val point = viewModel.findUiOrderPickupPoint()

            val deliveryData = viewModel.getSelectedDeliveryAddressData()
            // Arguments for a repeat order: testOrder is false and selectedDaysAsString is empty,
            // while the carts, additions, address and delivery method come from the current order.
            val orderSummaryFragmentArgs = OrderSummaryFragmentArgs(
                testOrder = false,
                additions = additions,
                selectedDaysAsString = emptyList(),
                selectedDeliveryAddressData = deliveryData,
                shoppingCart = shoppingCartData,
                deliveryMethod = deliveryMethod,
                pickupPoint = PickupPointMapper.mapToUiPickupPoint(point),
            )
            // Same seven-key layout as in the retry path, with only the order summary arguments
            // set.
            val intent = Intent(requireContext(), OrderActivity::class.java).apply {
                putExtra(ORDER_SUMMARY_FRAGMENT_ARGS, orderSummaryFragmentArgs)
                putExtra(DIET_CONFIGURATION_FRAGMENT_ARGS, null as Parcelable?)
                putExtra(AUTO_PAY_DATA, null as Parcelable?)
                putExtra(MENU_PREVIEW_ARGS, null as Parcelable?)
                putExtra(CHOOSE_DELIVERY_ADDRESS_ARGS, null as Parcelable?)
                putExtra(CHOOSE_CALORIC_ARGS, null as Parcelable?)
                putExtra(DIET_DETAILS_ARGS, null as Parcelable?)
            }
            requireActivity().startActivityForResult(intent, OrderActivity.ORDER_ACTIVITY_REQUEST_CODE)
        }
    }

    private fun observePaymentUrlDataFetchStatus() {
        observeBy(autoPayViewModel.paymentUrlDataFetchState) {
            renderPaymentUrlDataFetchStatus(it)
        }
    }

    /**
     * Error logs a failed payment event with no provider, whatever state the navigation flag is
     * in.
     */
    private fun renderPaymentUrlDataFetchStatus(status: FetchState<UiOrderResult>) {
        when (status) {
            is FetchState.Progress -> {
                binding.progressBar.isVisible = true
                shouldNavigateToOrderActivity = true
            }
            is FetchState.Success -> {
                binding.progressBar.isVisible = false
                if (shouldNavigateToOrderActivity) {
                    shouldNavigateToOrderActivity = false
                    checkPaymentOperator(uiOrderResult = status.result)
                }
            }
            is FetchState.Error -> {
                binding.progressBar.isVisible = false
                logOrderPaymentEvent(result = FirebaseEventsResult.ERROR, provider = null)
                errorHandler.makeError(status.cause)
            }
        }
    }

    /**
     * The when covers the enum and null: the listed operators open the payment URL in a browser,
     * the operator paid through AutoPayData goes to OrderActivity, and null shows the error
     * dialog.
     */
    private fun checkPaymentOperator(uiOrderResult: UiOrderResult) {
        val paymentOperator = uiOrderResult.paymentOperator
        when (paymentOperator) {
            OnlinePaymentOperator.TPAY,
            OnlinePaymentOperator.PRZELEWY24,
            OnlinePaymentOperator.PRZELEWY24MARKETPLACE,
            OnlinePaymentOperator.ADYEN,
            OnlinePaymentOperator.MOLLIE,
            OnlinePaymentOperator.STRIPE,
            OnlinePaymentOperator.ALLINPAY,
            OnlinePaymentOperator.TAP,
            OnlinePaymentOperator.KEVIN,
            OnlinePaymentOperator.PAYMENNT,
            OnlinePaymentOperator.THAWANI,
            OnlinePaymentOperator.PAYMOB,
            OnlinePaymentOperator.AREEBA,
            OnlinePaymentOperator.VIPPS,
            OnlinePaymentOperator.TELR,
            OnlinePaymentOperator.COMGATE,
            OnlinePaymentOperator.VIVA,
            OnlinePaymentOperator.MONTONIO,
            OnlinePaymentOperator.IMOJE,
            -> tryOpenBrowserWithPaymentUrl(
                paymentUrl = uiOrderResult.onlineUrl,
                paymentOperator = paymentOperator
            )
            OnlinePaymentOperator.BLUE_MEDIA -> {
                // token, acceptorId and serviceId must be non-blank, and price and environmentEnum
                // non-null, while email and phone are passed as they are. For example, a token of
                // "  " is blank, so autoPayData is null and the error dialog appears.
                val autoPayData = if (uiOrderResult.token.isNullOrBlank().not() &&
                    uiOrderResult.acceptorId.isNullOrBlank().not() &&
                    uiOrderResult.serviceId.isNullOrBlank().not() &&
                    uiOrderResult.price != null &&
                    uiOrderResult.environmentEnum != null
                ) {
                    AutoPayData(
                        token = uiOrderResult.token,
                        serviceId = uiOrderResult.serviceId,
                        acceptorId = uiOrderResult.acceptorId,
                        environmentEnum = uiOrderResult.environmentEnum,
                        amount = uiOrderResult.price,
                        email = uiOrderResult.email,
                        phoneNumber = uiOrderResult.phone,
                        orderId = uiOrderResult.orderId,
                        newAccountOrder = false,
                    )
                } else {
                    null
                }
                if (autoPayData == null) {
                    renderErrorDialog()
                } else {
                    // The navigation action takes seven nullable arguments; only the second, the
                    // auto-pay data, is set.
                    findNavController().safeNavigate(
                        OrderDetailsFragmentDirections.actionOrderDetailsFragmentToOrderActivity(
                            null,
                            autoPayData,
                            null,
                            null,
                            null,
                            null,
                            null,
                        )
                    )
                }
            }
            null -> renderErrorDialog()
        }
    }

    private fun tryOpenBrowserWithPaymentUrl(
        paymentUrl: String?,
        paymentOperator: OnlinePaymentOperator?
    ) {
        // A null URL is treated like a failed payment: an ERROR event is logged and the dialog is
        // shown.
        if (paymentUrl == null) renderErrorDialog() else {
            createActionViewIntent(url = paymentUrl, paymentOperator = paymentOperator)
        }
    }

    /**
     * Logs an ERROR payment event with no provider, then shows an attention dialog whose dismissal
     * does nothing else.
     */
    private fun renderErrorDialog() {
        logOrderPaymentEvent(result = FirebaseEventsResult.ERROR, provider = null)
        AppDialog.makeConfirmationDialog(
            context = requireContext(),
            title = requireContext().getString(R.string.globalattention),
            message = requireContext().getString(R.string.ordererrorspaymentFailed),
            buttonTextColor = styleProvider.mainColor,
            onDismiss = {}
        )
    }

    /**
     * Logs a successful payment event with the operator and the view model's redirect events
     * before handing the URL to ACTION_VIEW.
     */
    private fun createActionViewIntent(url: String, paymentOperator: OnlinePaymentOperator?) {
        logOrderPaymentEvent(result = FirebaseEventsResult.OK, provider = paymentOperator)
        viewModel.logPaymentRedirectEvents()
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    private fun logOrderPaymentEvent(
        result: FirebaseEventsResult,
        provider: OnlinePaymentOperator?
    ) {
        // The event carries the result enum name and the operator's name; with a null provider the
        // value in the bundle is null.
        val bundle = bundleOf(
            "result" to result.name,
            "provider" to provider?.name,
        )
        firebaseAnalytics.logEvent(FirebaseEvents.ORDER_PAYMENT.value, bundle)
    }

    /**
     * ONLINE_PAYMENT starts the payment URL flow through the view model. ORDER_AGAIN first checks
     * the company setting that can block repeat orders.
     */
    override fun buttonEventClicked(buttonType: ButtonType) {
        when (buttonType) {
            ButtonType.ONLINE_PAYMENT -> viewModel.onlinePaymentClicked(orderId = orderDetailsArgs.orderId)
            ButtonType.ORDER_AGAIN -> {
                if (appPreferences.companyStorage.continueOrdersDisabled) {
                    OrderDisabledBottomSheet.showNewInstance(parentFragmentManager)
                } else {
                    logOrderSelectedEvent(FirebaseEvents.REPEAT_ORDER_SELECTED.value)
                    viewModel.logRetryOrderEvent()
                    // Starts the retry-order fetch whose states arrive in
                    // renderRetryOrderFetchStatus.
                    viewModel.setRetryOrderQuery(orderDetailsArgs.orderId)
                }
            }
        }
    }

    private fun logOrderSelectedEvent(event: String) {
        // The event is logged with an empty bundle, so only its name is recorded.
        val bundle = bundleOf()
        firebaseAnalytics.logEvent(event, bundle)
    }

    /**
     * Opens the diet details screen for the tapped diet, passing the company order id from this
     * screen's arguments.
     */
    override fun onRightIconClickListener(orderId: Long, orderDietId: Long, dietOwnerName: String) {
        val directions =
            OrderDetailsFragmentDirections.actionOrderDetailsFragmentToDietDetailsFragment(
                orderId,
                orderDietId,
                dietOwnerName,
                true,
                orderDetailsArgs.companyOrderId,
            )
        findNavController().safeNavigate(directions)
    }

    private fun initRecyclerView() {
        with(binding.recyclerview) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = orderDetailsAdapter
        }
    }

    /**
     * The title is the order-number label, a space and companyOrderId; for example, an id of 1234
     * gives the label followed by " 1234".
     */
    private fun setupToolbar() = with(binding.toolbar) {
        setOnLeftActionClick(this@OrderDetailsFragment::navigateUp)

        val orderNumber = Spanny(requireContext().getString(R.string.orderorderNumber))
            .append(" ")
            .append(orderDetailsArgs.companyOrderId.toString())
            .toString()

        setToolbarTitle(orderNumber)
    }

    private fun observeEvents() {
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and starts again with the next view.
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is OrderDetailsViewModel.OrderDetailsEvent.MakeApiError -> {
                    errorHandler.makeError(event.error)
                }
                is OrderDetailsViewModel.OrderDetailsEvent.RenderProgressBar -> {
                    binding.progressBar.isVisible = event.isVisible
                }
                is OrderDetailsViewModel.OrderDetailsEvent.UpdatePaymentCardItems -> {
                    // The payment card items are paired with this order's id before they go back
                    // to the view model as a query.
                    viewModel.setQuery(orderDetailsArgs.orderId to event.items)
                }
                is OrderDetailsViewModel.OrderDetailsEvent.Handle3DSecure -> {
                    handle3DSecure(event.result)
                }
                is OrderDetailsViewModel.OrderDetailsEvent.MakeError -> {
                    errorHandler.makeError(event.message)
                }
                OrderDetailsViewModel.OrderDetailsEvent.SetOrderId -> {
                    // Gives the auto-pay view model the order id, which its payment URL fetch
                    // uses.
                    autoPayViewModel.setOrderId(orderDetailsArgs.orderId)

                }
                OrderDetailsViewModel.OrderDetailsEvent.ShowConfirmationDialog -> {
                    showConfirmationDialog()
                }
                is OrderDetailsViewModel.OrderDetailsEvent.NavigateToPickupPointDetails -> {
                    navigateToPickupPointDetails(event.args)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Both the public key and the client secret are required; if either is missing, an error is
     * shown and no Stripe instance is created.
     */
    private fun handle3DSecure(result: NetworkChargeStripeResponse?) {
        val stripePublicKey = result?.stripePublicKey
        val clientSecret = result?.clientSecret
        if (stripePublicKey == null || clientSecret == null) {
            errorHandler.makeError(R.string.ordererrorspaymentFailed)
            return
        }

        viewModel.logStripePaymentAuthenticationEvents()

        // Each call replaces the previous Stripe instance, and onActivityResult uses the most
        // recent one.
        context?.let {
            stripe = Stripe(it, stripePublicKey)
            stripe?.handleNextActionForPayment(this, clientSecret)
        }
    }

    private fun navigateUp() {
        findNavController().navigateUpWithActivityHandling(this)
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleProgressBar(binding.progressBar)
    }

    /**
     * Dismissing the dialog leaves the screen by navigating up.
     */
    private fun showConfirmationDialog() {
        context?.let {
            AppDialog.makeConfirmationDialog(
                context = it,
                title = it.getString(R.string.orderpaymentConfirm),
                message = it.getString(R.string.orderpaymentConfirmMessage),
                buttonTextColor = styleProvider.mainColor,
                onDismiss = { navigateUp() })
        }
    }

    /**
     * The pickup point comes from the event sent by the view model after a pickup point name is
     * tapped in the list.
     */
    private fun navigateToPickupPointDetails(args: UiPickupPoint) {
        val directions: OrderDetailsFragmentDirections.ActionOrderDetailsFragmentToPickupPointDetailsFragment =
            OrderDetailsFragmentDirections.actionOrderDetailsFragmentToPickupPointDetailsFragment(args)
        findNavController().safeNavigate(directions)
    }

    /**
     * Extra keys for OrderActivity intents; every intent built here writes all seven of them.
     */
    companion object {
        const val CHOOSE_CALORIC_ARGS: String = "chooseCaloricArgs"
        const val CHOOSE_DELIVERY_ADDRESS_ARGS: String = "chooseADeliveryAddressArgs"
        const val MENU_PREVIEW_ARGS: String = "menuPreviewFragmentArgs"
        const val DIET_CONFIGURATION_FRAGMENT_ARGS: String = "dietConfigurationFragmentArgs"
        const val ORDER_SUMMARY_FRAGMENT_ARGS: String = "orderSummaryFragmentArgs"
        const val AUTO_PAY_DATA: String = "autoPayData"
        const val DIET_DETAILS_ARGS: String = "dietDetailsArgs"
    }
}
