package pl.garrofen.feature.chooseadeliveryaddress.ui.model

/**
 * How an order reaches the customer: delivered to an address, collected at a pickup point, or not
 * shipped at all, for a digital product.
 */
enum class DeliveryMethod {
    DELIVERY,
    PICKUP,
    DIGITAL_PRODUCT
}
