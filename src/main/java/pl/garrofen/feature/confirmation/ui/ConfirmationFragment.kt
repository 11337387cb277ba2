/*
 * Shows the order confirmation screen and picks the payment UI from the order result passed in the
 * navigation arguments: wire or cash details, a go-to-payment button for online payments, or an
 * immediate Stripe next-action step for saved cards. onViewCreated sets the view up once, and the
 * view model sends one-shot events that the fragment turns into toasts, errors, browser redirects,
 * navigation to the Stripe or auto-pay screens, an error dialog, or finishing the host activity.
 * The Stripe instance made for the authentication step is kept in a field so onActivityResult can
 * pass the result back to the view model. A login fetch state is also observed to drive the
 * progress bar and report the outcome to the view model.
 */
package pl.garrofen.feature.confirmation.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.binaryfork.spanny.Spanny
import com.bugfender.sdk.Bugfender
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.Stripe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.safeNavigate
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.base.ui.viewmodel.ViewLifecycleOwner
import pl.garrofen.databinding.FragmentConfirmationBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.confirmation.ui.ConfirmationViewModel.ConfirmationEvent
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.order.OrderActivity
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.PaymentType
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.stripepayment.model.StripeData
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.OnFragmentInteractionListener

@AndroidEntryPoint(Fragment::class)
class ConfirmationFragment : Hilt_ConfirmationFragment(), OnFragmentInteractionListener, ViewLifecycleOwner {

    /**
     * The view is inflated through this delegate, and onCreateView returns its root.
     */
    private val binding by viewBinding(FragmentConfirmationBinding::inflate)
    private val viewModel: ConfirmationViewModel by viewModels()

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var errorHandler: ErrorHandler

    /**
     * This is lazy so the arguments are read only after the fragment has them; requireArguments
     * throws if the fragment was created without arguments.
     */
    private val uiOrderResult: UiOrderResult by lazy { ConfirmationFragmentArgs.fromBundle(requireArguments()).uiOrderResult }
    /**
     * This stays null until handleStripe3DSecure creates it, and onActivityResult ignores results
     * while it is null.
     */
    private var stripe: Stripe? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    /**
     * hideComponents must run before showWireData, showCashData and setupOpenBrowserButton,
     * because those only ever make views visible; running it later would hide what they just
     * showed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEvents()
        hideComponents()
        setLogoImage()
        setOrderNumberText()
        setButtonEndOnClickListener()
        showWireData()
        showCashData()
        styleViews()
        setupOpenBrowserButton()
        handleStripe3DSecure()
        logEvents()
        observeLoginFetchState()
    }

    /**
     * Back always ends the host activity through endActivity before returning false.
     */
    override fun backPressed(): Boolean {
        endActivity()
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are forwarded only after a Stripe instance exists, and the view model
        // gets that instance to read the result.
        stripe?.let { viewModel.handleActivityResult(requestCode, data, it) }
    }

    /**
     * An OrderDetailsActivity host gets RESULT_NAVIGATE_TO_MY_DIET and any other host gets
     * RESULT_OK. If the fragment is detached, nothing happens.
     */
    private fun endActivity() {
        activity?.let {
            when (it) {
                is OrderDetailsActivity -> it.setResult(OrderDetailsActivity.RESULT_NAVIGATE_TO_MY_DIET)
                else -> it.setResult(Activity.RESULT_OK)
            }
            it.finish()
        }
    }

    private fun setLogoImage() {
        Glide.with(binding.logoImage)
            .load(viewModel.getLogo())
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .into(binding.logoImage)
    }

    private fun setOrderNumberText() {
        // For companyOrderId 1234 the text is the localized label followed by ": 1234".
        binding.orderNumberText.text = Spanny(requireContext().getText(R.string.orderorderId))
            .append(": ")
            .append(uiOrderResult.companyOrderId.toString())
    }

    private fun setButtonEndOnClickListener() {
        binding.buttonEnd.setOnClickListener { viewModel.onEndButtonClicked() }
    }

