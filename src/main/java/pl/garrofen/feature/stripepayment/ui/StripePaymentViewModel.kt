/*
 * Holds one payment attempt for StripePaymentFragment, with stripeData taken from the navigation
 * arguments. onPayClicked fetches the publishable key and client secret and hands them over in a
 * ConfirmPayment event. The fragment runs Stripe and returns its result through
 * handleActivityResult. onPaymentFinished ends the attempt: it clears loading, logs the outcome
 * and sends a dialog event.
 */
package pl.garrofen.feature.stripepayment.ui

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.StripeIntent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.network.repository.exception.ApiException
import pl.garrofen.data.api.ApiResult
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.feature.stripepayment.model.StripeData
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.facebookevents.FacebookEventsHelper
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

/**
 * Pays an order with Stripe: asks the backend for the order's payment intent, hands it to Stripe
 * for the card holder's confirmation, and tells whether the payment succeeded.
 */
@HiltViewModel
class StripePaymentViewModel @Inject constructor(
    private val stripePaymentProvider: StripePaymentProvider,
    private val appPreferences: AppPreferences,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val facebookEventsHelper: FacebookEventsHelper,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The navigation arguments hold the order. Reading them through SavedStateHandle keeps them
     * after process recreation.
     */
    val stripeData: StripeData = StripePaymentFragmentArgs.fromSavedStateHandle(savedStateHandle).stripeData

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * CONFLATED keeps only the newest unsent event, so a later event replaces one not yet
     * collected. receiveAsFlow gives each event to a single collector, once.
     */
    private val eventChannel = Channel<StripePaymentEvent>(Channel.CONFLATED)
    val eventsFlow: Flow<StripePaymentEvent> = eventChannel.receiveAsFlow()

    /**
     * A new account's order restarts the app signed in once paid; other orders just close.
     */
    val restartsApp: Boolean
        get() = stripeData.newAccountOrder && appPreferences.accessToken != null

    fun onPayClicked() {
        // Loading is set first, so the fragment disables the pay button before the request starts.
        _isLoading.value = true
        viewModelScope.launch {
            when (val result = stripePaymentProvider.getPaymentDetails(stripeData.orderId)) {
                is ApiResult.Success -> {
                    val publicKey = result.data.stripePublicKey
                    val clientSecret = result.data.clientSecret
                    // A success missing either value is shown as a failed-payment message, not as
                    // an API error, and nothing is recorded to Crashlytics.
                    if (publicKey == null || clientSecret == null) {
                        _isLoading.value = false
                        eventChannel.send(StripePaymentEvent.MakeError(R.string.ordererrorspaymentFailed))
                    } else {
                        // Loading stays true here; it ends only in onPaymentFinished, after Stripe
                        // answers.
                        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
                        eventChannel.send(StripePaymentEvent.ConfirmPayment(publicKey, clientSecret))
                    }
                }
                is ApiResult.Error -> {
                    // Loading is cleared so the button can be pressed again. The error is then
                    // both recorded and passed to the fragment's error handler.
                    _isLoading.value = false
                    firebaseCrashlytics.recordException(result.error)
                    eventChannel.send(StripePaymentEvent.MakeApiError(result.error))
                }
            }
        }
    }

    /**
     * Stripe's answer to the confirmation; any status but Succeeded is a failed payment.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?, stripe: Stripe) {
        stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                // For example, a status of RequiresPaymentMethod or Canceled counts as failure,
                // just like onError.
                onPaymentFinished(result.intent.status == StripeIntent.Status.Succeeded)
            }

            override fun onError(e: Exception) {
                firebaseCrashlytics.recordException(e)
                onPaymentFinished(false)
            }
        })
    }

    /**
     * Logging happens immediately. The dialog event is sent from a coroutine because Channel.send
     * suspends.
     */
    private fun onPaymentFinished(isSuccess: Boolean) {
        _isLoading.value = false
        facebookEventsHelper.logAddedPaymentInfoEvent(isSuccess = isSuccess)
        // Example: a successful payment logs ORDER_PAYMENT with result "OK" and provider "STRIPE".
        firebaseAnalytics.logEvent(
            FirebaseEvents.ORDER_PAYMENT.value,
            bundleOf(
                "result" to (if (isSuccess) FirebaseEventsResult.OK else FirebaseEventsResult.ERROR).name,
                "provider" to OnlinePaymentOperator.STRIPE.name,
            )
        )
        viewModelScope.launch {
            eventChannel.send(if (isSuccess) StripePaymentEvent.ShowSuccessDialog else StripePaymentEvent.ShowErrorDialog)
        }
    }

    /**
     * The fragment consumes each event once. ConfirmPayment starts Stripe, the two error events go
     * to ErrorHandler, and each dialog event leaves the screen when its dialog is closed.
     */
    sealed class StripePaymentEvent {
        data class ConfirmPayment(val publicKey: String, val clientSecret: String) : StripePaymentEvent()
        data class MakeApiError(val error: ApiException) : StripePaymentEvent()
        data class MakeError(val message: Int) : StripePaymentEvent()
        data object ShowSuccessDialog : StripePaymentEvent()
        data object ShowErrorDialog : StripePaymentEvent()
    }
}
