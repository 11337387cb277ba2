/*
 * Stand-in for Stripe's Android SDK (see Stripe): the payment intent a payment's next action
 * ended with.
 */
package com.stripe.android

import com.stripe.android.model.StripeIntent

class PaymentIntentResult internal constructor(val intent: StripeIntent)
