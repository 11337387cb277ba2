/*
 * Twenty constants with no fields or methods; each is told apart only by its name and its
 * position.
 */
package pl.garrofen.feature.ordersummary.network.model

/**
 * The online payment gateway a company uses.
 */
enum class OnlinePaymentOperator {
    ADYEN,
    ALLINPAY,
    AREEBA,
    BLUE_MEDIA,
    COMGATE,
    IMOJE,
    KEVIN,
    MOLLIE,
    MONTONIO,
    PAYMENNT,
    PAYMOB,
    PRZELEWY24,
    PRZELEWY24MARKETPLACE,
    STRIPE,
    TAP,
    TELR,
    THAWANI,
    TPAY,
    VIPPS,
    VIVA
}
