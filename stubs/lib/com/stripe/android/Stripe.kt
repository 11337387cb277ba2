/*
 * Stand-in for Stripe's Android SDK (com.stripe:payments-core). Card payments are a billing
 * service whose servers can't be had here, so this answers unpaid: the next action (3-D Secure)
 * of a payment comes straight back to the fragment, and its result is a payment intent that still
 * needs a payment method.
 */
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.model.StripeIntent

class Stripe(context: Context, publishableKey: String) {

    /**
     * Hands the result to the fragment's onActivityResult, as the authentication screen would on
     * closing.
     */
    @Suppress("DEPRECATION")
    fun handleNextActionForPayment(fragment: Fragment, clientSecret: String) {
        val data = Intent().putExtra(EXTRA_CLIENT_SECRET, clientSecret)
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) {
                fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, data)
            }
        }
    }

    /** Returns whether the result was a payment's; only then is the callback called. */
    fun onPaymentResult(
        requestCode: Int,
        data: Intent?,
        callback: ApiResultCallback<PaymentIntentResult>,
    ): Boolean {
        val clientSecret = data?.getStringExtra(EXTRA_CLIENT_SECRET)
        if (requestCode != PAYMENT_REQUEST_CODE || clientSecret == null) {
            return false
        }
        val status = if (answersPaid) StripeIntent.Status.Succeeded else StripeIntent.Status.RequiresPaymentMethod
        callback.onSuccess(PaymentIntentResult(StripeIntent(clientSecret, status)))
        return true
    }

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000
        private const val EXTRA_CLIENT_SECRET = "com.stripe.android.clientSecret"

        /** Set to true by tests alone, to see a paid result; the app never sets it. */
        @JvmField
        var answersPaid = false
    }
}
