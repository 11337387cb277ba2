/*
 * Stand-in for Google Pay's PaymentData (com.google.android.gms:play-services-wallet, which no
 * registry here serves). Google Pay is a billing service that can't be had here: nothing hands
 * payment data back, so an Intent holds none unless it carries it under EXTRA_PAYMENT_DATA.
 */
package com.google.android.gms.wallet

import android.content.Intent

class PaymentData private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? =
            intent.getStringExtra(EXTRA_PAYMENT_DATA)?.let(::PaymentData)
    }
}
