/*
 * Holds one pickup point's details for display and selection as an immutable value that can travel
 * in a Bundle through Parcelable and be listed among other UiDeliveryMethodItem entries.
 */
package pl.garrofen.feature.selectpickuppoint.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.feature.changedailydeliveryaddress.ui.model.UiDeliveryMethodItem
import pl.garrofen.feature.common.order.UserData
import pl.garrofen.feature.selectpickuppoint.network.model.PickupPointLocation

@Parcelize
data class UiPickupPoint(
    val pickupPointId: Long,
    val deliveryAreaName: String,
    val deliveryAreaId: Long,
    val openingHours: String,
    val note: String,
    val name: String,
    val city: String,
    val address: String,
    val isSelected: Boolean,
    val isVisible: Boolean = false,
    val phone: String,
    val website: String,
    val location: PickupPointLocation?,
    val userData: UserData? = null,
    override val itemId: Long = pickupPointId
) : Parcelable, UiDeliveryMethodItem
