/*
 * Runs an order's online payment screen. It loads the available payment gateways into an
 * APGatewayCategoriesView, takes the method and parameters the user picks, and passes them to
 * AutoPayViewModel. The view model's paymentDataFetchState decides the next step: a result with a
 * URL opens the transaction screen, and a result without one asks the SDK for the transaction
 * status, whose callback shows a success or error dialog. APConfig is built once from the
 * navigation arguments in setCallback, and every later SDK call reads it. Google Pay data, scanned
 * card data and camera permission arrive through the deprecated activity-result and permission
 * callbacks.
 */
package pl.garrofen.feature.autopay.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import com.bugfender.sdk.Bugfender
import com.bumptech.glide.Glide
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.teldator.autopay.sdk.Autopay
import pl.teldator.autopay.sdk.callbacks.APGatewayListCallback
import pl.teldator.autopay.sdk.callbacks.APTransactionCallback
import pl.teldator.autopay.sdk.model.APConfig
import pl.teldator.autopay.sdk.model.APError
import pl.teldator.autopay.sdk.model.APEvent
import pl.teldator.autopay.sdk.model.APResult
import pl.teldator.autopay.sdk.model.APTransactionData
import pl.teldator.autopay.sdk.model.enums.APResultEnum
import pl.teldator.autopay.sdk.model.exceptions.APConfigurationException
import pl.teldator.autopay.sdk.model.gateway.items.APGateway
import pl.teldator.autopay.sdk.views.base.APOperatorsAndCertsView
import pl.teldator.autopay.sdk.views.categories.APGatewayCategoriesView
import pl.teldator.autopay.sdk.views.categories.APGatewayCategoriesViewCallback
import pl.garrofen.R
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentAutoPayBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.autopay.ui.model.UiPaymentResult
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.OnFragmentInteractionListener
import pl.garrofen.utils.formatCurrency
import timber.log.Timber
import javax.inject.Inject

/**
 * Dialogs confirming the outcome or a cancellation end in finishActivityAndNavigateToMyDiet, which
 * leaves the host activity.
 */
@AndroidEntryPoint(Fragment::class)
class AutoPayFragment : Hilt_AutoPayFragment(), ViewLifecycleOwner, OnFragmentInteractionListener {

    private val binding by viewBinding(FragmentAutoPayBinding::inflate)

    private val viewModel by viewModels<AutoPayViewModel>()

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    /**
     * Assigned in setCallback and read by every Autopay(config) call, so it must be set before the
     * gateway list or the fetch state is handled.
     */
    private lateinit var config: APConfig
    /**
     * Kept on the fragment only to choose the BLIK dialog texts; analytics reads
     * viewModel.paymentMethod instead.
     */
    private var selectedPaymentMethod: AutoPayPaymentMethod? = null
    /**
     * Nullable reference to the same view as binding.gatewayCategories, so a permission result
     * that arrives before setCallback does nothing.
     */
    private var gatewayCategoriesView: APGatewayCategoriesView? = null

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var orderSummaryFeature: OrderSummaryFeature

