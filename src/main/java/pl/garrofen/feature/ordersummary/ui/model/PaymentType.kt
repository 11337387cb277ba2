/*
 * Defines three constants: WIRE, ONLINE and CASH.
 */
package pl.garrofen.feature.ordersummary.ui.model

enum class PaymentType {
    WIRE, ONLINE, CASH
}
