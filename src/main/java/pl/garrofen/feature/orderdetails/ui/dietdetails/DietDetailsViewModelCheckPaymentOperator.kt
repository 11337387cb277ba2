/*
 * Turns the result of placing an order into one event on the view model's event channel, chosen by
 * the payment operator. A missing operator, or any missing BLUE_MEDIA field, shows the payment
 * error dialog. Complete BLUE_MEDIA data leads to in-app auto-pay, and each other listed operator
 * opens its payment URL in a browser. The channel sends suspend, so this must run in a coroutine.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails

import pl.garrofen.feature.autopay.ui.model.AutoPayData
import pl.garrofen.feature.orderdetails.ui.dietdetails.DietDetailsViewModel.DietDetailsEvent
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.UiOrderResult

internal suspend fun DietDetailsViewModel.checkPaymentOperatorCoroutine(uiOrderResult: UiOrderResult) {
    when (uiOrderResult.paymentOperator) {
        // Without an operator, no payment route can be chosen.
        null -> {
            _eventChannel.send(DietDetailsEvent.RenderPaymentErrorDialog)
        }

        // Auto-pay needs a token, acceptor id, service id, price and environment. isNullOrBlank
        // also treats whitespace-only ids as missing.
        OnlinePaymentOperator.BLUE_MEDIA ->
            if (uiOrderResult.token.isNullOrBlank() || uiOrderResult.acceptorId.isNullOrBlank() || uiOrderResult.serviceId.isNullOrBlank() || uiOrderResult.price == null || uiOrderResult.environmentEnum == null) {
                _eventChannel.send(DietDetailsEvent.RenderPaymentErrorDialog)
            } else {
                // The fields were checked above, so orEmpty never uses its fallback here. Email,
                // phone and orderId are passed on unchecked.
                _eventChannel.send(
                    DietDetailsEvent.NavigateToAutoPay(
                        AutoPayData(
                            token = uiOrderResult.token.orEmpty(),
                            serviceId = uiOrderResult.serviceId.orEmpty(),
                            acceptorId = uiOrderResult.acceptorId.orEmpty(),
                            environmentEnum = uiOrderResult.environmentEnum,
                            amount = uiOrderResult.price,
                            email = uiOrderResult.email,
                            phoneNumber = uiOrderResult.phone,
                            orderId = uiOrderResult.orderId,
                            newAccountOrder = false
                        )
                    )
                )
            }

        // For all these operators, onlineUrl and the operator are forwarded as received, with no
        // field checks.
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
        OnlinePaymentOperator.IMOJE ->
            _eventChannel.send(
                DietDetailsEvent.OpenBrowserWithPaymentUrl(
                    url = uiOrderResult.onlineUrl,
                    paymentOperator = uiOrderResult.paymentOperator
                )
            )
    }
}
