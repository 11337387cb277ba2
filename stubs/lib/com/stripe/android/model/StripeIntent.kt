/*
 * Stand-in for Stripe's Android SDK (see com.stripe.android.Stripe): a payment intent and how far
 * it got.
 */
package com.stripe.android.model

class StripeIntent(val clientSecret: String, val status: Status) {

    enum class Status {
        RequiresPaymentMethod,
        Succeeded,
    }
}
