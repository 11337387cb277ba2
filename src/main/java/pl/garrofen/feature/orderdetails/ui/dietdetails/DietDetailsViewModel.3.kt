package pl.garrofen.feature.orderdetails.ui.dietdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.garrofen.feature.orderdetails.ui.dietdetails.model.ActionButtonType
import pl.garrofen.utils.AppDateUtils

@HiltViewModel
class DietDetailsViewModel @Inject constructor(
    private val dietDetailsProvider: DietDetailsProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val args: DietDetailsFragmentArgs = DietDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val _state = MutableStateFlow(
        DietDetailsState(
            orderId = args.orderId,
            selectedDate = AppDateUtils.parseLocalDateFromStringDate(args.dietDay),
        )
    )

    /**
     * Buffered so a send only suspends once the buffer is full; receiveAsFlow hands each event to
     * just one collector, and events sent with no collector wait in the buffer.
     */
    private val _eventChannel = Channel<DietDetailsEvent>(capacity = Channel.BUFFERED)
    val eventChannel = _eventChannel.receiveAsFlow()

    fun navigateToChangeDeliveryAddressClicked() {
        viewModelScope.launch {
            // Does nothing if the diet data isn't loaded, no date is selected, or no day matches
            // the selected date.
            val dietData = _state.value.dietData ?: return@launch
            val selectedDate = _state.value.selectedDate ?: return@launch
            // Days are matched by parsing dayAsString with the same utility used for selectedDate,
            // so both sides are compared as dates rather than as strings.
            val diet = dietData.days.find {
                AppDateUtils.parseLocalDateFromStringDate(it.dayAsString) == selectedDate
            } ?: return@launch
            val orderDayId = diet.orderDayId
            val orderId = dietData.orderId
            val orderDietId = dietData.orderDietId
            // These two values come from the navigation arguments, not from the loaded diet data.
            val isFromOrderDetails = args.isFromOrderDetails
            val companyOrderId = args.companyOrderId
            _eventChannel.send(DietDetailsEvent.NavigateToChangeDeliveryAddress(orderId, orderDietId, orderDayId, isFromOrderDetails, companyOrderId))
        }
    }

    fun onLeftToolbarActionClick() {
        viewModelScope.launch { _eventChannel.send(DietDetailsEvent.NavigateUp) }
    }

    fun onActionButtonClicked(actionButtonType: ActionButtonType) {
        when (actionButtonType) {
            ActionButtonType.PAY_ONLINE -> onlinePaymentClicked()
            ActionButtonType.PAUSE_SUBSCRIPTION -> getSubscriptionsToPauseList()
            ActionButtonType.CANCEL_SUBSCRIPTION -> getCancellableSubscriptionList()
            ActionButtonType.RESUME_SUBSCRIPTION -> resumeSubscriptionClicked()
            ActionButtonType.RETRY_ORDER -> navigateToOrderFragment()
        }
    }

    fun orderIdClicked(orderId: Long) {
        viewModelScope.launch {
            // Falls back to -1L when the diet data hasn't loaded yet.
            val companyOrderId = _state.value.dietData?.companyOrderId ?: -1L
            _eventChannel.send(DietDetailsEvent.NavigateToOrderDetails(orderId, companyOrderId))
        }
    }

    private fun navigateToOrderFragment() {
        viewModelScope.launch { _eventChannel.send(DietDetailsEvent.NavigateToOrderFragment) }
    }

    private fun getSubscriptionsToPauseList() {
        viewModelScope.launch {
            val dietData = _state.value.dietData ?: return@launch
            val subscriptionId = dietData.subscriptionDetails?.subscriptionId ?: return@launch
            setProgressVisibility(true)
            when (val result = dietDetailsProvider.getSubscriptionsToPauseList(subscriptionId)) {
                is DietDetailsProvider.SubscriptionsToPauseResult.Error -> _eventChannel.send(DietDetailsEvent.MakeError(result.exception))
                is DietDetailsProvider.SubscriptionsToPauseResult.Success -> {
                    // A successful result with a null response shows no dialog and sends no error.
                    result.response?.let {
                        showSubscriptionActionDialog(
                            subscriptionId = subscriptionId,
                            subscriptionToPause = it,
                            actionType = ActionButtonType.PAUSE_SUBSCRIPTION
                        )
                    }
                }
            }
            // Reached after both the Error and the Success branch, so the progress indicator is
            // hidden either way.
            setProgressVisibility(false)
        }
    }

    private fun getCancellableSubscriptionList() {
        viewModelScope.launch {
            val dietData = _state.value.dietData ?: return@launch
            // Without loaded data or a subscription id, nothing is requested.
            val subscriptionId = dietData.subscriptionDetails?.subscriptionId ?: return@launch
            when (val result = dietDetailsProvider.getCancellableSubscriptionList(subscriptionId)) {
                is DietDetailsProvider.CancellableSubscriptionListResult.Error -> _eventChannel.send(DietDetailsEvent.MakeError(result.exception))
                is DietDetailsProvider.CancellableSubscriptionListResult.Success -> {
                    result.response?.let {
                        showSubscriptionActionDialog(
                            subscriptionId = subscriptionId,
                            cancellableSubscription = it,
                            actionType = ActionButtonType.CANCEL_SUBSCRIPTION
                        )
                    }
                }
            }
        }
    }
}
