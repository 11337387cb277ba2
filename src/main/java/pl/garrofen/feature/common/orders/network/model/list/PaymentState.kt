/*
 * Payment status, with one colour and one label resource per value.
 */
package pl.garrofen.feature.common.orders.network.model.list

import com.squareup.moshi.JsonClass

import pl.garrofen.R

/**
 * With generateAdapter set to false, Moshi codegen makes no adapter here, so JSON strings are
 * matched to constant names by Moshi's built-in enum adapter.
 */
@JsonClass(generateAdapter = false)
enum class PaymentState(val color: Int, val message: Int) {
    PAID(R.color.paid, R.string.orderpaid),
    PARTIALLY_PAID(R.color.partially_paid, R.string.orderpartiallyPaid),
    NOT_PAID(R.color.not_paid, R.string.ordernotPaid)
}
