package pl.garrofen.feature.ordersummary.ui.model

/**
 * How an online card payment is made: once, or with the card kept for later payments.
 */
enum class OnlinePaymentOption {
    ONE_TIME_PAYMENT,
    MULTIPLE_CARD_PAYMENT
}
