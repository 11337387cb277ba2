/*
 * Three modes, ADD, EDIT and DELETE, for the delivery-address details content.
 */
package pl.garrofen.feature.deliveryaddress.ui.details

enum class DeliveryAddressContentMode {
    ADD, EDIT, DELETE
}
