/*
 * Turns a placed order into exactly one navigation or UI event, chosen by the order's payment
 * operator, and sends it on the event channel. Blue Media goes to auto pay. Stripe branches on the
 * payment option and on whether a saved card was used. Every other operator opens `onlineUrl` in a
 * browser.
 */
package pl.garrofen.feature.loyaltyprogram.ui

import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramViewModel.LoyaltyProgramEvent
import pl.garrofen.feature.ordersummary.network.model.NetworkOrderResult
import pl.garrofen.feature.ordersummary.network.model.OnlinePaymentOperator
import pl.garrofen.feature.ordersummary.ui.model.OnlinePaymentOption

internal suspend fun LoyaltyProgramViewModel.resolvePaymentType(
    orderResult: NetworkOrderResult,
    isSavedCard: Boolean,
) {
    val event = when (orderResult.paymentOperator) {
        // An order with no operator cannot be paid online, so only an error dialog is shown.
        null -> LoyaltyProgramEvent.RenderErrorDialog

        OnlinePaymentOperator.BLUE_MEDIA -> LoyaltyProgramEvent.NavigateToAutoPay(orderResult)

        OnlinePaymentOperator.STRIPE -> {
            if (orderResult.paymentOption == OnlinePaymentOption.MULTIPLE_CARD_PAYMENT) {
                // A saved card skips the payment screen and reports the added loyalty points with
                // a refresh. A new card goes to the Stripe payment screen with the stored profile
                // names.
                if (isSavedCard) LoyaltyProgramEvent.ShowSuccessToastAndRefresh(orderResult.addedLoyaltyPoints)
                else {
                    val profile = appPreferences.userProfile
                    LoyaltyProgramEvent.NavigateToStripePayment(orderResult, profile.firstName, profile.lastName)
                }
            } else {
                // Stripe without the multiple card option is handled the same way as the
                // browser-based operators.
                LoyaltyProgramEvent.OpenBrowser(
                    onlineUrl = orderResult.onlineUrl,
                    paymentOperator = orderResult.paymentOperator,
                )
            }
        }

        // These operators are listed one by one, so a new enum value breaks compilation until it
        // is assigned to a branch.
        OnlinePaymentOperator.TPAY,
        OnlinePaymentOperator.PRZELEWY24,
        OnlinePaymentOperator.PRZELEWY24MARKETPLACE,
        OnlinePaymentOperator.ADYEN,
        OnlinePaymentOperator.MOLLIE,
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
        OnlinePaymentOperator.IMOJE
            -> LoyaltyProgramEvent.OpenBrowser(
            onlineUrl = orderResult.onlineUrl,
            paymentOperator = orderResult.paymentOperator,
        )
    }
    eventChannel.send(event)
}
