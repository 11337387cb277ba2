package pl.garrofen.feature.ordersummary.ui

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import pl.garrofen.feature.orderdetails.ui.orderdetails.mapper.PickupPointMapper
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption
import pl.garrofen.feature.ordersummary.ui.model.PaymentType
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult
import pl.garrofen.feature.ordersummary.ui.model.UiSelectedPickupPoint

@HiltViewModel
class OrderSummaryViewModel @Inject constructor(
    private val fetchPromoCodeDataUseCase: FetchPromoCodeDataUseCase,
    private val mediator: SynchronizerMediator,
    private val orderSummaryUseCase: OrderSummaryUseCase,
    private val referenceUseCase: ReferenceUseCase,
) : FsdViewModel<OrderSummaryEvent>(mediator) {

    fun pickupPointNameClicked(pickupPoint: UiSelectedPickupPoint) {
        viewModelScope.launch {
            val point = PickupPointMapper.mapToUiPickupPoint(pickupPoint)
            eventChannel.send(OrderSummaryEvent.NavigateToPickupPointDetails(point))
        }
    }

    private fun resolveNavigation(orderResult: UiOrderResult) {
        viewModelScope.launch {
            val allPaidWithPoints = orderResult.allPaidWithPoints
            val allPaidWithPromoCode = orderResult.isAllPaidWithPromoCode
            val isOnline = orderResult.paymentType == PaymentType.ONLINE
            val isStripe = orderResult.paymentOperator == OnlinePaymentOperator.STRIPE
            val isTeldaTor = orderResult.paymentOperator == OnlinePaymentOperator.BLUE_MEDIA
            val isOneTimePayment = orderResult.paymentOption == OnlinePaymentOption.ONE_TIME_PAYMENT

            // && binds tighter than ||, so the last clause means online with neither Stripe nor
            // Blue Media. Such orders, and orders fully covered by points or a promo code, skip
            // payment screens.
            if (allPaidWithPoints || allPaidWithPromoCode || !isOnline || isOnline && !isStripe &&
                            !isTeldaTor
            ) {
                eventChannel.send(OrderSummaryEvent.NavigateToConfirmationFragment(orderResult))
            } else if (isStripe) {
                // A saved card or a one-time payment needs no Stripe payment screen.
                if (orderResult.isPaidWithSavedCard || isOneTimePayment) {
                    eventChannel.send(OrderSummaryEvent.NavigateToConfirmationFragment(orderResult))
                } else {
                    // If login is required, only setLoginData runs: no navigation and no refresh.
                    if (shouldLogin(orderResult)) {
                        setLoginData(orderResult)
                    } else {
                        eventChannel.send(OrderSummaryEvent.NavigateToStripePayment(orderResult))
                        sendEventsAndRefreshMyDiet(orderResult)
                    }
                }
            } else if (isTeldaTor) {
                if (shouldLogin(orderResult)) {
                    setLoginData(orderResult)
                } else {
                    // Blue Media has no saved-card or one-time shortcut, so a logged-in user
                    // always reaches auto-pay.
                    eventChannel.send(OrderSummaryEvent.NavigateToAutoPay(orderResult))
                    sendEventsAndRefreshMyDiet(orderResult)
                }
            }
        }
    }
}
