/*
 * Holds one pickup point's details as a list item that can be parcelled, and converts it into the
 * UiPickupPoint model used by the pickup-point selection feature.
 */
package pl.garrofen.base.ui.adapter.delegates.daypickuppoint

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.feature.selectpickuppoint.network.model.PickupPointLocation
import pl.garrofen.feature.selectpickuppoint.ui.model.UiPickupPoint

@Parcelize
data class UiDayPickupPoint(
    override val id: Int,
    val pickupPointId: Long,
    val deliveryAreaId: Long,
    val deliveryAreaName: String,
    val openingHours: String,
    val note: String,
    val name: String,
    val city: String,
    val address: String,
    val availableForAddressChange: Boolean,
    val availableForCancel: Boolean,
    val isSubscription: Boolean,
    val phone: String,
    val website: String,
    val location: PickupPointLocation?,
    val menuType: String?,
    val numberOfOrderPeriodDays: Int?,
) : BaseDelegateItem, Parcelable {

    /**
     * Arguments are positional and must follow UiPickupPoint's constructor order; both booleans
     * are passed as true and the last as null, while isSubscription, menuType and
     * numberOfOrderPeriodDays are not carried over.
     */
    fun toPickupPoint() = UiPickupPoint(
        pickupPointId,
        deliveryAreaName,
        deliveryAreaId,
        openingHours,
        note,
        name,
        city,
        address,
        true,
        true,
        phone,
        website,
        location,
        null
    )
}
