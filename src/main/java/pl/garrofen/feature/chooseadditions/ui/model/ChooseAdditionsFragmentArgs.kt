/*
 * Carries what the choose-additions screen needs: the chosen additions and days, the order
 * context, the cart and the delivery details.
 */
package pl.garrofen.feature.chooseadditions.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.base.ui.adapter.delegates.addition.UiAddition
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod
import pl.garrofen.feature.common.order.SelectedDeliveryAddressData
import pl.garrofen.feature.common.order.ShoppingCartData
import pl.garrofen.feature.order.ui.model.OrderPath
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

@Parcelize
data class ChooseAdditionsFragmentArgs(
    val additions: List<UiAddition>,
    val selectedDaysAsString: List<String>,
    val orderDietId: Long?,
    val testOrder: Boolean = false,
    val editAdditions: Boolean,
    val orderPath: OrderPath,
    val selectedDeliveryAddressData: SelectedDeliveryAddressData?,
    val shoppingCart: List<ShoppingCartData>,
    val deliveryMethod: DeliveryMethod,
    val pickupPoint: UiPickupPoint?
) : Parcelable
