package pl.garrofen.utils.navigation

import androidx.annotation.IdRes
import pl.garrofen.feature.canceldelivery.ui.CancelDeliveryFragmentArgs
import pl.garrofen.feature.changedailydeliveryaddress.ui.ChangeDailyDeliveryAddressFragmentArgs
import pl.garrofen.feature.orderdetails.ui.orderdetails.OrderDetailsFragmentArgs

/**
 * Holds the arguments of a flow opened inside another bottom-navigation tab, and the tab it was
 * started from, until HomeActivity's back press clears them.
 */
object NavigationHelper {
    var orderDetailsFragmentArgs: OrderDetailsFragmentArgs? = null
    var changeDailyDeliveryAddressFragmentArgs: ChangeDailyDeliveryAddressFragmentArgs? = null
    var cancelDeliveryFragmentArgs: CancelDeliveryFragmentArgs? = null

    @IdRes
    var startDestination: Int? = null

    fun clear() {
        orderDetailsFragmentArgs = null
        changeDailyDeliveryAddressFragmentArgs = null
        cancelDeliveryFragmentArgs = null
        startDestination = null
    }
}
