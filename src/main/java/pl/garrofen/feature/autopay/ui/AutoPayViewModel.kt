/*
 * Holds the auto-pay screen's state and turns the screen's inputs into network calls.
 * setPaymentData and setOrderId store values in LiveData, and switchMap on each starts the
 * matching AutoPayProvider call and exposes its FetchState LiveData, but only while that result is
 * observed. The mappers and the provider are built here rather than injected, and they share the
 * injected preferences and repository. One-off UI events go through a conflated channel read as
 * eventsFlow.
 */
package pl.garrofen.feature.autopay.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.feature.autopay.repository.AutoPayRepository
import pl.garrofen.feature.autopay.ui.model.UiPaymentData
import pl.garrofen.feature.autopay.ui.model.UiPaymentResult
import pl.garrofen.feature.common.model.FetchState
import pl.garrofen.feature.ordersummary.ui.mapper.OrderSummaryOrderResultMapper
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.sharedpreferences.AppPreferences
import pl.garrofen.utils.facebookevents.FacebookEventsHelper

@HiltViewModel
class AutoPayViewModel @Inject constructor(
    private val facebookEventsHelper: FacebookEventsHelper,
    appPreferences: AppPreferences,
    autoPayRepository: AutoPayRepository
) : ViewModel() {

    private val autoPayRequestMapper = AutoPayRequestMapper(appPreferences)
    private val autoPayResultMapper = AutoPayResultMapper()
    private val orderResultMapper = OrderSummaryOrderResultMapper()
    /**
     * Conflated, so send never suspends and only the latest undelivered event is kept;
     * receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<AutoPayEvent>(Channel.CONFLATED)
    val eventsFlow: Flow<AutoPayEvent> = eventChannel.receiveAsFlow()

    private val autoPayProvider = AutoPayProvider(
        autoPayRepository = autoPayRepository,
        requestMapper = autoPayRequestMapper,
        resultMapper = autoPayResultMapper,
        orderResultMapper = orderResultMapper,
        appPreferences = appPreferences
    )

    private val paymentDataLiveData: MutableLiveData<UiPaymentData> = MutableLiveData()
    val paymentDataFetchState: LiveData<FetchState<UiPaymentResult>> =
        paymentDataLiveData.switchMap {
            // Reads the stored value instead of the lambda argument; both are the value just set,
            // so the assertion holds whenever setPaymentData triggered this.
            autoPayProvider.sendPaymentData(
                paymentData = paymentDataLiveData.value!!
            )
        }

    private val orderId: MutableLiveData<Long> = MutableLiveData()
    val paymentUrlDataFetchState: LiveData<FetchState<UiOrderResult>> = orderId.switchMap {
        autoPayProvider.getPaymentUrl(it)
    }

    fun setPaymentData(
        orderId: Long,
        paymentMethod: AutoPayPaymentMethod,
        params: Map<String, String>,
    ) {
        // Setting value must happen on the main thread; each new value starts a fresh send through
        // paymentDataFetchState.
        paymentDataLiveData.value = UiPaymentData(
            orderId = orderId,
            paymentMethod = paymentMethod,
            params = params
        )
    }

    /**
     * Throws NullPointerException until setPaymentData has been called.
     */
    val paymentMethod: AutoPayPaymentMethod get() = paymentDataLiveData.value!!.paymentMethod

    fun setOrderId(orderId: Long) {
        this.orderId.value = orderId
    }

    /**
     * True until setOrderId is called at least once.
     */
    fun orderIsNotExists(): Boolean {
        return orderId.value == null
    }

    fun logAddedPaymentInfoEvent(isSuccess: Boolean) {
        // Needs payment data already set, because paymentMethod asserts it is not null.
        if (paymentMethod == AutoPayPaymentMethod.CARD) {
            facebookEventsHelper.logAddedPaymentInfoEvent(isSuccess = isSuccess)
        }
    }

    fun onCancelClicked() {
        // Launched in viewModelScope, so the send is cancelled together with the ViewModel.
        viewModelScope.launch {
            eventChannel.send(AutoPayEvent.ShowCancelDialog)
        }
    }

    sealed class AutoPayEvent {
        data object ShowCancelDialog : AutoPayEvent()
    }
}
