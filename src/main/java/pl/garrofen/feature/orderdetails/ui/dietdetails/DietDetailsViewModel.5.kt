package pl.garrofen.feature.orderdetails.ui.dietdetails

import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.StripeIntent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.garrofen.R
import pl.garrofen.base.ui.string.toRString
import pl.garrofen.feature.mydiet.ui.home.MyDietRefreshStateStore
import pl.garrofen.feature.orderdetails.OrderDetailsProvider
import pl.garrofen.feature.orderdetails.ui.dietdetails.network.model.SubscriptionRequest
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.StripePaymentCardsResult
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.FirebaseEvents
import pl.garrofen.utils.FirebaseEventsResult
import pl.garrofen.utils.facebookevents.model.EventPageType
import pl.garrofen.utils.googleanalyticsevents.GoogleAnalyticsEventsHelper

@HiltViewModel
class DietDetailsViewModel @Inject constructor(
    private val dietDetailsProvider: DietDetailsProvider,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val appPreferences: AppPreferences,
    private val googleAnalyticsEventsHelper: GoogleAnalyticsEventsHelper,
    private val orderDetailsProvider: OrderDetailsProvider,
    private val myDietRefreshStateStore: MyDietRefreshStateStore,
) : ViewModel() {

    private val _state = MutableStateFlow(DietDetailsState())
    /**
     * Buffered so events sent before the screen starts collecting are held until it does. Each
     * event reaches only one collector.
     */
    private val _eventChannel = Channel<DietDetailsEvent>(Channel.BUFFERED)

    sealed class DietDetailsEvent {
        object ShowConfirmationDialog : DietDetailsEvent()
        data class MakeError(val exception: Throwable) : DietDetailsEvent()
        data class MakeStripeError(val message: Int) : DietDetailsEvent()
    }

    // Stripe cards are only loaded for the Stripe operator; the first card is preselected.
    private suspend fun getStripePaymentCards(): List<UiOnlinePaymentOption> = with(appPreferences.companyStorage) {
        // Operators other than Stripe yield an empty list without a network call.
        if (paymentOperator != OnlinePaymentOperator.STRIPE) {
            emptyList()
        } else {
            val result = orderDetailsProvider.getStripePaymentCards()
            // A failed card fetch also yields an empty list, the same as having no saved cards.
            if (result is StripePaymentCardsResult.Error) {
                emptyList()
            } else {
                // Any result that is not an Error is treated as a Success here.
                val data = (result as StripePaymentCardsResult.Success).data
                data.map {
                    UiOnlinePaymentOption(
                        name = it.paymentCard.toRString(),
                        paymentMethodId = it.paymentMethodId,
                        isSelected = false,
                        paymentOperator = OnlinePaymentOption.MULTIPLE_CARD_PAYMENT,
                        shouldShowAmount = true
                    )
                }.mapIndexed { index, uiOnlinePaymentOption ->
                    uiOnlinePaymentOption.copy(isSelected = index == 0)
                }
            }
        }
    }

    fun onlinePaymentSpinnerItemSelected(paymentMethodId: String) {
        // At most one card ends up selected. An id matching no card clears every selection.
        _state.update { currentState ->
            val updatedCards = currentState.stripePaymentCards.map { card ->
                card.copy(isSelected = card.paymentMethodId == paymentMethodId)
            }
            currentState.copy(stripePaymentCards = updatedCards)
        }
    }

    fun logStripePaymentAuthenticationEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.STRIPE_PAYMENT_AUTHENTICATION)
    }

    /**
     * With a null Stripe instance the result is dropped and no event is sent.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?, stripe: Stripe?) {
        stripe?.onPaymentResult(
            requestCode,
            data,
            object :
                ApiResultCallback<PaymentIntentResult> {
                override fun onError(e: Exception) {
                    sendError(R.string.ordererrorspaymentFailed)
                }

                override fun onSuccess(result: PaymentIntentResult) {
                    val paymentIntent = result.intent
                    // Any status other than Succeeded, not just a failure, is reported with the
                    // same payment-failed message as an error.
                    if (paymentIntent.status == StripeIntent.Status.Succeeded) {
                        showConfirmationDialog()
                    } else {
                        sendError(R.string.ordererrorspaymentFailed)
                    }
                }
            }
        )
    }

    private fun showConfirmationDialog() {
        // The channel send suspends, so it is launched from the non-suspending Stripe callback.
        viewModelScope.launch {
            _eventChannel.send(DietDetailsEvent.ShowConfirmationDialog)
        }
    }

    private fun sendError(
        @StringRes message: Int
    ) {
        viewModelScope.launch {
            _eventChannel.send(DietDetailsEvent.MakeStripeError(message))
        }
    }

    /**
     * A null provider is logged as a null "provider" value in the bundle.
     */
    fun logOrderPaymentEvent(result: FirebaseEventsResult, provider: OnlinePaymentOperator?) {
        val bundle = bundleOf(
            "result" to result.name,
            "provider" to provider?.name
        )
        firebaseAnalytics.logEvent(FirebaseEvents.ORDER_PAYMENT.value, bundle)
    }

    fun checkPaymentOperator(uiOrderResult: UiOrderResult) {
        viewModelScope.launch {
            uiOrderResult.checkPaymentOperatorCoroutine(viewModel = this@DietDetailsViewModel)
        }
    }

    fun logPaymentRedirectEvents() {
        googleAnalyticsEventsHelper.logPageViewEvent(EventPageType.PAYMENT_REDIRECT)
        googleAnalyticsEventsHelper.logViewContentEvent(EventPageType.PAYMENT_REDIRECT)
    }

    companion object

    fun cancelSubscription(subscriptionId: Long, ordersToCancel: List<Long>) {
        viewModelScope.launch {
            // The progress bar is hidden only after the result has been handled, for success and
            // error alike.
            setProgressVisibility(isProgressBarVisible = true)

            val subscriptionRequest = SubscriptionRequest(ordersToCancel)
            when (val result = dietDetailsProvider.cancelSubscription(subscriptionId, subscriptionRequest)) {
                DietDetailsProvider.CancelSubscriptionResult.Success -> {
                    // The subscription changed, so the my-diet screen is flagged to refresh before
                    // this screen reloads its own details.
                    myDietRefreshStateStore.refreshMyDiet(true)
                    getDietDetails()
                }

                is DietDetailsProvider.CancelSubscriptionResult.Error -> {
                    _eventChannel.send(DietDetailsEvent.MakeError(result.exception))
                }
            }

            setProgressVisibility(isProgressBarVisible = false)
        }
    }

    fun pauseSubscription(subscriptionId: Long, orderIds: List<Long>) {
        viewModelScope.launch {
            setProgressVisibility(isProgressBarVisible = true)

            val subscriptionRequest = SubscriptionRequest(orderIds)
            when (val result = dietDetailsProvider.pauseSubscription(subscriptionId, subscriptionRequest)) {
                DietDetailsProvider.PauseSubscriptionResult.Success -> {
                    myDietRefreshStateStore.refreshMyDiet(true)
                    getDietDetails()
                }

                is DietDetailsProvider.PauseSubscriptionResult.Error -> {
                    // Errors go out as a one-off event; the state is left unchanged apart from the
                    // progress flag.
                    _eventChannel.send(DietDetailsEvent.MakeError(result.exception))
                }
            }

            setProgressVisibility(isProgressBarVisible = false)
        }
    }
}
