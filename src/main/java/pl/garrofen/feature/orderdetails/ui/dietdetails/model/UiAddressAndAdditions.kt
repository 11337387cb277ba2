/*
 * Holds one order day for a delegate list: its date, delivery address or pickup point, diet and
 * calorie labels, additions, and flags for whether the address can be changed or the day
 * cancelled. Parceling is written by hand. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Any field
 * change must be made in both places.
 */
package pl.garrofen.feature.orderdetails.ui.dietdetails.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.base.ui.adapter.delegates.dayaddress.UiDayAddress
import pl.garrofen.base.ui.adapter.delegates.daypickuppoint.UiDayPickupPoint
import pl.garrofen.base.ui.list.BaseDelegateItem
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod

data class UiAddressAndAdditions(
    override val id: Int,
    val day: Long,
    val dayAsString: String,
    val orderDayId: Long,
    val address: UiDayAddress,
    val availableForAddressChange: Boolean,
    val availableForCancel: Boolean,
    val dietName: String,
    val dietVariantName: String,
    val calories: String,
    val caloriesDisplayName: String,
    val additions: List<String>,
    val deliveryMethod: DeliveryMethod,
    val pickupPoint: UiDayPickupPoint?,
    val menuType: String?,
) : BaseDelegateItem, Parcelable {
    /**
     * Reads must mirror writeToParcel step for step, and the !! calls throw if a required string
     * or list comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        UiDayAddress.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        DeliveryMethod.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) parcelableCreator<UiDayPickupPoint>().createFromParcel(parcel) else null,
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(day)
        dest.writeString(dayAsString)
        dest.writeLong(orderDayId)
        address.writeToParcel(dest, flags)
        // Booleans travel as 1 or 0, and the constructor treats any non-zero int as true.
        dest.writeInt(if (availableForAddressChange) 1 else 0)
        dest.writeInt(if (availableForCancel) 1 else 0)
        dest.writeString(dietName)
        dest.writeString(dietVariantName)
        dest.writeString(calories)
        dest.writeString(caloriesDisplayName)
        dest.writeStringList(additions)
        // The enum travels by name, and DeliveryMethod.valueOf throws if the name matches no
        // constant.
        dest.writeString(deliveryMethod.name)
        // A leading 1 or 0 tells the constructor whether a pickup point follows, so a null pickup
        // point writes only the 0.
        if (pickupPoint != null){
            dest.writeInt(1)
            pickupPoint.writeToParcel(dest, flags)
        }else {
            dest.writeInt(0)
        }
        // menuType may be null, so it is read back without !!.
        dest.writeString(menuType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UiAddressAndAdditions> {
        override fun createFromParcel(parcel: Parcel): UiAddressAndAdditions {
            return UiAddressAndAdditions(parcel)
        }

        override fun newArray(size: Int): Array<UiAddressAndAdditions?> {
            return arrayOfNulls(size)
        }
    }
}
