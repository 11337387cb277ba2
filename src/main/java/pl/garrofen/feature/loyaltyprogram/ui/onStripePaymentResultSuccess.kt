/*
 * Handles a successful Stripe result by sending `EndActivity` through the view model's event
 * channel.
 */
package pl.garrofen.feature.loyaltyprogram.ui

import pl.garrofen.feature.loyaltyprogram.ui.LoyaltyProgramViewModel.LoyaltyProgramEvent

internal suspend fun LoyaltyProgramViewModel.onStripePaymentResultSuccess() {
    eventChannel.send(LoyaltyProgramEvent.EndActivity)
}
