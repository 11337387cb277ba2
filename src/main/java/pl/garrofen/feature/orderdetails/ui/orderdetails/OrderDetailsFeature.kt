/*
 * Supplies the order data type and the resource id of the cancel-delivery destination, so
 * implementations can choose both.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails

import androidx.annotation.IdRes
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.OrderDataType

interface OrderDetailsFeature {
    val flavorOrderDataType: OrderDataType
    @get:IdRes
    val cancelDeliveryDestination: Int
}