    /**
     * Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
     * handlers that touch the binding do not run afterwards.
     */
    private fun observeEvents() {
        viewModel.eventFlow
            .onEach {
                when (it) {
                    is ConfirmationEvent.MakeError -> errorHandler.makeError(it.message)
                    is ConfirmationEvent.MakeToast -> context?.let { fragmentContext ->
                        Toast.makeText(fragmentContext, it.message, Toast.LENGTH_SHORT).show()
                    }
                    is ConfirmationEvent.OpenBrowser -> openBrowser(it.onlineUrl, it.navigateToStart)
                    // These events are objects, so they are matched by equality rather than with
                    // is.
                    ConfirmationEvent.NavigateToStripePayment -> tryNavigateToStripePaymentFragment()
                    ConfirmationEvent.NavigateToAutoPay -> tryNavigateToAutoPayFragment()
                    ConfirmationEvent.RenderErrorDialog -> renderErrorDialog()
                    ConfirmationEvent.EndActivity -> endActivity()
                    ConfirmationEvent.NavigateToStartActivity -> navigateToStartActivity()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * All three views start hidden, and the payment-specific steps that follow reveal only what
     * applies.
     */
    private fun hideComponents() {
        binding.webWirePaymentData.visibility = View.GONE
        binding.buttonOpenBrowser.visibility = View.GONE
        binding.onlinePaymentInfoText.visibility = View.GONE
    }

    private fun showWireData() {
        // Wire and cash share one web view. Since paymentType holds one value, at most one of
        // these two methods fills it, and neither does when points or a promo code cover the whole
        // order.
        if (uiOrderResult.paymentType == PaymentType.WIRE && !uiOrderResult.allPaidWithPoints && !uiOrderResult.isAllPaidWithPromoCode) {
            binding.webWirePaymentData.visibility = View.VISIBLE
            binding.webWirePaymentData.setContent(uiOrderResult.wireData)
        }
    }

    private fun showCashData() {
        if (uiOrderResult.paymentType == PaymentType.CASH && !uiOrderResult.allPaidWithPoints && !uiOrderResult.isAllPaidWithPromoCode) {
            binding.webWirePaymentData.visibility = View.VISIBLE
            binding.webWirePaymentData.setContent(uiOrderResult.cashData)
        }
    }

    private fun setupOpenBrowserButton() {
        // A Stripe payment with a saved card gets no button because handleStripe3DSecure handles
        // it. For example, operator STRIPE with isPaidWithSavedCard true makes the last clause
        // false, while any other operator passes it whatever the saved-card flag is.
        if (uiOrderResult.paymentType == PaymentType.ONLINE &&
            !uiOrderResult.allPaidWithPoints &&
            !uiOrderResult.isAllPaidWithPromoCode &&
            (uiOrderResult.paymentOperator != OnlinePaymentOperator.STRIPE || !uiOrderResult.isPaidWithSavedCard)
        ) {
            binding.buttonOpenBrowser.text = requireContext().getString(R.string.ordergoToPayment)
            binding.buttonOpenBrowser.visibility = View.VISIBLE
            // The end button is hidden so the user finishes through the payment button.
            binding.buttonEnd.visibility = View.GONE
            binding.onlinePaymentInfoText.visibility = View.VISIBLE
            binding.buttonOpenBrowser.setOnClickListener {
                viewModel.onButtonOpenBrowserClicked()
            }
        }
    }

    private fun handleStripe3DSecure() {
        // Unlike the button condition, this one also excludes ONE_TIME_PAYMENT, so a saved-card
        // Stripe order with that option gets neither the button nor this step.
        if (uiOrderResult.paymentOperator == OnlinePaymentOperator.STRIPE &&
            uiOrderResult.paymentType == PaymentType.ONLINE &&
            uiOrderResult.isPaidWithSavedCard &&
            uiOrderResult.paymentOption != OnlinePaymentOption.ONE_TIME_PAYMENT &&
            !uiOrderResult.allPaidWithPoints &&
            !uiOrderResult.isAllPaidWithPromoCode
        ) {
            val stripeKey = uiOrderResult.stripePublicKey
            val clientSecret = uiOrderResult.clientSecret
            // If either the key or the client secret is missing, a payment-failed error is shown
            // instead of starting authentication.
            if (stripeKey != null && clientSecret != null) {
                viewModel.logStripePaymentAuthenticationEvents()
                // Without a context nothing is started and stripe stays null.
                context?.let {
                    stripe = Stripe(it, stripeKey)
                    // The Stripe SDK starts the next action (for example 3-D Secure) with this
                    // fragment as host, and the outcome comes back through onActivityResult.
                    stripe?.handleNextActionForPayment(this, clientSecret)
                }
            } else {
                errorHandler.makeError(R.string.ordererrorspaymentFailed)
            }
        }
    }

    private fun logEvents() {
        viewModel.sendViewPageOrderThankYouEvent()
        viewModel.sendPurchaseFBEvent()
        viewModel.logPurchaseGAEvent()
        viewModel.sendOrderThankYouEvents()
    }

    /**
     * Both price and environment must be non-null. The return after navigating skips the error
     * dialog, and if either value is missing, control falls through to it.
     */
    private fun tryNavigateToStripePaymentFragment() {
        uiOrderResult.price
            ?.let { price ->
                uiOrderResult.environmentEnum
                    ?.let { environment ->
                        val directions = ConfirmationFragmentDirections.actionConfirmationFragmentToStripePaymentFragment(
                            StripeData(
                                orderId = uiOrderResult.orderId,
                                price = price,
                                environmentEnum = environment,
                                email = uiOrderResult.email,
                                firstName = uiOrderResult.firstName,
                                lastName = uiOrderResult.lastName,
                                phone = uiOrderResult.phone,
                                newAccountOrder = uiOrderResult.createUser
                            )
                        )
                        findNavController().safeNavigate(directions)
                        return
                    }
            }
        renderErrorDialog()
    }

    private fun tryNavigateToAutoPayFragment() {
        val orderResult = uiOrderResult
        // A blank string counts as missing here. After these checks on the local val, the compiler
        // treats these fields as non-null when it builds AutoPayData.
        if (orderResult.token.isNullOrBlank() ||
            orderResult.acceptorId.isNullOrBlank() ||
            orderResult.serviceId.isNullOrBlank() ||
            orderResult.price == null ||
            orderResult.environmentEnum == null
        ) {
            renderErrorDialog()
            return
        }
        ConfirmationFragmentDirections.actionConfirmationFragmentToAutoPayFragment(
            AutoPayData(
                token = orderResult.token,
                serviceId = orderResult.serviceId,
                acceptorId = orderResult.acceptorId,
                environmentEnum = orderResult.environmentEnum,
                amount = orderResult.price,
                email = orderResult.email,
                phoneNumber = orderResult.phone,
                orderId = orderResult.orderId,
                newAccountOrder = orderResult.createUser
            )
        )
            .let { directions ->
                findNavController().safeNavigate(directions)
            }
    }

    private fun openBrowser(url: String?, shouldNavigateToStartActivity: Boolean) {
        // The OK event is logged before the URL is checked, so a blank URL produces this OK event
        // and then the ERROR event from renderErrorDialog.
        logOrderPaymentEvent(FirebaseEventsResult.OK, uiOrderResult.paymentOperator)
        viewModel.logPaymentRedirectEvents()
        // A null or blank URL shows the error dialog and returns, so the activity is not finished
        // here. createActionViewIntent returns Unit, so the elvis branch runs only for a missing
        // URL.
        url.takeUnless { it.isNullOrBlank() }
            ?.let { createActionViewIntent(it) }
            ?: run {
                renderErrorDialog(shouldNavigateToStartActivity)
                return
            }
        // The activity is finished here after the browser intent is started; when the error dialog
        // is shown, confirming it ends the activity. The start-navigation branch uses result code
        // 6666 and skips the host check in endActivity.
        if (shouldNavigateToStartActivity) {
            activity?.let {
                // This branch sets OrderActivity.RESULT_OPEN_START_ACTIVITY directly instead of
                // using endActivity's host-based choice.
                it.setResult(OrderActivity.RESULT_OPEN_START_ACTIVITY)
                it.finish()
            }
        } else {
            endActivity()
        }
    }

    private fun renderErrorDialog(shouldNavigateToStartActivity: Boolean = false) {
        // The error event is logged with a null provider. Confirming the dialog ends the activity,
        // or restarts the app from StartActivity when openBrowser was to navigate there.
        logOrderPaymentEvent(FirebaseEventsResult.ERROR, null)
        // The dialog's confirm callback picks the exit from the flag passed in, which is false
        // unless openBrowser supplied it.
        AppDialog.makeConfirmationDialog(
            requireContext(),
            requireContext().getString(R.string.globalattention),
            requireContext().getString(R.string.ordererrorspaymentFailed),
            styleProvider.mainColor
        ) { if (shouldNavigateToStartActivity) navigateToStartActivity() else endActivity() }
    }

    /**
     * startActivity throws ActivityNotFoundException if no installed app can handle the URL.
     */
    private fun createActionViewIntent(url: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .let { startActivity(it) }
    }

    /**
     * With result OK and provider STRIPE the bundle holds result="OK" and provider="STRIPE". A
     * null provider puts a null value under "provider".
     */
    private fun logOrderPaymentEvent(result: FirebaseEventsResult, provider: OnlinePaymentOperator?) {
        bundleOf(
            "result" to result.name,
            "provider" to provider?.name
        )
            .let { firebaseAnalytics.logEvent(FirebaseEvents.ORDER_PAYMENT.value, it) }
    }

    /**
     * Styling runs after the visibility steps but only recolors views, so the order of those steps
     * does not matter here.
     */
    private fun styleViews() {
        styleProvider.styleTextViewWithMainColor(binding.textThankYouForTheOrder)
        styleProvider.styleButtonColor(binding.buttonEnd)
        styleProvider.styleButtonColor(binding.buttonOpenBrowser)
        styleProvider.styleProgressBar(binding.progressBar)
    }

    private fun observeLoginFetchState() {
        // Each login state update is rendered as it arrives.
        viewModel.loginState.observeBy { renderLoginFetchState(it) }
    }

    private fun navigateToStartActivity() {
        Intent(requireContext(), StartActivity::class.java)
            .apply {
                // NEW_TASK together with CLEAR_TASK clears the existing task, so StartActivity
                // becomes its root.
                flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            .let { activity?.startActivity(it) }
    }

    /**
     * In both terminal states the progress bar is hidden before the view model is told the
     * outcome.
     */
    private fun renderLoginFetchState(status: FetchState<Unit>) {
        when (status) {
            is FetchState.Progress -> binding.progressBar.visibility = View.VISIBLE
            is FetchState.Success -> {
                Bugfender.i(javaClass.simpleName, "Success login!")
                binding.progressBar.visibility = View.GONE
                viewModel.onLoggedIn()
            }
            is FetchState.Error -> {
                binding.progressBar.visibility = View.GONE
                errorHandler.makeError(status.cause)
                // The failure is shown to the user and also sent to Bugfender as an issue before
                // the view model is told the login failed.
                Bugfender.sendIssue(javaClass.simpleName, status.cause.toString())
                viewModel.onLoginFailed()
            }
        }
    }
}
