/*
 * Implementation of OrderDetailsFeature whose getters return fixed values: ORDER_PERIOD and the
 * cancelDeliveryFragment id.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails

import pl.garrofen.R
import pl.garrofen.feature.orderdetails.ui.orderdetails.model.OrderDataType

class OrderDetailsFeatureMain : OrderDetailsFeature {

    override val flavorOrderDataType: OrderDataType
        get() = OrderDataType.ORDER_PERIOD

    override val cancelDeliveryDestination: Int
        get() = R.id.cancelDeliveryFragment
}
