package pl.garrofen.feature.common.deliveryaddress

/**
 * The delivery places a flavor offers in the address form, in the order the spinner shows them.
 */
interface DeliveryTypeFeature {
    val deliveryTypes: Array<DeliveryType>
}
