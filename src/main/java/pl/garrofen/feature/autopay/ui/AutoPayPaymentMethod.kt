/*
 * Payment methods a user can choose for an order's auto-pay.
 */
package pl.garrofen.feature.autopay.ui

enum class AutoPayPaymentMethod {
    BANK, CARD, GOOGLE_PAY, BLIK
}
