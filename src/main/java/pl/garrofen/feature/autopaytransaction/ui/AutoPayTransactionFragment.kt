/*
 * Runs the online payment for an order inside the SDK's transaction view, then shows the outcome
 * and leaves the screen. onViewCreated builds the SDK config from the navigation arguments and
 * passes the payment URL to Autopay.continueTransaction with transactionCallback. When the SDK
 * reports a result, that callback ignores it and asks for the transaction status by order id
 * through transactionStatus; the status result then picks the success or error dialog. Both
 * callbacks reveal the content once the page has loaded, and on error they log, show a toast and
 * go back. Leaving the screen goes through finishActivityAndNavigateToMyDiet.
 */
package pl.garrofen.feature.autopaytransaction.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bugfender.sdk.Bugfender
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pl.teldator.autopay.sdk.Autopay
import pl.teldator.autopay.sdk.callbacks.APTransactionCallback
import pl.teldator.autopay.sdk.model.APConfig
import pl.teldator.autopay.sdk.model.APError
import pl.teldator.autopay.sdk.model.APEvent
import pl.teldator.autopay.sdk.model.APResult
import pl.teldator.autopay.sdk.model.enums.APEventEnum
import pl.teldator.autopay.sdk.model.enums.APResultEnum
import pl.teldator.autopay.sdk.model.exceptions.APConfigurationException
import pl.teldator.autopay.sdk.views.transaction.APTransactionView
import pl.garrofen.R
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentAutoPayTransactionBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.autopay.ui.AutoPayPaymentMethod
import pl.garrofen.feature.autopay.ui.GetGatewayListError
import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.autopay.ui.model.UiPaymentResult
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.OnFragmentInteractionListener
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class AutoPayTransactionFragment : Hilt_AutoPayTransactionFragment(), OnFragmentInteractionListener {

    private val binding by viewBinding(FragmentAutoPayTransactionBinding::inflate)

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    lateinit var myDietRefreshStateStore: MyDietRefreshStateStore

    private val viewModel: AutoPayTransactionViewModel by viewModels()

    /**
     * requireArguments throws if the fragment was created without arguments, so these lazy values
     * must only be read once arguments are attached.
     */
    private val autoPayTransactionFragmentArgs: AutoPayTransactionFragmentArgs by lazy {
        AutoPayTransactionFragmentArgs.fromBundle(requireArguments())
    }

    private val autoPayData: AutoPayData by lazy {
        autoPayTransactionFragmentArgs.autoPayData
    }

    private val paymentResult: UiPaymentResult by lazy {
        autoPayTransactionFragmentArgs.paymentResult
    }

    /**
     * Set in onViewCreated before the transaction starts; transactionCallback reads it when the
     * SDK delivers a result, so it must be assigned by then.
     */
    private lateinit var config: APConfig

    /**
     * Handles callbacks from the payment flow started in startTransaction.
     */
    private var transactionCallback: APTransactionCallback = object : APTransactionCallback {
        override fun onTransactionResult(result: APResult?) {
            // The result passed in is not used; a fresh status query for this order id is made
            // instead, and its answer arrives in transactionStatus.
            Autopay(config).getTransactionStatus(transactionStatus, autoPayData.orderId.toString())
        }

        override fun onEvent(event: APEvent) {
            if (event.event == APEventEnum.CONTENT_LOADED) {
                showContent()
            }
        }

        @Suppress("CyclomaticComplexMethod")
        override fun onError(error: APError) {
            val currentContext = context
            // Skips all logging and the toast once the fragment has no view or context, so a late
            // SDK error on a detached fragment does nothing.
            if (view != null && currentContext != null) {
                Timber.d(currentContext.getString(R.string.globalblumediaBugfenderTag) + " " + error.error + " + " + error.message)
                firebaseCrashlytics.recordException(GetGatewayListError())
                // The text of the error object is used as the key and its message as the value.
                firebaseCrashlytics.setCustomKey(error.toString(), error.message)
                Bugfender.d(
                    currentContext.getString(R.string.globalblumediaBugfenderTag),
                    "${error.error} -> ${error.message}",
                )
                if (activity != null) {
                    Toast.makeText(
                        activity,
                        currentContext.getString(R.string.globalerrorsunexpected),
                        Toast.LENGTH_LONG,
                    ).show()
                    backPressed()
                }
            }
        }
    }

    /**
     * Receives the answer to the status query made in transactionCallback.
     */
    private var transactionStatus: APTransactionCallback = object : APTransactionCallback {
        override fun onTransactionResult(result: APResult) {
            // A null result enum falls to the else branch of showTransactionResult and shows the
            // error dialog.
            showTransactionResult(result.result)
        }

        override fun onEvent(event: APEvent) {
            if (event.event == APEventEnum.CONTENT_LOADED) {
                showContent()
            }
        }

        @Suppress("CyclomaticComplexMethod")
        override fun onError(error: APError) {
            context?.let { context ->
                Timber.d(context.getString(R.string.globalblumediaBugfenderTag) + " " + error.error + " + " + error.message)
                firebaseCrashlytics.recordException(GetGatewayListError())
                firebaseCrashlytics.setCustomKey(error.toString(), error.message)
                Bugfender.d(
                    context.getString(R.string.globalblumediaBugfenderTag),
                    "${error.error} -> ${error.message}",
                )
                if (activity != null) {
                    Toast.makeText(
                        activity,
                        context.getString(R.string.globalerrorsunexpected),
                        Toast.LENGTH_LONG,
                    ).show()
                    backPressed()
                }
            }
        }
    }

    /**
     * Returns the root of the binding, so the layout is inflated through the viewBinding delegate.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from the navigation arguments; this must come before startTransaction, whose
        // callbacks use config.
        config = APConfig(
            autoPayData.token,
            autoPayData.serviceId,
            autoPayData.acceptorId,
            autoPayData.environmentEnum,
        )
        styleViews()
        // The payment URL is asserted non-null, so a missing URL throws here.
        startTransaction(paymentResult.url!!, binding.transactionView)
    }

    /**
     * Returns false on both paths, and in both cases the back press is handled here.
     */
    override fun backPressed(): Boolean {
        // Steps back through the pages inside the transaction view first; only when it has no
        // history does the screen close.
        if (binding.transactionView.canGoBack()) {
            binding.transactionView.goBack()
            return false
        }
        finishActivityAndNavigateToMyDiet()
        return false
    }

    private fun startTransaction(
        transactionUrl: String,
        apTransactionView: APTransactionView,
    ) {
        try {
            Autopay.continueTransaction(
                transactionCallback,
                transactionUrl,
                apTransactionView,
            )
        } catch (exception: APConfigurationException) {
            firebaseCrashlytics.recordException(GetGatewayListError())
            // If the exception has no message, "startTransaction" is stored as the value.
            firebaseCrashlytics.setCustomKey(exception.cause.toString(), exception.message ?: "startTransaction")
            context?.let { context ->
                Bugfender.d(
                    context.getString(R.string.globalblumediaBugfenderTag),
                    "startTransaction -> ${exception.message}",
                )
                if (activity != null) {
                    Toast.makeText(
                        activity,
                        context.getString(R.string.globalerrorsunexpected),
                        Toast.LENGTH_LONG,
                    ).show()
                    // The toast and back step only run while the fragment is still attached to an
                    // activity.
                    Timber.d(exception, context.getString(R.string.ordererrorstransactionProblem))
                    backPressed()
                }
            }
        }
    }

    private fun showContent() {
        // Does nothing if the view is already gone, since the SDK may report CONTENT_LOADED after
        // the view is destroyed.
        view?.run {
            binding.progressBar.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    private fun showTransactionResult(result: APResultEnum?) {
        // When the fragment is no longer added, no dialog is shown; the host is finished only if
        // it is an OrderActivity.
        if (!isAdded) {
            (activity as? OrderActivity)?.finish()
            return
        }
        // SUCCESS, SUCCESS_MANY and PENDING all lead to the success dialog; for example a PENDING
        // status still counts as a paid order, and every other value, including null, leads to the
        // error dialog.
        when (result) {
            APResultEnum.SUCCESS,
            APResultEnum.SUCCESS_MANY,
            APResultEnum.PENDING,
            -> {
                showSuccessDialog()
            }

            else -> {
                showErrorDialog()
            }
        }
    }

    private fun showSuccessDialog() {
        // Logs an analytics event with result OK before the dialog is shown, whether or not the
        // dialog can be shown.
        logOrderPaymentEvent(
            FirebaseEventsResult.OK,
            OnlinePaymentOperator.BLUE_MEDIA,
            autoPayTransactionFragmentArgs.autoPayPaymentMethod,
        )
        context?.let { context ->
            AppDialog.makeConfirmationDialog(
                context,
                context.getString(R.string.orderpaymentConfirm),
                context.getString(R.string.orderpaymentConfirmMessage),
                styleProvider.mainColor,
            ) {
                // Sets the refresh flag before the screen closes, so the diet screen can reload
                // after a successful payment.
                myDietRefreshStateStore.refreshMyDiet(true)
                finishActivityAndNavigateToMyDiet()
            }
        }
    }

    private fun showErrorDialog() {
        logOrderPaymentEvent(
            FirebaseEventsResult.ERROR,
            OnlinePaymentOperator.BLUE_MEDIA,
            autoPayTransactionFragmentArgs.autoPayPaymentMethod,
        )
        context?.let { context ->
            AppDialog.makeConfirmationDialog(
                context,
                context.getString(R.string.globalattention),
                context.getString(R.string.ordererrorspaymentFailed),
                styleProvider.mainColor,
            ) {
                finishActivityAndNavigateToMyDiet()
            }
        }
    }

    private fun logOrderPaymentEvent(
        result: FirebaseEventsResult,
        provider: OnlinePaymentOperator?,
        paymentForm: AutoPayPaymentMethod?,
    ) {
        // Provider or payment form may be null, and then the bundle holds null for that key.
        val bundle = bundleOf(
            "result" to result.name,
            "provider" to provider?.name,
            "payment_form" to paymentForm?.name,
        )
        firebaseAnalytics.logEvent(FirebaseEvents.ORDER_PAYMENT.value, bundle)
    }

    private fun styleViews() {
        // The toolbar's right action leaves the payment screen by the same path as finishing the
        // payment.
        binding.toolbar.setOnRightActionClick {
            finishActivityAndNavigateToMyDiet()
        }
        styleProvider.styleProgressBar(binding.progressBar)
        styleProvider.styleToolbar(binding.toolbar)
    }

    private fun finishActivityAndNavigateToMyDiet() {
        // A new-account order with an active session restarts the app at StartActivity in a new
        // task, with the old task cleared, so the back stack is dropped.
        if (autoPayData.newAccountOrder && viewModel.hasSession()) {
            val intent = Intent(requireContext(), StartActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            activity?.startActivity(intent)
        } else {
            activity?.let {
                // An OrderDetailsActivity host gets its own result code so it can move to the diet
                // screen; any other host gets RESULT_OK.
                if (it is OrderDetailsActivity) {
                    it.setResult(OrderDetailsActivity.RESULT_NAVIGATE_TO_MY_DIET)
                } else {
                    it.setResult(Activity.RESULT_OK)
                }
                it.finish()
            }
        }
    }
}
