/*
 * Drives the card payment screen from StripePaymentViewModel. The pay button asks the view model
 * for the payment intent, and the view model answers with events. A ConfirmPayment event creates a
 * Stripe instance that takes over the confirmation. Stripe's result comes back through
 * onActivityResult, goes to the view model and returns as a success or error dialog. Closing
 * either dialog, or using the toolbar's right action, leaves through
 * finishActivityAndNavigateToMyDiet.
 */
package pl.garrofen.feature.stripepayment.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.binaryfork.spanny.Spanny
import com.bumptech.glide.Glide
import com.stripe.android.Stripe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.garrofen.R
import pl.garrofen.base.ui.dialog.AppDialog
import pl.garrofen.base.ui.error.ErrorHandler
import pl.garrofen.base.ui.style.StyleProvider
import pl.garrofen.databinding.FragmentStripePaymentBinding
import pl.garrofen.extensions.viewBinding
import pl.garrofen.feature.login.ui.StartActivity
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.orderdetails.ui.OrderDetailsActivity
import pl.garrofen.feature.ordersummary.OrderSummaryFeature
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.stripepayment.ui.StripePaymentViewModel.StripePaymentEvent
import pl.garrofen.utils.WebViewHelperFeature
import pl.garrofen.utils.formatCurrency

/**
 * Pays an order with a card through Stripe: shows the order and its amount, and on "go to payment"
 * lets Stripe confirm the payment with the card holder.
 */
@AndroidEntryPoint(Fragment::class)
class StripePaymentFragment : Hilt_StripePaymentFragment() {

    private val binding by viewBinding(FragmentStripePaymentBinding::inflate)

    private val viewModel: StripePaymentViewModel by viewModels()

    @Inject
    lateinit var styleProvider: StyleProvider

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var webViewHelperFeature: WebViewHelperFeature

    @Inject
    lateinit var orderSummaryFeature: OrderSummaryFeature

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var myDietRefreshStateStore: MyDietRefreshStateStore

    /**
     * Set when the payment is handed to Stripe, so the result can be read by the same instance.
     */
    private var stripe: Stripe? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleViews()
        binding.buttonPay.setOnClickListener { viewModel.onPayClicked() }
        // The right action leaves without paying, through the same exit as after a payment.
        binding.toolbar.setOnRightActionClick { finishActivityAndNavigateToMyDiet() }
        // This is collected only while the view exists. Loading stays true from the pay click
        // until Stripe's result or an error arrives, so the disabled button cannot start a second
        // payment in between.
        viewModel.isLoading.onEach { isLoading ->
            binding.progressBar.isVisible = isLoading
            binding.buttonPay.isEnabled = !isLoading
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is StripePaymentEvent.ConfirmPayment -> {
                    // handleNextActionForPayment lets Stripe take the card holder through whatever
                    // the intent still needs. This fragment is the one whose onActivityResult
                    // receives the outcome.
                    stripe = Stripe(requireContext(), event.publicKey).also {
                        it.handleNextActionForPayment(this, event.clientSecret)
                    }
                }
                is StripePaymentEvent.MakeApiError -> errorHandler.makeError(event.error)
                is StripePaymentEvent.MakeError -> errorHandler.makeError(event.message)
                StripePaymentEvent.ShowSuccessDialog -> showDialog(R.string.orderpaymentConfirm, R.string.orderpaymentConfirmMessage, paid = true)
                StripePaymentEvent.ShowErrorDialog -> showDialog(R.string.globalattention, R.string.ordererrorspaymentFailed, paid = false)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Before any ConfirmPayment, stripe is null and the result is dropped. After it, every
        // result is passed to the view model, where Stripe's onPaymentResult handles it.
        stripe?.let { viewModel.handleActivityResult(requestCode, data, it) }
    }

    private fun styleViews() {
        styleProvider.styleToolbar(binding.toolbar)
        styleProvider.styleProgressBar(binding.progressBar)
        styleProvider.styleButtonColorState(binding.buttonPay)
        styleProvider.styleTextViewWithMainColor(binding.price)
        webViewHelperFeature.setBottomInfoBackground(binding.privacyPolicyText)
        // Shows the company's landscape logo. The news placeholder is shown while loading, and
        // also when the URL is missing or fails to load.
        Glide.with(binding.logo)
            .load(appPreferences.companyStorage.logo?.landscapeImage)
            .centerInside()
            .placeholder(R.drawable.placeholder_news_list)
            .error(R.drawable.placeholder_news_list)
            .into(binding.logo)
        // Order number and price come from the navigation arguments, so they show before any
        // request. For example, order 123 reads as the orderorderId string followed by ": 123".
        val stripeData = viewModel.stripeData
        binding.orderNumberText.text = Spanny(getText(R.string.orderorderId)).append(": ").append(stripeData.orderId.toString())
        // OrderSummaryFeature chooses which amount-due string resource is shown.
        binding.descriptionText.text = Spanny(getString(orderSummaryFeature.getAmountDueText())).append(":")
        binding.price.text = stripeData.price.formatCurrency(appPreferences)
    }

    private fun showDialog(title: Int, message: Int, paid: Boolean) {
        // If the fragment is no longer attached, the event is dropped without a dialog.
        val context = context ?: return
        AppDialog.makeConfirmationDialog(
            context = context,
            title = context.getString(title),
            message = context.getString(message),
            buttonTextColor = styleProvider.mainColor
        ) {
            // Only a paid order marks My Diet for a refresh, and it does so before the screen is
            // left.
            if (paid) {
                myDietRefreshStateStore.refreshMyDiet(true)
            }
            finishActivityAndNavigateToMyDiet()
        }
    }

    /**
     * As after a payment through the gateway: a new account's order restarts the app signed in,
     * order details get result 3333 ("go to my diet"), other screens RESULT_OK.
     */
    private fun finishActivityAndNavigateToMyDiet() {
        if (viewModel.restartsApp) {
            val intent = Intent(requireContext(), StartActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, this one
            // included, before StartActivity opens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity?.startActivity(intent)
        } else {
            activity?.let {
                it.setResult(if (it is OrderDetailsActivity) OrderDetailsActivity.RESULT_NAVIGATE_TO_MY_DIET else Activity.RESULT_OK)
                it.finish()
            }
        }
    }
}