    /**
     * Lazy, so the arguments are read on first use, after the fragment has been created with its
     * bundle.
     */
    private val autoPayFragmentArgs by lazy { AutoPayFragmentArgs.fromBundle(requireArguments()) }
    private val autoPayData by lazy { autoPayFragmentArgs.autoPayData }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * Order matters: styleViews hides the form before setCallback starts the gateway request, and
     * config exists before the fetch state is observed, so an immediate Success without a URL can
     * already build Autopay(config).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvents()
        styleViews()
        setCallback()
        observePaymentDataFetchState()
    }

    private fun observeEvents() {
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and no dialog is shown without a view.
        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    AutoPayViewModel.AutoPayEvent.ShowCancelDialog -> showCancelDialog()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observePaymentDataFetchState() {
        observeBy(viewModel.paymentDataFetchState, ::renderPaymentDataFetchState)
    }

    /**
     * Progress needs no work here because the pay handlers already swap the form for the progress
     * bar. A Success without a URL falls back to a status query whose answer reaches
     * transactionStatus.
     */
    internal fun renderPaymentDataFetchState(status: FetchState<UiPaymentResult>) {
        when (status) {
            is FetchState.Progress -> {
            }
            is FetchState.Success -> {
                if (status.result.url != null) {
                    binding.progressBar.visibility = View.GONE
                    startTransactionActivity(status.result)
                } else {
                    Autopay(config).getTransactionStatus(
                        transactionStatus,
                        autoPayData.orderId.toString()
                    )
                }
            }
            is FetchState.Error -> {
                binding.progressBar.visibility = View.GONE
                binding.scrollView.visibility = View.GONE
                showErrorDialog()
            }
        }
    }

    /**
     * Receives the answer to the status query made when the payment data has no URL. onEvent is
     * ignored.
     */
    private val transactionStatus = object : APTransactionCallback {

        override fun onTransactionResult(result: APResult) {
            showTransactionResult(result.result)
        }

        override fun onError(error: APError) {
            // Nothing is logged or shown if the fragment is no longer attached to a context.
            context?.let { context ->
                Timber.d("${context.getString(R.string.globalblumediaBugfenderTag)} ${error.error} + ${error.message}")

                firebaseCrashlytics.recordException(GetGatewayListError())
                // The SDK error code becomes the Crashlytics key, with the message as its value.
                firebaseCrashlytics.setCustomKey(error.error.toString(), error.message)
                Bugfender.d(context.getString(R.string.globalblumediaBugfenderTag), "${error.error} -> ${error.message}")
                activity?.let {
                    Toast.makeText(
                        it,
                        context.getString(R.string.globalerrorsunexpected),
                        Toast.LENGTH_LONG
                    ).show()
                    // Clicks the SDK's change-payment-form button so the user is back at method
                    // selection.
                    backPressed()
                }
            }
        }

        override fun onEvent(event: APEvent) {
        }
    }

    private fun setCallback() {
        // Token, service, acceptor and environment all come from the navigation arguments.
        config = APConfig(
            autoPayData.token,
            autoPayData.serviceId,
            autoPayData.acceptorId,
            autoPayData.environmentEnum
        )

        config.googlePayMerchantId = "YOUR_GOOGLE_PAY_MERCHANT_ID"

        // Each pay handler copies the SDK parameters, adds the customer email if one is set, and
        // sends them to the view model; its answer comes back through paymentDataFetchState.
        binding.gatewayCategories.setCallback(object : APGatewayCategoriesViewCallback {

            override fun onCategorySelected(gatewayTypeEnum: APGateway.APGatewayTypeEnum) {
                smoothScrollView()
            }

            override fun onCategoryDeselected() {
            }

            override fun onBlikPayClick(gateway: APGateway, params: MutableMap<String, String>) {
                selectedPaymentMethod = AutoPayPaymentMethod.BLIK
                // toMutableMap makes a new map, so adding the email leaves the SDK's own map
                // unchanged.
                val mapParams = params.toMutableMap()
                // A blank email such as "" or "  " leaves the CustomerEmail key out entirely.
                if (autoPayData.email.isNotBlank()) {
                    mapParams["CustomerEmail"] = autoPayData.email
                }
                // Unlike the bank and card handlers, this one leaves the form visible and does not
                // show the progress bar.
                viewModel.setPaymentData(
                    orderId = autoPayData.orderId,
                    paymentMethod = AutoPayPaymentMethod.BLIK,
                    params = mapParams
                )
            }

            override fun onBankTransferPayClick(
                gateway: APGateway,
                params: MutableMap<String, String>
            ) {
                selectedPaymentMethod = AutoPayPaymentMethod.BANK
                val mapParams = params.toMutableMap()
                if (autoPayData.email.isNotBlank()) {
                    mapParams["CustomerEmail"] = autoPayData.email
                }
                viewModel.setPaymentData(
                    orderId = autoPayData.orderId,
                    paymentMethod = AutoPayPaymentMethod.BANK,
                    params = mapParams
                )
                // The form stays hidden until the fetch state either navigates away or shows the
                // error dialog.
                binding.scrollView.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPaymentCardPayClick(
                gateway: APGateway,
                params: MutableMap<String, String>
            ) {
                selectedPaymentMethod = AutoPayPaymentMethod.CARD
                val mapParams = params.toMutableMap()
                if (autoPayData.email.isNotBlank()) {
                    mapParams["CustomerEmail"] = autoPayData.email
                }
                viewModel.setPaymentData(
                    orderId = autoPayData.orderId,
                    paymentMethod = AutoPayPaymentMethod.CARD,
                    params = mapParams
                )
                binding.scrollView.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }
        })

        // Stored before the request starts so the permission callback can reach the card view.
        gatewayCategoriesView = binding.gatewayCategories
        getGatewayList(binding.gatewayCategories)
    }

    private fun smoothScrollView() {
        // Posting waits for a layout pass so choosePaymentForm.top is measured; the null check
        // skips the scroll if the view was destroyed before the runnable runs.
        binding.scrollView.post {
            if (view == null) {
                return@post
            }
            // With the form's top at 640 px, the scroll view moves to y = 640 and the form sits at
            // the top of the screen.
            binding.scrollView.smoothScrollTo(0, binding.choosePaymentForm.top)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than TRANSACTION_RESULT_CANCELED for this request resets the SDK views;
        // a cancelled result leaves them as they were, because no other branch matches this
        // request code.
        if (requestCode == TRANSACTION_ACTIVITY_REQUEST && resultCode != TRANSACTION_RESULT_CANCELED) {
            binding.gatewayCategories.resetAllViewsState()
        } else if (requestCode == 9101) {
            // Google Pay payment data result
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                // getFromIntent can return null even with RESULT_OK, which the else branch reports
                // with a toast.
                val paymentData = PaymentData.getFromIntent(data)
                if (paymentData != null) {
                    // The gateway comes from the Google Pay view, since the result intent carries
                    // only the payment data.
                    val selectedGateway = binding.gatewayCategories.googlePayView.gateway
                    val googleAuthJson = paymentData.toJson()
                    startTransactionActivityFromGooglePay(selectedGateway, googleAuthJson)
                } else {
                    activity?.let {
                        Toast.makeText(it, R.string.globalerrorsunexpected, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        } else if (requestCode == 9102 && data != null) {
            // Scanned card data result
            binding.gatewayCategories.paymentCardView.setCardData(data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Camera permission request for the card OCR reader
        if (requestCode == 9200 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only a granted first permission opens the reader; a denial or an empty result does
            // nothing.
            gatewayCategoriesView?.paymentCardView?.showCardOcrReader()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun getGatewayList(gatewayCategories: APGatewayCategoriesView) {
        try {
            Autopay(config).getGatewayList(object : APGatewayListCallback {

                override fun onDataReceived(gatewayList: List<APGateway>) {
                    // When detached, setData is skipped as well, so the categories view stays
                    // empty.
                    if (context == null) {
                        return
                    }

                    // Ids are widened to Long so they compare equal to the Long constant
                    // GOOGLE_PAY_GATEWAY_ID.
                    val gatewaysIds = gatewayList.map { it.gatewayId.toLong() }
                    if (gatewaysIds.contains(GOOGLE_PAY_GATEWAY_ID)) {
                        // With Google Pay available, the form is shown only when
                        // verifyGooglePayIsReady answers, not here.
                        addGooglePayToPartnersMarks()
                    } else if (view != null) {
                        binding.progressBar.visibility = View.GONE
                        binding.choosePaymentForm.visibility = View.VISIBLE
                        binding.gatewayCategories.visibility = View.VISIBLE
                    }

                    // Runs in both branches, even when the view was already gone in the else
                    // branch.
                    gatewayCategories.setData(gatewayList, config)
                }

                override fun onError(error: APError) {
                    // When the view is gone, logging, the toast and navigation are all skipped.
                    context?.let { context ->
                        if (view == null) {
                            return@let
                        }
                        binding.progressBar.visibility = View.GONE
                        Timber.d("${context.getString(R.string.globalblumediaBugfenderTag)} ${error.error} + ${error.message}")

                        firebaseCrashlytics.recordException(GetGatewayListError())
                        firebaseCrashlytics.setCustomKey(error.error.toString(), error.message)
                        Bugfender.d(context.getString(R.string.globalblumediaBugfenderTag), "${error.error} -> ${error.message}")
                        activity?.let {
                            Toast.makeText(it, R.string.globalerrorsunexpected, Toast.LENGTH_LONG)
                                .show()
                            // Leaves this screen, because no payment method can be offered without
                            // a gateway list.
                            findNavController().popBackStack()
                        }
                    }
                }
            }, gatewayCategories)
        } catch (ex: APConfigurationException) {
            // ex.message may be null, so the setCustomKey call falls back to the localized problem
            // text.
            context?.let { context ->
                Timber.d(ex, context.getString(R.string.ordererrorsgetGatewayListProblem))

                firebaseCrashlytics.recordException(GetGatewayListError())
                firebaseCrashlytics.setCustomKey(
                    ex.cause.toString(),
                    ex.message ?: context.getString(R.string.ordererrorsgetGatewayListProblem)
                )
                Bugfender.d(context.getString(R.string.globalblumediaBugfenderTag), "${ex.cause} -> ${ex.message}")
                activity?.let {
                    Toast.makeText(it, R.string.globalerrorsunexpected, Toast.LENGTH_LONG).show()
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Does nothing if the host activity is finishing or destroyed or the view is gone, since the
     * SDK check needs a live activity.
     */
    private fun addGooglePayToPartnersMarks() {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed || view == null) {
            return
        }

        // Captured before the asynchronous check so the callback updates this view's binding.
        val fragmentBinding = binding
        // resultData is not read: the form is revealed whether or not Google Pay reports ready.
        Autopay(config).verifyGooglePayIsReady(activity) { resultData ->
            fragmentBinding.progressBar.visibility = View.GONE
            fragmentBinding.choosePaymentForm.visibility = View.VISIBLE
            fragmentBinding.gatewayCategories.visibility = View.VISIBLE

            // Walks the SDK view tree by position; if the layout differs, the safe casts give null
            // and the mark is not set.
            val goodGatewayView = fragmentBinding.gatewayCategories.getChildAt(0) as? ViewGroup
            val apPartnersAndCertsView =
                goodGatewayView?.getChildAt(5) as? APOperatorsAndCertsView

            context?.let { context ->
                apPartnersAndCertsView?.partnersMarksImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.bm_google_pay_mark
                    )
                )
            }
        }
    }

    /**
     * Hands the view model's result, the order arguments and viewModel.paymentMethod to the
     * transaction screen.
     */
    private fun startTransactionActivity(uiPaymentResult: UiPaymentResult) {
        val direction = AutoPayFragmentDirections.actionAutoPayFragmentToAutoPayTransactionFragment(
            uiPaymentResult,
            autoPayData,
            viewModel.paymentMethod
        )
        findNavController().safeNavigate(direction)
    }

    private fun startTransactionActivityFromGooglePay(
        gateway: APGateway,
        googlePayPaymentToken: String
    ) {
        // The Google Pay JSON is reduced to the token the SDK expects before being sent as
        // PaymentToken.
        val params = mutableMapOf<String, String>().apply {
            put("GatewayID", gateway.gatewayId.toString())
            put(
                "PaymentToken",
                APTransactionData.extractPaymentTokenFromGooglePayPaymentToken(
                    googlePayPaymentToken
                )
            )
            if (autoPayData.email.isNotBlank()) {
                put("CustomerEmail", autoPayData.email)
            }
        }
        // From here it follows the same path as the card handler: the view model fetches the
        // payment data and the progress bar replaces the form.
        selectedPaymentMethod = AutoPayPaymentMethod.GOOGLE_PAY
        viewModel.setPaymentData(
            orderId = autoPayData.orderId,
            paymentMethod = AutoPayPaymentMethod.GOOGLE_PAY,
            params = params
        )
        binding.scrollView.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * The status callback can arrive after the fragment was removed; then an OrderActivity host is
     * simply finished and no dialog is shown.
     */
    private fun showTransactionResult(result: APResultEnum?) {
        if (!isAdded) {
            val activity = activity
            if (activity is OrderActivity) {
                activity.finish()
            }
            return
        }

        binding.scrollView.visibility = View.GONE

        when (result) {
            // PENDING counts as success. A null result or any other value shows the error dialog
            // and logs false.
            APResultEnum.SUCCESS, APResultEnum.SUCCESS_MANY, APResultEnum.PENDING -> {
                showSuccessDialog()
                viewModel.logAddedPaymentInfoEvent(true)
            }
            else -> {
                showErrorDialog()
                viewModel.logAddedPaymentInfoEvent(false)
            }
        }
    }

    /**
     * The analytics event is logged before the context check, so it is recorded even when no
     * dialog can be shown.
     */
    private fun showSuccessDialog() {
        logOrderPaymentEvent(
            FirebaseEventsResult.OK,
            OnlinePaymentOperator.BLUE_MEDIA,
            viewModel.paymentMethod
        )

        val context = context ?: return

        // For BLIK the acknowledge texts are used; every other method, including a null one, gets
        // the general payment confirmation.
        val (titleRes, messageRes) = if (selectedPaymentMethod == AutoPayPaymentMethod.BLIK) {
            R.string.orderblikAcknowledgeTitle to R.string.orderblikAcknowledgeMessage
        } else {
            R.string.orderpaymentConfirm to R.string.orderpaymentConfirmMessage
        }

        AppDialog.makeConfirmationDialog(
            context = context,
            title = context.getString(titleRes),
            message = context.getString(messageRes),
            buttonTextColor = styleProvider.mainColor
        ) {
            // Confirming the dialog closes the payment flow for both success and error.
            finishActivityAndNavigateToMyDiet()
        }
    }

    private fun showErrorDialog() {
        logOrderPaymentEvent(
            FirebaseEventsResult.ERROR,
            OnlinePaymentOperator.BLUE_MEDIA,
            viewModel.paymentMethod
        )

        val context = context ?: return
        AppDialog.makeConfirmationDialog(
            context = context,
            title = context.getString(R.string.globalattention),
            message = context.getString(R.string.ordererrorspaymentFailed),
            buttonTextColor = styleProvider.mainColor
        ) {
            finishActivityAndNavigateToMyDiet()
        }
    }

    private fun logOrderPaymentEvent(
        result: FirebaseEventsResult,
        provider: OnlinePaymentOperator?,
        paymentForm: AutoPayPaymentMethod?,
    ) {
        // A null provider or payment form is stored as a null value under its key.
        val params = bundleOf(
            "result" to result.name,
            "provider" to provider?.name,
            "payment_form" to paymentForm?.name,
        )
        firebaseAnalytics.logEvent(FirebaseEvents.ORDER_PAYMENT.value, params)
    }

    /**
     * Always returns false after clicking the change-payment-form button.
     */
    override fun backPressed(): Boolean {
        binding.gatewayCategories.changePaymentFormButton.callOnClick()
        return false
    }

    private fun styleAutoPayViews() {
        with(binding.gatewayCategories) {
            blikView.setLoaderColor(styleProvider.mainColor)
            blikView.setCodeTextColor(styleProvider.mainColor)
            blikView.setCodeBackgroundColor(styleProvider.mainColor)
            styleProvider.styleButtonColorState(blikView.payButton)
            styleProvider.styleButtonColorState(bankTransferGridView.payButton)
            styleProvider.styleButtonColorState(paymentCardView.payButton)
            styleProvider.styleTextInputLayout(paymentCardView.cardNumberLayout2)
            styleProvider.styleTextInputLayout(paymentCardView.ownerLayout)
            styleProvider.styleTextInputLayout(paymentCardView.expDateLayout)
            styleProvider.styleTextInputLayout(paymentCardView.cardNumberLayout)

            // The elvis return only skips this last assignment when the fragment has no context.
            changePaymentFormText.text =
                this@AutoPayFragment.context?.getString(R.string.orderchangePaymentForm) ?: return
        }
    }

    private fun styleViews() {
        // Initial state: spinner on, form hidden until the gateway list or the Google Pay check
        // reveals it.
        binding.progressBar.visibility = View.VISIBLE
        binding.choosePaymentForm.visibility = View.GONE
        binding.gatewayCategories.visibility = View.GONE
        // Cancelling goes through the view model; the dialog appears only when eventsFlow delivers
        // ShowCancelDialog.
        binding.toolbar.setOnRightActionClick {
            viewModel.onCancelClicked()
        }
        styleProvider.styleProgressBar(binding.progressBar)
        setLogoImage()
        setOrderNumberText()
        setExpense()
        styleToolbar()
        styleAutoPayViews()
    }

    private fun setLogoImage() {
        // While loading the placeholder is shown, and the same drawable is shown if loading fails.
        val logoUrl = appPreferences.companyStorage.logo?.landscapeImage
        Glide.with(binding.logo)
            .load(logoUrl)
            .centerInside()
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .into(binding.logo)
    }

    private fun setOrderNumberText() {
        val context = context ?: return
        // For order id 4821 the text is the localized label, then ": ", then 4821 in bold.
        val spanny = Spanny(context.getText(R.string.orderorderId))
            .append(": ")
            .bold { append(autoPayData.orderId.toString()) }
        binding.orderNumberText.text = spanny
    }

    private fun setExpense() {
        // Colour styling is applied before the context check, so the price view is styled even
        // when the texts are skipped.
        styleProvider.styleTextViewWithMainColor(binding.price)
        val context = context ?: return
        binding.descriptionText.text = Spanny(context.getString(orderSummaryFeature.getAmountDueText()))
            .append(":")
        binding.price.text = autoPayData.amount.formatCurrency(appPreferences)
    }

    private fun styleToolbar() {
        styleProvider.styleToolbar(binding.toolbar)
    }

    private fun finishActivityAndNavigateToMyDiet() {
        // A new account with a stored access token restarts the app at StartActivity; otherwise
        // the host activity gets a result and finishes.
        if (autoPayData.newAccountOrder && appPreferences.accessToken != null) {
            val intent = Intent(requireContext(), StartActivity::class.java)
            // Clearing the task drops the order activities so back navigation cannot return to the
            // payment.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity?.startActivity(intent)
        } else {
            activity?.let {
                if (it is OrderDetailsActivity) {
                    // Result code telling the order details screen to go to "my diet"
                    it.setResult(OrderDetailsActivity.RESULT_NAVIGATE_TO_MY_DIET)
                } else {
                    // Hosts other than OrderDetailsActivity get a plain RESULT_OK.
                    it.setResult(android.app.Activity.RESULT_OK)
                }
                it.finish()
            }
        }
    }

    private fun showCancelDialog() {
        val context = context ?: return
        // Yes leaves the flow through the same exit as the result dialogs; No only dismisses the
        // dialog.
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.globalattention))
            .setMessage(context.getString(R.string.ordershouldCancelPayment))
            .setPositiveButton(context.getString(R.string.globalyes)) { _, _ ->
                finishActivityAndNavigateToMyDiet()
            }
            .setNegativeButton(context.getString(R.string.globalno)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()

        // Buttons are coloured after show, because AlertDialog creates its buttons when it is
        // shown.
        val textColor = styleProvider.mainColor
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(textColor)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(textColor)
    }

    companion object {
        /**
         * TRANSACTION_ACTIVITY_REQUEST and TRANSACTION_RESULT_CANCELED are compared in
         * onActivityResult; GOOGLE_PAY_GATEWAY_ID is looked for among the fetched gateway ids.
         */
        private const val TRANSACTION_ACTIVITY_REQUEST = 9001
        private const val TRANSACTION_RESULT_CANCELED = 9011
        private const val GOOGLE_PAY_GATEWAY_ID = 1512L
    }
}
