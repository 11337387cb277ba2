/*
 * Flattens the menu-page state of one order day into an Android Parcel and rebuilds it.
 * writeToParcel emits fields in a fixed sequence and Creator.createFromParcel reads them back in
 * that same sequence, because a Parcel stores no field names. Adding, removing or reordering a
 * field means changing both sides at the same position, or every later read gets the wrong data.
 */
package pl.garrofen.feature.orderdetails.ui.orderdetails.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.parcelableCreator
import pl.garrofen.base.ui.adapter.delegates.dayaddress.UiDayAddress
import pl.garrofen.base.ui.adapter.delegates.daypickuppoint.UiDayPickupPoint
import pl.garrofen.feature.chooseadeliveryaddress.ui.model.DeliveryMethod

data class UiMenuPageDayData(
    val orderId: Long,
    val orderDietId: Long,
    val dietOwnerName: String,
    val firstAvailableDateForAddressChange: String,
    val firstAvailableDateForDeliveryCancel: String,
    val orderDayId: Long,
    val address: UiDayAddress,
    val additions: List<String>,
    val deliveryMethod: DeliveryMethod,
    val pickupPoint: UiDayPickupPoint?,
    val day: String,
    val menuType: String?,
    val isSubscription: Boolean,
    val numberOfOrderPeriodDays: Int,
    val customerAppMoveDeliveryDateAvailable: Boolean,
    val customerAppChangeDeliveryAddressAvailable: Boolean,
    val mealsMultipleChoiceView: String,
    val mealSelectionView: String,
    val locale: Locale,
    val loyaltyProgramEnabled: Boolean,
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        parcel.writeLong(orderDietId)
        parcel.writeString(dietOwnerName)
        parcel.writeString(firstAvailableDateForAddressChange)
        parcel.writeString(firstAvailableDateForDeliveryCancel)
        parcel.writeLong(orderDayId)
        // The address writes its own fields inline, and UiDayAddress.CREATOR reads them back at
        // this same position.
        address.writeToParcel(parcel, flags)
        parcel.writeStringList(additions)
        // The enum travels as its constant name and is restored with valueOf, so a name
        // DeliveryMethod lacks throws IllegalArgumentException.
        parcel.writeString(deliveryMethod.name)
        // A 0 or 1 marker precedes the optional pickup point: marker 0 yields null, and the next
        // read is day.
        if (pickupPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pickupPoint.writeToParcel(parcel, flags)
        }
        parcel.writeString(day)
        parcel.writeString(menuType)
        // Booleans are written as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (isSubscription) 1 else 0)
        parcel.writeInt(numberOfOrderPeriodDays)
        parcel.writeInt(if (customerAppMoveDeliveryDateAvailable) 1 else 0)
        parcel.writeInt(if (customerAppChangeDeliveryAddressAvailable) 1 else 0)
        parcel.writeString(mealsMultipleChoiceView)
        parcel.writeString(mealSelectionView)
        // Locale uses Java serialization and is cast back on read.
        parcel.writeSerializable(locale)
        parcel.writeInt(if (loyaltyProgramEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UiMenuPageDayData> {
        override fun createFromParcel(parcel: Parcel): UiMenuPageDayData {
            // The !! reads throw if a non-null string arrives as null; menuType is read without !!
            // because it may be null.
            return UiMenuPageDayData(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                UiDayAddress.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                DeliveryMethod.valueOf(parcel.readString()!!),
                parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<UiDayPickupPoint>().createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Locale,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UiMenuPageDayData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UiMenuPageDayData> = Creator()
    }
}
