/*
 * Stand-in for Stripe's Android SDK (see Stripe): receives the result of a Stripe call.
 */
package com.stripe.android

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)

    fun onError(e: Exception)
}
